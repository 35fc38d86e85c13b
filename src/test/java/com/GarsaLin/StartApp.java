/*
 * Starts main once in a 360 by 640 dp window, prints the text of every visible text view, and
 * saves a PNG of the whole window under target. It asserts nothing, so it fails only if the start
 * or the file write throws.
 */
package com.GarsaLin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app's start under Robolectric (README): main as Android starts it, its texts printed and a screenshot saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends TestSupport {
	@Test
	public void start() throws Exception {
		main m = start(main.class);
		View screen = m.getWindow().getDecorView();
		print(screen);
		// Native graphics mode makes the bitmap hold the real rendering, and the bitmap matches
		// the decor view's laid-out size.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start-screenshot.png");
	}

	/**
	 * Walks the view tree depth first, skips a hidden view together with its whole subtree, and
	 * prints only texts that are not empty.
	 */
	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
