/* Stand-in for the DBUtils library module (stubs/): only the process globals that main runs. */
package com.GarsaLin;

public class dbutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
