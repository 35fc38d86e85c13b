/*
 * Declares only a static current-instance field and a process-globals hook that returns an empty
 * string.
 */
package com.GarsaLin;

import android.app.Activity;

/**
 * Nothing starts this screen; it holds just what the other modules use of it.
 */
public class scrcomprapremium extends Activity {
	public static scrcomprapremium mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
