/* B4A runtime replacement (stubs/): a view seen through the cross-platform API; XUI holds its
 * dialog answers. */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Cancel = -3;
	}

	/** Draws the view, laid out at its size, into a new bitmap. */
	public CanvasWrapper.BitmapWrapper Snapshot() {
		View v = (View) getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int w = lp.width >= 0 ? lp.width : v.getWidth();
		int h = lp.height >= 0 ? lp.height : v.getHeight();
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(bmp);
		return b;
	}
}
