/* B4A runtime replacement (stubs/), written from its callers: a list of rows, each a text and a
 * value; the layouts' Label styles the rows. */
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> rows = new ArrayList<Object[]>();
	private SingleLineLayout singleLine;
	private TwoLinesLayout twoLines;
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return rows.size();
		}

		public Object getItem(int position) {
			return rows.get(position)[1];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Only the text colour and text size of SingleLineLayout.Label carry over to each row.
			// Other changes made to that label have no effect here.
			TextView template = singleLine.Label.getObject();
			TextView row = new TextView(parent.getContext());
			row.setText((CharSequence) rows.get(position)[0]);
			row.setTextColor(template.getTextColors());
			row.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setMinHeight(Common.DipToCurrent(50));
			row.setPadding(Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0);
			return row;
		}
	};

	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();
	}

	public static class TwoLinesLayout extends SingleLineLayout {
	}

	@Override
	public void innerInitialize(BA ba, String eventName) {
		singleLine = new SingleLineLayout();
		singleLine.Label.setObject(new TextView(ba.context));
		singleLine.Label.setTextSize(18);
		twoLines = new TwoLinesLayout();
		twoLines.Label.setObject(new TextView(ba.context));
		getObject().setAdapter(adapter);
		super.innerInitialize(ba, eventName);
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	/**
	 * The two-lines layout can be styled, but rows never use it.
	 */
	public TwoLinesLayout getTwoLinesLayout() {
		return twoLines;
	}

	public void AddSingleLine(CharSequence text) {
		AddSingleLine2(text, text);
	}

	/** A row that shows the text and answers the value (GetItem, ItemClick). */
	public void AddSingleLine2(CharSequence text, Object value) {
		rows.add(new Object[] {text, value});
		adapter.notifyDataSetChanged();
	}

	public void RemoveAt(int index) {
		rows.remove(index);
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}

	public Object GetItem(int index) {
		return rows.get(index)[1];
	}

	public int getSize() {
		return rows.size();
	}
}
