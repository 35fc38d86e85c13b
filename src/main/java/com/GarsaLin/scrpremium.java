package com.GarsaLin;

import android.app.Activity;

public class scrpremium extends Activity {
	public static scrpremium mostCurrent;
    public static Class<?> getObject() {
		return scrpremium.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
