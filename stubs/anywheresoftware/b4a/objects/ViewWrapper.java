/* B4A runtime replacement (stubs/), written from its callers: a view at an absolute position in
 * pixels, and the events a layout view raises to its module. */
package anywheresoftware.b4a.objects;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Called by LoadLayout once the view is set: hooks the events that the module has subs for. */
	public void innerInitialize(BA ba, String eventName) {
		hookEvents(ba, getObject(), eventName);
	}

	/**
	 * Only Click, ItemClick and EnterPressed are hooked here. Subs for other events that B4A views
	 * raise, such as LongClick or TextChanged, are never called.
	 */
	public static void hookEvents(final BA ba, View view, final String name) {
		if (ba.subExists(name + "_click") && !(view instanceof AdapterView)) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, name + "_click");
				}
			});
		}
		if (view instanceof Spinner && ba.subExists(name + "_itemclick")) {
			((Spinner) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				int last = 0;

				public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
					if (position != last) {
						last = position;
						ba.raiseEvent(parent, name + "_itemclick", position, parent.getItemAtPosition(position));
					}
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} else if (view instanceof AdapterView && ba.subExists(name + "_itemclick")) {
			((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					ba.raiseEvent(parent, name + "_itemclick", position, parent.getItemAtPosition(position));
				}
			});
		}
		if (view instanceof EditText && ba.subExists(name + "_enterpressed")) {
			((EditText) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					ba.raiseEvent(v, name + "_enterpressed");
					return true;
				}
			});
		}
	}

	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	private void update() {
		getObject().setLayoutParams(getObject().getLayoutParams());
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		params().x = left;
		update();
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		params().y = top;
		update();
	}

	public int getWidth() {
		int w = params().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public void setWidth(int width) {
		params().width = width;
		update();
	}

	public int getHeight() {
		int h = params().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setHeight(int height) {
		params().height = height;
		update();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		parent.removeView(getObject());
		parent.addView(getObject(), 0);
	}
}
