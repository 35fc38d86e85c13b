/* Stand-in for the XUI Views utils library module (stubs/): only the process globals that main runs. */
package com.GarsaLin;

public class xuiviewsutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
