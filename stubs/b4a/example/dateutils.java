/* Stand-in for the DateUtils library module (stubs/): only the process globals that main runs. */
package b4a.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
