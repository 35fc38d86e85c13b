package com.GarsaLin;

import android.app.Activity;

public class scrnuevalista extends Activity {
	public static scrnuevalista mostCurrent;
    public static Class<?> getObject() {
		return scrnuevalista.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
