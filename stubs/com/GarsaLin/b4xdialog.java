/* Stand-in for the B4XDialog library class (stubs/), written from its caller: shows a template in
 * a dialog and raises "complete" with the answer when it closes. */
package com.GarsaLin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
	public String _title = "";
	private BA ba;
	private AlertDialog dialog;

	/**
	 * parent is not used: this stub shows a platform AlertDialog over the current activity, where
	 * B4XDialog draws itself on the parent view.
	 */
	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = ba;
		return "";
	}

	public Object _showtemplate(b4xdatetemplate template, String yes, String no, String cancel) {
		DialogInterface.OnClickListener clicked = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				close(which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(_title).setView(template.createView(this)).setCancelable(false);
		if (yes.length() > 0)
			b.setPositiveButton(yes, clicked);
		if (no.length() > 0)
			b.setNegativeButton(no, clicked);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, clicked);
		dialog = b.show();
		return this;
	}

	void close(int result) {
		dialog.dismiss();
		ba.raiseEventFromUI(this, "complete", result);
	}
}
