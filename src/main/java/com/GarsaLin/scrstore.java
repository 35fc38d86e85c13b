package com.GarsaLin;

import android.app.Activity;

public class scrstore extends Activity {
	public static scrstore mostCurrent;
    public static Class<?> getObject() {
		return scrstore.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
