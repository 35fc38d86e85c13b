/*
 * Gives every test class the same start. newProcess runs before each test and drops the static
 * state that Robolectric carries from one test to the next. The other helpers start screens, press
 * views and keys, answer dialogs and find views by resource name. Each action ends with runFor, so
 * posted events, sleeps and layouts have run before the test reads a result: a start waits three
 * seconds, and a click, item click, back or answer waits half a second.
 */
package com.GarsaLin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

/** What the tests share: a fresh process for each test, starting screens as the app does, and the user's hands. */
public abstract class TestSupport {
	/**
	 * These are the modules whose statics newProcess resets; a new screen class must be added
	 * here, or its state leaks into the next test.
	 */
	private static final Class<?>[] MODULES = {main.class, screditalista.class, scrimportar.class, scrmiscategorias.class,
			scrmislistas.class, scrnuevalista.class, scrusarlista.class, scrinformacion.class, scrpremium.class, scrstore.class};

	/** Robolectric keeps static fields from test to test; a new process starts with none of them. */
	@Before
	public void newProcess() throws Exception {
		// The database is closed first so the next start opens it afresh; when no test has opened
		// it yet, the NullPointerException is ignored.
		try {
			starter._database.Close();
		} catch (NullPointerException notOpen) {
			// no test has opened it yet
		}
		// isFirst goes back to true and the run flags go back to false, so each module runs its
		// first-start code again.
		for (Class<?> c : MODULES) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "previousOne", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "processGlobalsRun", false);
		}
		set(ServiceHelper.StarterHelper.class, "started", false);
		// Queued test purchases sit in a static list of BillingClientWrapper; clearing it keeps
		// one test's purchase from making the next start premium.
		Field purchases = BillingClientWrapper.class.getDeclaredField("purchases");
		purchases.setAccessible(true);
		((java.util.List<?>) purchases.get(null)).clear();
	}

	/**
	 * Sets a static field by reflection even when the field is private; a missing field is
	 * skipped, but a value of the wrong type still throws.
	 */
	private static void set(Class<?> c, String name, Object value) throws Exception {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not every module has every field
		}
	}

	/** Lets the app run for this long: posted events, Sleep and layouts. */
	static void runFor(long ms) {
		// idleFor moves the fake clock forward by ms and runs what falls due in that time; the
		// extra idle then runs what those tasks posted for now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts a screen as Android does and waits until its create and resume have run. */
	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, null);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup drives create, start, post-create, resume and visible, and the 3000 ms run then
		// lets the delayed work of the start finish.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		runFor(3000);
		return activity;
	}

	/** The user clicks the view that starts a screen; checks that this screen started and starts it as Android does. */
	static <T extends Activity> T open(Activity from, String id, Class<T> screen) {
		click(view(from, id));
		// Fails unless the started intent names the expected class, then starts that class with
		// the same intent so its extras reach it.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return start(screen, started);
	}

	static void click(View v) {
		v.performClick();
		runFor(500);
	}

	static void clickItem(ListView list, int position) {
		// No view is passed, so only the list's item click listener sees the position, and the id
		// is given the same number as the position.
		list.performItemClick(null, position, position);
		runFor(500);
	}

	static void back(Activity a) {
		// The key goes straight to onKeyDown, so the screen's own back handling runs; only the
		// down event is sent.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		runFor(500);
	}

	static AlertDialog dialog() {
		// This is the latest dialog shown anywhere in the test, not one tied to a given screen.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static String dialogMessage() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Presses a button of the dialog shown last (AlertDialog.BUTTON_POSITIVE and so on). */
	static void answer(int button) {
		dialog().getButton(button).performClick();
		runFor(500);
	}

	static String text(Activity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <V extends View> V view(Activity a, String id) {
		// Looks the id up by name in the app's package; the cast is unchecked, so a wrong view
		// type fails only where the caller uses the view.
		return (V) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	static ArrayList<String> rows(ListView list) {
		ArrayList<String> rows = new ArrayList<String>();
		// Reads the adapter's items rather than the drawn rows, so every item counts even when it
		// is off screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(String.valueOf(list.getAdapter().getItem(i)));
		return rows;
	}
}
