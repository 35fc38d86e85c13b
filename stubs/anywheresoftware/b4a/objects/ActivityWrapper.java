/* B4A runtime replacement (stubs/), written from its callers: the activity as the code sees it.
 * LoadLayout inflates res/layout/<name>.xml into it and binds each view whose id is x to the
 * module's field _x and to its x_ event subs. */
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String name) {
	}

	/**
	 * Only the XML layout is inflated. Designer scripts and variants, which B4A's LoadLayout runs,
	 * are not applied here.
	 */
	public void LoadLayout(String layout, BA ba) throws Exception {
		int id = ba.context.getResources().getIdentifier(layout.toLowerCase(BA.cul), "layout", BA.packageName);
		if (id == 0)
			throw new RuntimeException("Layout not found: " + layout);
		int first = ba.vg.getChildCount();
		LayoutInflater.from(ba.context).inflate(id, ba.vg, true);
		for (int i = first; i < ba.vg.getChildCount(); i++)
			bind(ba, ba.vg.getChildAt(i));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void bind(BA ba, View view) throws Exception {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId());
			Field f;
			try {
				f = ba.activity.getClass().getField("_" + name);
			} catch (NoSuchFieldException e) {
				f = null;
			}
			// The view's id serves as both the field name and the event name. B4A's designer lets
			// a view's event name differ from its name.
			Object wrapper = f == null ? null : f.get(ba.activity);
			if (f != null && wrapper == null) {
				wrapper = f.getType().getDeclaredConstructor().newInstance();
				f.set(ba.activity, wrapper);
			}
			if (wrapper instanceof DesignerCustomView) {
				((DesignerCustomView) wrapper).DesignerCreateView(ba, (ViewGroup) view, name);
				return;
			} else if (wrapper instanceof ViewWrapper) {
				((ViewWrapper) wrapper).setObject(view);
				((ViewWrapper) wrapper).innerInitialize(ba, name);
			} else {
				hookEvents(ba, view, name);
			}
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(ba, ((ViewGroup) view).getChildAt(i));
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	@Override
	public int getWidth() {
		return getObject().getWidth();
	}

	@Override
	public int getHeight() {
		return getObject().getHeight();
	}

	public void Finish() {
		ba.activity.finish();
	}
}
