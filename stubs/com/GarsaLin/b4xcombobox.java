/* Stand-in for the B4XComboBox library class (stubs/), written from its callers: a drop-down list
 * of texts built on the layout's panel. */
package com.GarsaLin;

import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.DesignerCustomView;
import anywheresoftware.b4a.objects.collections.List;

public class b4xcombobox implements DesignerCustomView {
	private Spinner spinner;
	private ArrayAdapter<String> adapter;

	/**
	 * eventName is never used, so no SelectedIndexChanged event is raised; B4XComboBox raises it
	 * when the user picks an item.
	 */
	public void DesignerCreateView(BA ba, ViewGroup base, String eventName) {
		spinner = new Spinner(ba.context, Spinner.MODE_DROPDOWN);
		adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item, new ArrayList<String>());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		base.addView(spinner, new ViewGroup.LayoutParams(-1, -1));
	}

	public void _setitems(List items) {
		adapter.clear();
		for (Object item : items.getObject())
			adapter.add(String.valueOf(item));
		spinner.setSelection(0);
	}

	public int _indexof(String item) {
		return adapter.getPosition(item);
	}

	public void _setselectedindex(int index) {
		spinner.setSelection(index);
	}

	public String _getselecteditem() {
		Object item = spinner.getSelectedItem();
		return item == null ? "" : item.toString();
	}
}
