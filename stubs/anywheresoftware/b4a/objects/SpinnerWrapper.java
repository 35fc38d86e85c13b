/* B4A runtime replacement (stubs/): a drop-down list of texts. */
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> items;

	@Override
	public void innerInitialize(BA ba, String eventName) {
		items = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item);
		items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(items);
		super.innerInitialize(ba, eventName);
	}

	public void Add(String item) {
		items.add(item);
	}

	public String GetItem(int index) {
		return items.getItem(index);
	}
}
