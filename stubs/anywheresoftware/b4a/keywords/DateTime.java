/* B4A runtime replacement (stubs/): dates as ticks (milliseconds) and as text. */
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	private static final String DateFormat = "MM/dd/yyyy";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		// Fixed format; B4A's DateTime.DateFormat can be set.
		return new SimpleDateFormat(DateFormat, java.util.Locale.US).format(new Date(ticks));
	}
}
