/* Stand-in for the B4XDateTemplate library class (stubs/), written from its caller: a calendar for
 * a b4xdialog; picking a day closes the dialog with a positive answer. */
package com.GarsaLin;

import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdatetemplate {
	public int _minyear = 1970;
	public int _maxyear = 2030;
	private BA ba;
	private final Calendar date = Calendar.getInstance();

	public String _initialize(BA ba) {
		this.ba = ba;
		return "";
	}

	/** The calendar shown by the dialog, from January of the first year to December of the last. */
	View createView(final b4xdialog dialog) {
		DatePicker picker = new DatePicker(ba.context);
		Calendar bound = Calendar.getInstance();
		bound.set(_minyear, Calendar.JANUARY, 1);
		picker.setMinDate(bound.getTimeInMillis());
		bound.set(_maxyear, Calendar.DECEMBER, 31);
		picker.setMaxDate(bound.getTimeInMillis());
		// Every date change closes the dialog, including one made by picking a year;
		// B4XDateTemplate closes it only when a day is clicked.
		picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
			public void onDateChanged(DatePicker view, int year, int month, int day) {
				date.set(year, month, day);
				dialog.close(B4XViewWrapper.XUI.DialogResponse_Positive);
			}
		});
		return picker;
	}

	public long _getdate() {
		return date.getTimeInMillis();
	}
}
