/* Plain stand-in for the ads library (stubs/): no ad network is reached. A banner is a grey
 * placeholder that shows where the code puts it; loads and shows raise the events the code waits
 * for, as a served ad would. */
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final Object SIZE_IAB_MRECT = "300x250";
	private BA ba;
	private String eventName;

	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		this.ba = ba;
		this.eventName = eventName;
		TextView placeholder = new TextView(ba.context);
		placeholder.setText("Anuncio");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(Color.GRAY);
		setObject(placeholder);
	}

	/** A banner that was never initialized has nothing to show or hide. */
	@Override
	public void setVisible(boolean visible) {
		if (getObject() != null)
			super.setVisible(visible);
	}

	public void LoadAd() {
		if (ba == null)
			throw new RuntimeException("Object should first be initialized (AdView).");
		ba.raiseEventFromUI(this, eventName + "_receivead");
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName;
		}

		public void LoadAd(BA ba) {
			ready = true;
			this.ba.raiseEventFromUI(this, eventName + "_receivead");
		}

		public boolean getReady() {
			return ready;
		}

		/**
		 * Show raises AdOpened and then AdClosed at once, one after the other. A real interstitial
		 * raises AdClosed only when the user closes the ad.
		 */
		public void Show(BA ba) {
			ready = false;
			this.ba.raiseEvent(this, eventName + "_adopened");
			this.ba.raiseEvent(this, eventName + "_adclosed");
		}
	}

	public static class MobileAdsWrapper {
		public Object Initialize(BA ba) {
			ba.raiseEventFromUI(this, "mobileads_ready");
			return this;
		}
	}
}
