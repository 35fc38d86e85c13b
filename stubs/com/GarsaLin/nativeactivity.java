/* Plain stand-in for the native ad screen (stubs/): no ad network is reached; it shows a grey
 * placeholder where the ad would be. */
package com.GarsaLin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class nativeactivity extends Activity {
	public static nativeactivity mostCurrent;

	public static Class<?> getObject() {
		return nativeactivity.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		TextView placeholder = new TextView(this);
		placeholder.setText("Anuncio nativo");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(Color.GRAY);
		setContentView(placeholder);
	}
}
