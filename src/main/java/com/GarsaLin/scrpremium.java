/*
 * Offers a premium purchase through the BillingClientWrapper held in the static _billing.
 * _process_globals creates the wrapper, and the first activity_create initializes it with the
 * event prefix "billing". The buy button runs ResumableSub_btnComprar_Click, which connects,
 * launches the purchase flow and shows a message when the purchase did not go through. The
 * lifecycle code waits for the first layout pass, keeps the visible instance in mostCurrent and
 * finishes a paused older instance.
 */
package com.GarsaLin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class scrpremium extends Activity implements B4AActivity{
	public static scrpremium mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
/**
 * Static, so one billing client outlives recreations of this screen.
 */
public static anywheresoftware.b4a.objects.BillingClientWrapper _billing = null;
public com.GarsaLin.main _main = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance builds the static processBA; later ones finish the instance
		// parked in previousOne if it still exists and differs.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.GarsaLin", "com.GarsaLin.scrpremium");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (scrpremium).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the new WaitForLayout is not stopped by a flag left set by an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Width 0 means not yet measured; the check reposts every 5 ms, then pins the layout
			// params to the measured size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current meanwhile; the old one then raises nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.GarsaLin", "com.GarsaLin.scrpremium");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (scrpremium) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (scrpremium) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return scrpremium.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // No events to report if creation never finished or this instance is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (scrpremium) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Kept weakly only when not finishing, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // First resume has no activityBA yet and afterFirstLayout raises resume; later resumes
        // post ResumeMessage, which checks the instance again.
        if (activityBA != null)
        	BA.handler.post(new ResumeMessage(mostCurrent));
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (scrpremium) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Lay_Premium",mostCurrent.activityBA);
// Later creates reuse the client already initialized on the first create.
if (_firsttime) { 
_billing.Initialize(processBA,"billing");};
return "";
}
public static void  _btncomprar_click() throws Exception{
// parent is null. _billing and mostCurrent are static, so Java resolves them through the null
// reference without throwing.
ResumableSub_btnComprar_Click rsub = new ResumableSub_btnComprar_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnComprar_Click extends BA.ResumableSub {
public ResumableSub_btnComprar_Click(com.GarsaLin.scrpremium parent) {
this.parent = parent;
}
com.GarsaLin.scrpremium parent;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.collections.List _purchases = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // A state machine: each case sets the next state, and a case that calls WaitFor returns.
    // resume is then called again with the event's result array and enters the state set just
    // before that return.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits for billing_connected; state 5 stores its first result in _result before the success check
// in state 1.
Common.WaitFor("billing_connected", processBA, this, parent._billing.ConnectIfNeeded(processBA));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
break;

case 1:
this.state = 3;
// A failed connection skips the purchase and goes straight to the final check with _purchases
// still null.
if (_result.getIsSuccess()) { 
this.state = 2;
}break;

case 2:
this.state = 3;
// main's _ads_sdk_id is passed to LaunchBillingFlow. The sub then waits for
// billing_purchasesupdated, whose result and purchase list arrive in state 6.
Common.WaitFor("billing_purchasesupdated", processBA, this, parent._billing.LaunchBillingFlow(processBA,parent.mostCurrent._main._ads_sdk_id));
this.state = 6;
return;
case 6:
this.state = 3;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (anywheresoftware.b4a.objects.collections.List) result[1];
break;

case 3:
this.state = -1;
// After a failed connection getIsSuccess is false, so || never reads the null _purchases. A
// success with an empty purchase list also shows the message, and a non-empty one shows nothing.
if (_result.getIsSuccess()==Common.False || _purchases.getSize()==0) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("La compra no se completó. No se realizó ningún cargo."),BA.ObjectToCharSequence("Mi Despensa"),processBA);};
break;
            }
        }
    }
}
public static String  _process_globals() throws Exception{
// Creates the wrapper that activity_create initializes on the first create.
_billing = new anywheresoftware.b4a.objects.BillingClientWrapper();
return "";
}
}
