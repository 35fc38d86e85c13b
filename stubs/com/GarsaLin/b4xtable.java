/* Stand-in for the B4XTable library class (stubs/), written from its caller: a table of text
 * columns built on the layout's panel, showing one page of rows that scrolls, with previous and next
 * page controls below; a click on a cell raises <name>_CellClicked(column, row id). Its members have
 * the library's names, but for one flag that the caller sets and nothing here reads, which keeps the
 * caller's spelling. */
package com.GarsaLin;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.DesignerCustomView;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xtable implements DesignerCustomView {
	public final int _column_type_text = 0;
	/** Rows per page. */
	public int _maximumrowsperpage = 20;
	public boolean _vvvvvvvvvvvvvvvvvvvvvvvv0 = true;
	public PanelWrapper _pnlheader = new PanelWrapper();
	private BA ba;
	private String eventName;
	private LinearLayout header, rows;
	private ScrollView scroll;
	private TextView previous, next;
	/** The page shown, from 1. */
	private int page = 1;
	private final ArrayList<String> columns = new ArrayList<String>();
	private java.util.List<Object> data = new ArrayList<Object>();

	public void DesignerCreateView(BA ba, ViewGroup base, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		LinearLayout table = new LinearLayout(ba.context);
		table.setOrientation(LinearLayout.VERTICAL);
		header = new LinearLayout(ba.context);
		header.setBackgroundColor(0xFF1565C0);
		// The header stays hidden, and nothing here shows it, so the column titles appear only if
		// the caller makes pnlHeader visible; B4XTable shows them.
		header.setVisibility(View.GONE);
		_pnlheader.setObject(header);
		rows = new LinearLayout(ba.context);
		rows.setOrientation(LinearLayout.VERTICAL);
		table.addView(header, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(30)));
		scroll = new ScrollView(ba.context);
		scroll.addView(rows);
		table.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
		LinearLayout pages = new LinearLayout(ba.context);
		pages.setGravity(Gravity.RIGHT);
		previous = pageControl("<", -1);
		next = pageControl(">", 1);
		pages.addView(previous, new LinearLayout.LayoutParams(Common.DipToCurrent(48), -1));
		pages.addView(next, new LinearLayout.LayoutParams(Common.DipToCurrent(48), -1));
		table.addView(pages, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(30)));
		base.addView(table, new ViewGroup.LayoutParams(-1, -1));
	}

	private TextView cell(CharSequence text, int color) {
		TextView t = new TextView(ba.context);
		t.setText(text);
		t.setTextColor(color);
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(Common.DipToCurrent(4), 0, Common.DipToCurrent(4), 0);
		t.setSingleLine(true);
		return t;
	}

	/** A control that moves this many pages when it is enabled. */
	private TextView pageControl(String text, final int pages) {
		TextView t = cell(text, Color.WHITE);
		t.setGravity(Gravity.CENTER);
		t.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				page += pages;
				refresh();
			}
		});
		return t;
	}

	/** Adds a column. */
	public void _addcolumn(String title, int type) {
		columns.add(title);
		header.addView(cell(title, Color.WHITE), new LinearLayout.LayoutParams(0, -1, 1));
	}

	/** Makes the table show this many rows a page. */
	public void _buildlayoutscache(int rowsPerPage) {
		_maximumrowsperpage = rowsPerPage;
		refresh();
	}

	/** The row with this id, as column title to value. */
	public Map _getrow(long rowId) {
		Object[] row = (Object[]) data.get((int) rowId - 1);
		Map m = new Map();
		m.Initialize();
		for (int c = 0; c < columns.size(); c++)
			m.Put(columns.get(c), row[c]);
		return m;
	}

	/** Removes all rows. */
	public void _clear() {
		data = new ArrayList<Object>();
		page = 1;
		refresh();
	}

	/** Sets the rows, each an array of the columns' values. */
	public void _setdata(List list) {
		// The caller's list is kept as it is, so later changes to it appear on the next refresh;
		// B4XTable copies the rows into its own database.
		data = list.getObject();
		page = 1;
		refresh();
	}

	/** The current page. */
	public int _getcurrentpage() {
		return page;
	}

	/** The number of rows. */
	public int _getsize() {
		return data.size();
	}

	private void refresh() {
		rows.removeAllViews();
		scroll.scrollTo(0, 0);
		int last = page * _maximumrowsperpage;
		enable(previous, page > 1);
		enable(next, last < data.size());
		for (int r = last - _maximumrowsperpage; r < Math.min(data.size(), last); r++) {
			final long rowId = r + 1;
			Object[] values = (Object[]) data.get(r);
			LinearLayout line = new LinearLayout(ba.context);
			for (int c = 0; c < columns.size(); c++) {
				final String column = columns.get(c);
				TextView t = cell(String.valueOf(values[c]), Color.BLACK);
				t.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(b4xtable.this, eventName + "_cellclicked", column, rowId);
					}
				});
				line.addView(t, new LinearLayout.LayoutParams(0, -1, 1));
			}
			rows.addView(line, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(30)));
		}
	}

	private static void enable(TextView control, boolean enabled) {
		control.setEnabled(enabled);
		control.setBackgroundColor(enabled ? 0xFF1565C0 : 0xFFE0E0E0);
		control.setTextColor(enabled ? Color.WHITE : 0xFF9E9E9E);
	}
}
