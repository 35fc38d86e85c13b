/* B4A runtime replacement (stubs/): starts the process before the first activity: the process
 * globals, then, once per process, the starter service's create. */
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		private static boolean started;

		public static boolean startFromActivity(Activity activity, BA processBA, Runnable whenReady, boolean unused) {
			try {
				Class.forName(BA.packageName + ".main").getMethod("initializeProcessGlobals").invoke(null);
				if (!started) {
					started = true;
					Class.forName(BA.packageName + ".starter").getMethod("_service_create").invoke(null);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}
}
