package com.GarsaLin;

import android.app.Activity;

public class scrinformacion extends Activity {
	public static scrinformacion mostCurrent;
    public static Class<?> getObject() {
		return scrinformacion.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
