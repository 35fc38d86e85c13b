/* B4A runtime replacement (stubs/), written from its callers: the keywords of the language
 * (message boxes, Sleep and WaitFor, StartActivity, sizes, constants, files, lists). */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static float Density = 1;
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	public static class Colors {
		public static final int Black = 0xFF000000;
		public static final int Green = 0xFF00FF00;
		public static final int Magenta = 0xFFFF00FF;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
	}

	/** The app as its package info describes it. */
	public static class Application {
		public static String getVersionName() throws android.content.pm.PackageManager.NameNotFoundException {
			return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return Pattern.compile(pattern).split(text);
		}
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	/**
	 * The format argument is ignored here, so every value comes out in its plain form. B4A applies
	 * the given number or date format.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
	}

	public static AbsObjectWrapper<Exception> LastException(BA ba) {
		AbsObjectWrapper<Exception> e = new AbsObjectWrapper<Exception>();
		e.setObject(ba.getLastException());
		return e;
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return list;
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/** Shows the dialog; the button pressed raises msgbox_result with its DialogResponse value. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		Activity activity = ba.currentActivity();
		DialogInterface.OnClickListener clicked = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ba.raiseEvent(dialog, "msgbox_result", which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(activity).setMessage(message).setTitle(title).setCancelable(cancelable);
		if (positive.length() > 0)
			b.setPositiveButton(positive, clicked);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, clicked);
		if (negative.length() > 0)
			b.setNegativeButton(negative, clicked);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new BitmapDrawable(activity.getResources(), icon.getObject()));
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				ba.raiseEvent(dialog, "msgbox_result", DialogResponse.CANCEL);
			}
		});
		AlertDialog dialog = b.show();
		Msgbox.add(dialog);
		return dialog;
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs, sender);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				ba.resumeSub(rs, null);
			}
		}, milliseconds);
	}

	/** Starts an activity module (its class) or an Intent from the activity shown now. */
	public static void StartActivity(BA ba, Object activity) {
		// Only an Intent or a module class is accepted here. A module name given as a string,
		// which B4A takes, fails the cast.
		Activity from = ba.currentActivity();
		Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
		if (from != null) {
			from.startActivity(intent);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(intent);
		}
	}
}
