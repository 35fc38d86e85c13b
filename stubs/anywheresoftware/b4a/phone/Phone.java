/* B4A runtime replacement (stubs/): the Phone library's ContentChooser, which lets the user pick a
 * file with the system's chooser and answers the dir and file name that File.ReadList opens. */
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName;
		}

		public void Show(final BA ba, String mimeType, String title) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent intent) {
					if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null)
						ba.raiseEvent(ContentChooser.this, eventName + "_result", true, File.ContentDir, intent.getData().toString());
					else
						ba.raiseEvent(ContentChooser.this, eventName + "_result", false, "", "");
				}
			}, Intent.createChooser(pick, title));
		}
	}
}
