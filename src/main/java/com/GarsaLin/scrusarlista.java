package com.GarsaLin;

import android.app.Activity;

public class scrusarlista extends Activity {
	public static scrusarlista mostCurrent;
    public static Class<?> getObject() {
		return scrusarlista.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
