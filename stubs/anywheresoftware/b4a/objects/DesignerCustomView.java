/* B4A runtime replacement (stubs/): a class that LoadLayout builds on the panel of its name. */
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public interface DesignerCustomView {
	void DesignerCreateView(BA ba, ViewGroup base, String eventName);
}
