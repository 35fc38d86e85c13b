/* B4A runtime replacement (stubs/), written from its callers: a module's event hub. It finds the
 * module's event subs (static _name methods) and calls them, keeps the resumable subs that wait
 * for an event, and hands activity results to whoever started the activity once it is resumed. */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static String packageName;

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;
	private HashMap<String, Method> htSubs;

	/** What a module's process BA and its current activity BA share. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		private final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
		private final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();
		private Exception lastException;
		private boolean paused;
		private Runnable pendingResult;
	}

	/** A sub that can stop at Sleep or WaitFor and go on where it stopped. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		applicationContext = context.getApplicationContext();
		BA.packageName = packageName;
		if (processBA == null) {
			sharedProcessBA = new SharedProcessBA();
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	/** The activity this module shows now, for dialogs and started activities. */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Resumes the sub that waits for this event and sender, or else calls the event sub. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		// Unlike the B4A runtime, where an event raised while the activity is paused is dropped
		// unless allowDuringPause is true, this stub ignores allowDuringPause, so events run even
		// during a pause.
		String name = event.toLowerCase(cul);
		ArrayList<Object[]> waiting = sharedProcessBA.waiting;
		for (int i = 0; i < waiting.size(); i++) {
			Object[] w = waiting.get(i);
			if (w[0].equals(name) && (w[2] == null || w[2] == sender)) {
				waiting.remove(i);
				resumeSub((ResumableSub) w[1], params);
				return null;
			}
		}
		// Unlike the B4A runtime, which throws when throwErrorIfMissing is true and no sub matches
		// the event, this stub ignores that flag and returns null whenever the sub is missing.
		Method m = htSubs == null ? null : htSubs.get(name);
		if (m == null)
			return null;
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	/** Keeps the sub until the event is raised by this sender (any sender when null). */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		ArrayList<Object[]> waiting = sharedProcessBA.waiting;
		for (int i = waiting.size() - 1; i >= 0; i--) {
			if (waiting.get(i)[1] == rs)
				waiting.remove(i);
		}
		waiting.add(new Object[] {event.toLowerCase(cul), rs, sender});
	}

	public void resumeSub(ResumableSub rs, Object[] result) {
		try {
			rs.resume(this, result);
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		int requestCode = sharedProcessBA.results.size() + 1;
		sharedProcessBA.results.put(requestCode, callback);
		currentActivity().startActivityForResult(intent, requestCode);
	}

	/** A result that arrives while the activity is paused waits until it resumes. */
	public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
		final IOnActivityResult callback = sharedProcessBA.results.remove(requestCode);
		if (callback == null)
			return;
		Runnable result = new Runnable() {
			public void run() {
				callback.ResultArrived(resultCode, intent);
			}
		};
		if (sharedProcessBA.paused)
			sharedProcessBA.pendingResult = result;
		else
			result.run();
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.paused = value;
		Runnable result = sharedProcessBA.pendingResult;
		if (!value && result != null) {
			sharedProcessBA.pendingResult = null;
			result.run();
		}
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	/** A type's public fields as [name=value, ...]. */
	public static String TypeToString(Object o, boolean clazz) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}
}
