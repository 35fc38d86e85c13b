/* B4A runtime replacement (stubs/): the user's accessibility settings. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
	public float GetUserFontScale() {
		return BA.applicationContext.getResources().getConfiguration().fontScale;
	}
}
