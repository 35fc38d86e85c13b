/* Plain stand-in for the app's ads helper class (stubs/): no ad network or consent service is
 * reached. Consent runs its course (unknown, then required with a form, then obtained) and each
 * load and show raises on the module the events a served ad would. */
package com.GarsaLin;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class adshelper {
	private BA ba;
	private String consentStatus = "UNKNOWN";
	private boolean formAvailable;
	private Class<?> rewardModule, interstitialModule;
	private String rewardEvent, interstitialEvent;

	/** The reward a rewarded ad gives. */
	public static class RewardItem {
		public int getAmount() {
			return 1;
		}

		public String getType() {
			return "premio";
		}
	}

	/** Raises the event later on the module, through its process BA. */
	private static void raise(Class<?> module, Object sender, String event, Object... params) {
		try {
			((BA) module.getField("processBA").get(null)).raiseEventFromUI(sender, event, params);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public String _initialize(BA ba) {
		this.ba = ba;
		return "";
	}

	public String _getconsentstatus() {
		return consentStatus;
	}

	public Object _requestconsentinformation(boolean testMode) {
		consentStatus = "REQUIRED";
		formAvailable = true;
		return complete();
	}

	public boolean _isconsentformavailable() {
		return formAvailable;
	}

	public Object _showconsentform() {
		consentStatus = "OBTAINED";
		return complete();
	}

	/** Raises "complete" (success) later, with this helper as its sender. */
	private Object complete() {
		ba.raiseEventFromUI(this, "complete", true);
		return this;
	}

	/** The banner: its size and, in pixels, the full width and its height. */
	public Map _getbannersize() {
		Map m = new Map();
		m.Initialize();
		m.Put("native", "320x50");
		m.Put("width", BA.applicationContext.getResources().getDisplayMetrics().widthPixels);
		m.Put("height", Common.DipToCurrent(50));
		return m;
	}

	public String _loadrewarded(String adUnitId, Class<?> module, String eventName) {
		rewardModule = module;
		rewardEvent = eventName;
		raise(module, this, rewardEvent + "_receivead");
		return "";
	}

	public String _loadrewardedinterstitial(String adUnitId, Class<?> module, String eventName) {
		interstitialModule = module;
		interstitialEvent = eventName;
		raise(module, this, interstitialEvent + "_receivead");
		return "";
	}

	public String _loadopenad(String adUnitId, Class<?> module, String eventName) {
		raise(module, this, eventName + "_receivead");
		return "";
	}

	public boolean _isrewardready() {
		return rewardModule != null;
	}

	public boolean _isadready() {
		return interstitialModule != null;
	}

	public String _showrewardedad() {
		if (rewardModule != null)
			raise(rewardModule, this, rewardEvent + "_rewarded", new RewardItem());
		rewardModule = null;
		return "";
	}

	public String _showrewardedinterstitial() {
		if (interstitialModule != null)
			raise(interstitialModule, this, interstitialEvent + "_rewarded", new RewardItem());
		interstitialModule = null;
		return "";
	}
}
