/*
 * Runs the app's home screen: a grid of image buttons that open the other screens, plus in-app
 * billing for an ads-removal product and banner, interstitial and rewarded ads for users without
 * it. onCreate builds the process-wide BA once and polls with WaitForLayout until the root layout
 * has a width. afterFirstLayout then creates the activity BA, runs the process globals and the
 * per-activity globals, and raises activity_create followed by activity_resume, which the BA
 * runtime delivers by name to the underscore-prefixed static methods. The asynchronous subs are
 * ResumableSub state machines: they return at every Wait For or Sleep and are resumed later with
 * the event's arguments. State is shared through the static processBA and mostCurrent fields and
 * through the starter module's premium, network-error and scale fields.
 */
package com.GarsaLin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.android.billingclient.api.Purchase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that forwards every lifecycle callback, key event and menu event to the BA
 * runtime as named events or hooks. Its static methods reach the views through mostCurrent, so
 * they need a live, laid-out instance.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. Static handlers dereference it without checking for null.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout width, which stops further
	 * polling for the current creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime, then cleared after the first create in this process.
	 */
	static boolean isFirst = true;
	/**
	 * Guards initializeProcessGlobals so that module process globals run once per process, even
	 * when the activity is recreated.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that a later onCreate in the
     * same process can finish it and avoid two live copies.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists("activity_keypress"), so the lookup happens on the first
     * key press and not on every one.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Cache for the first three XOR keys used by _xordecode; filled on its first call and kept for
     * the life of the process.
     */
    private static byte[][] xorKeys;
	public Common __c = null;
/**
 * Set by _process_globals through _xordecode; purchase SKUs are compared with it to find the
 * ads-removal product.
 */
public static String  _ads_sdk_id = "";
/**
 * Set by _process_globals through _xordecode; HandleAdsPurchase passes it to VerifyPurchase.
 */
public static String  _billing_key = "";
public AdViewWrapper _bannerad = null;
public AdViewWrapper _banneradfixedsize = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public static B4XViewWrapper.XUI _xui = null;
public static BillingClientWrapper _billingclient = null;
/**
 * Screen to open after a rewarded ad: "UsarLista" or "MisCategorias". Any other value makes the
 * reward handler open nothing.
 */
public static String _pendingaction = "";
public adshelper _adshelper = null;
public ImageViewWrapper _imgcrearlista = null;
public ImageViewWrapper _imgpremium = null;
public ImageViewWrapper _imgmislistas = null;
public ImageViewWrapper _imgusarlista = null;
public ImageViewWrapper _imgimportarlista = null;
public ImageViewWrapper _imgmiscategorias = null;
public ImageViewWrapper _imginformacion = null;
public ImageViewWrapper _imgapps = null;
public LabelWrapper _lbltitulo = null;
public LabelWrapper _lblnueva = null;
public LabelWrapper _lblmislistas = null;
public LabelWrapper _lblusarlista = null;
public LabelWrapper _lblimportar = null;
public LabelWrapper _lblmiscategorias = null;
public LabelWrapper _lblpremium = null;
public LabelWrapper _lblinformacion = null;
public LabelWrapper _lblres = null;
public LabelWrapper _lblapps = null;
public dateutils _dateutils = null;
public starter _starter = null;
public scrcomprapremium _scrcomprapremium = null;
public scrnuevalista _scrnuevalista = null;
public screditalista _screditalista = null;
public scrmiscategorias _scrmiscategorias = null;
public scrmislistas _scrmislistas = null;
public scrusarlista _scrusarlista = null;
public scrimportar _scrimportar = null;
public scrinfo _scrinfo = null;
public scrstore _scrstore = null;
public nativeactivity _nativeactivity = null;
public scrinformacion _scrinformacion = null;
public scrpremium _scrpremium = null;
public dbutils _dbutils = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * ORs together the mostCurrent field of every listed activity class, so the result is true when
 * any one of them has an instance that has not paused or been destroyed.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (scrcomprapremium.mostCurrent != null);
vis = vis | (scrnuevalista.mostCurrent != null);
vis = vis | (screditalista.mostCurrent != null);
vis = vis | (scrmiscategorias.mostCurrent != null);
vis = vis | (scrmislistas.mostCurrent != null);
vis = vis | (scrusarlista.mostCurrent != null);
vis = vis | (scrimportar.mostCurrent != null);
vis = vis | (scrinfo.mostCurrent != null);
vis = vis | (scrstore.mostCurrent != null);
vis = vis | (nativeactivity.mostCurrent != null);
vis = vis | (scrinformacion.mostCurrent != null);
vis = vis | (scrpremium.mostCurrent != null);
return vis;}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.GarsaLin", "com.GarsaLin.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has run, so events raised before the activity BA
        // exists are not treated as coming from a running activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, because Android rejects it once content
		// has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the reference to the previous activity BA; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when the starter helper returns true does this method post the layout wait itself,
        // 5 ms later; the helper also receives wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. Once the layout has a size, it
	 * pins the layout params to the measured width and height so later layout changes keep that
	 * size, then hands over to afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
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
	/**
	 * A stale instance that is no longer mostCurrent is ignored. The order matters: the activity
	 * BA must exist before globals run, and _globals must create fresh view wrappers before
	 * activity_create's LoadLayout binds views into them.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.GarsaLin", "com.GarsaLin.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so that ids assigned by the new layout start from the same
        // value on every creation.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.GarsaLin.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals, including the billing client and the decoded keys, run before any
        // activity code uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have changed the current instance, for example by starting
		// another activity; if so, resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        // onResume ran earlier while activityBA was still null and skipped its resume message, so
        // the first resume is raised here.
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection so that menu items added during activity_create get
				// rebuilt into the options menu on API 11 and later.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items for onCreateOptionsMenu. The list is created on first use and stays null when
	 * nothing is added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged with the new focus state, but only when such a sub
     * exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event with the item title as the sender; returning true marks the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Runs activity_keypress. A null or true result consumes the key; a false result on BACK
     * finishes the activity; any other false result lets the caller fall back to default handling.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
            
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later reads of getIntent see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the leftover-instance reference, so the next onCreate does not try to finish a
		// destroyed activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted by onResume. It holds the activity weakly and raises activity_resume only if that
     * same activity is still mostCurrent when it runs, checking once before unpausing and again
     * before raising the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The BA gets the full result first; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which reaches _globals and rebuilds this activity's view
     * wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult event per permission, with its name and whether it was
     * granted. It indexes grantResults by the same position as permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * parent is null, but parent.mostCurrent and parent._billingclient are static fields, so every
 * access below resolves through the class and does not throw.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for the create sub. Each case sets the next state; a Sleep or Wait For stores this
 * object and returns, and the runtime later calls resume again with the event arguments in result.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.GarsaLin.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.GarsaLin.main parent;
boolean _firsttime;
PanelWrapper _buttonpanel = null;
Accessibility _acc = null;
int _t = 0;
StringUtils _s = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Loads "Layout", which binds the layout views into the wrapper fields created by _globals, then
// initialises billing with event prefix "billing" so its events reach the billing_* waits.
parent.mostCurrent._activity.LoadLayout("Layout",mostCurrent.activityBA);
parent._billingclient.Initialize(processBA,"billing");
// Starts the restore, which runs until its first Wait For and returns. The premium check just
// below therefore still sees the flag as it was before this restore.
_restorepurchases();
_buttonpanel = new PanelWrapper();
_buttonpanel.Initialize(mostCurrent.activityBA,"");
// Adds an empty full-width panel 250 dip from the top and 150 dip high.
parent.mostCurrent._activity.AddView(_buttonpanel.getObject(),(int) (0),Common.DipToCurrent((int) (250)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (150)));
if (true) break;

case 1:
this.state = 4;
// The ads setup runs only for users who are not premium.
if (parent.mostCurrent._starter._ispremium==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._adshelper._initialize(processBA);
_checkconsentandaddads();
 if (true) break;

case 4:
this.state = 5;
_acc = new Accessibility();
_t = 0;
_s = new StringUtils();
// the layout label carries the display scale as its text
parent.mostCurrent._starter._displayscale = (float) (Double.parseDouble(parent.mostCurrent._lblres.getText()));
parent.mostCurrent._lblres.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 5:
this.state = 8;
// The warning is shown for values below 4.2. For example, 3.5 shows it and 4.2 does not.
if (parent.mostCurrent._starter._displayscale<4.2) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._lblres.setText(BA.ObjectToCharSequence("La configuración del display en su dispositivo es muy grande. Es posible que los elementos en esta App no se vean correctamente, si es el caso intente seleccionando un tamaño de display menor."));
Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._lblres.getText()),BA.ObjectToCharSequence("Mi Despensa"),processBA);
// Suspends until the message box is closed; case 17 resumes with the button code in result[0] and
// measures the warning text height into _t.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 8;
_result = (Integer) result[0];
_t = _s.MeasureMultilineTextHeight(parent.mostCurrent._lblres.getObject(),BA.ObjectToCharSequence(parent.mostCurrent._lblres.getText()));
 if (true) break;

case 8:
this.state = 9;
// The system font scale is stored in starter. A value above 1.15, such as 1.3, leads to the second
// warning.
parent.mostCurrent._starter._fontscale = _acc.GetUserFontScale();
if (true) break;

case 9:
this.state = 12;
if (parent.mostCurrent._starter._fontscale>1.15) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.mostCurrent._lblres.setText(BA.ObjectToCharSequence("Tienes configurado tu dispositivo con un tamaño de letra y/o display muy grande. Si no puedes ver los textos de esta App correctamente intenta configurando el tamaño de fuente y/o display en la configuración de tu dispositivo"));
Common.MsgboxAsync(BA.ObjectToCharSequence(parent.mostCurrent._lblres.getText()),BA.ObjectToCharSequence("Mi Despensa"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 12;
_result = (Integer) result[0];
// Shrinks the label text by 1 dip and fixes the label height at 60 dip so the longer warning fits.
parent.mostCurrent._lblres.setTextSize((float) (parent.mostCurrent._lblres.getTextSize()-Common.DipToCurrent((int) (1))));
_t = _s.MeasureMultilineTextHeight(parent.mostCurrent._lblres.getObject(),BA.ObjectToCharSequence(parent.mostCurrent._lblres.getText()));
parent.mostCurrent._lblres.setHeight(Common.DipToCurrent((int) (60)));
 if (true) break;

case 12:
this.state = 13;
// Arranges the button grid, then waits 2 seconds before possibly revealing the premium button.
_layoutmainbuttons();
Common.Sleep(mostCurrent.activityBA,this,(int) (2000));
this.state = 19;
return;
case 19:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
// The premium entry is shown only when the user is not premium at this point.
if (parent.mostCurrent._starter._ispremium==Common.False) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._lblpremium.setVisible(Common.True);
parent.mostCurrent._imgpremium.setVisible(Common.True);
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Runs the resume sub, which starts in state 0 with a null parent; fields are reached statically.
 */
public static void _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Resume logic. A non-premium user with a network error sees a message and the activity finishes.
 * A premium user gets the banner hidden and the premium title, and that path returns at case 12.
 * Other users get a banner reload. Exceptions from the banner calls are routed through catchState
 * instead of escaping.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(com.GarsaLin.main parent) {
this.parent = parent;
}
com.GarsaLin.main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Both flags come from starter; the network-error flag alone does nothing for premium users.
if (parent.mostCurrent._starter._ispremium==Common.False && parent.mostCurrent._starter._networkerror==Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("Parece tener un problema de conexión en su dispositivo. Por favor verifique su red."),BA.ObjectToCharSequence("Fallo en la red"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 4;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = 13;
if (parent.mostCurrent._starter._ispremium==Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// catchState 11 means an exception thrown while hiding the banner jumps to case 11, which logs it
// and then continues to the title change.
this.catchState = 11;
this.state = 9;
if (true) break;
case 9:
this.state = 12;
this.catchState = 11;
parent.mostCurrent._bannerad.setVisible(Common.False);
 if (true) break;
case 11:
this.state = 12;
this.catchState = 0;
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
parent.mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence("Mi Despensa - Premium"));
parent.mostCurrent._lblpremium.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._imgpremium.setVisible(Common.False);
// Ending here keeps the premium path from reaching the banner reload in case 13.
return;

case 13:
this.state = 18;
// catchState 17 means a failure in LoadAd jumps to case 17 and is dropped without logging.
this.catchState = 17;
this.state = 15;
if (true) break;
case 15:
this.state = 18;
this.catchState = 17;
parent.mostCurrent._bannerad.LoadAd();
 if (true) break;
case 17:
this.state = 18;
this.catchState = 0;
if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
 if (true) break;

            }
        }
        catch (Exception e) {
			if (catchState == 0) throw e;
			state = catchState;
			processBA.setLastException(e);}
    }
}
}
/**
 * activity_pause target; it takes no action on pause.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Target for msgbox_result; its result is taken by the Wait For calls in the create and resume
 * subs.
 */
public static void _msgbox_result(int _result) throws Exception{
}
/**
 * Logging-only handlers for the "BannerAd" events named by the prefix passed to Initialize2 in
 * _loadads.
 */
public static String _bannerad_receivead() throws Exception{
Common.LogImpl("","BannerAd_ReceiveAd",0);
return "";
}
public static String _bannerad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("","BannerAd_FailedToReceiveAd ErrorCode=" + _errorcode,0);
return "";
}
public static String _bannerad_adopened() throws Exception{
Common.LogImpl("","BannerAd_AdOpened",0);
return "";
}
public static String _bannerad_adclosed() throws Exception{
Common.LogImpl("","BannerAd_AdClosed",0);
return "";
}
/**
 * Logging-only handlers for "BannerAdFixedSize" events.
 */
public static String _banneradfixedsize_receivead() throws Exception{
Common.LogImpl("","BannerAdFixedSize_ReceiveAd",0);
return "";
}
public static String _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("","BannerAdFixedSize_FailedToReceiveAd ErrorCode=" + _errorcode,0);
return "";
}
public static String _banneradfixedsize_adopened() throws Exception{
Common.LogImpl("","BannerAdFixedSize_AdOpened",0);
return "";
}
public static String _banneradfixedsize_adclosed() throws Exception{
Common.LogImpl("","BannerAdFixedSize_AdClosed",0);
return "";
}
/**
 * Empty billing event subs; their arguments reach the Wait For calls in the purchase subs that
 * wait on these event names.
 */
public static void _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void _billing_consumecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _result,List _purchases) throws Exception{
}
/**
 * Connects to billing, queries in-app purchases and passes them to _consumeadsproduct, which
 * clears premium for the ads product. A failure to connect or to query ends the sub with no
 * change.
 */
public static void _borrarcompra() throws Exception{
ResumableSub_borrarCompra rsub = new ResumableSub_borrarCompra(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_borrarCompra extends BA.ResumableSub {
public ResumableSub_borrarCompra(com.GarsaLin.main parent) {
this.parent = parent;
}
com.GarsaLin.main parent;
BillingClientWrapper.BillingResultWrapper _result = null;
List _purchases = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// ConnectIfNeeded's returned object is what the wait is tied to; the resume at case 9 receives the
// BillingResult in result[0].
Common.WaitFor("billing_connected", processBA, this, (java.lang.Object)(parent._billingclient.ConnectIfNeeded(processBA)));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
if (true) break;

case 1:
this.state = 8;
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The query result arrives as result[0] (the status) and result[1] (the list of purchases).
Common.WaitFor("billing_purchasesquerycompleted", processBA, this, (java.lang.Object)(parent._billingclient.QueryPurchases(processBA,"inapp")));
this.state = 10;
return;
case 10:
this.state = 4;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (List) result[1];
if (true) break;

case 4:
this.state = 7;
if (_result.getIsSuccess()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_consumeadsproduct(_purchases);
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Sets up ads: a 20 ms sleep, then a wait for MobileAds to be ready, then the consent steps, then
 * _loadads. Ads are loaded however the consent steps end.
 */
public static void _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(com.GarsaLin.main parent) {
this.parent = parent;
}
com.GarsaLin.main parent;
AdViewWrapper.MobileAdsWrapper _m = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new AdViewWrapper.MobileAdsWrapper();
Common.Sleep(mostCurrent.activityBA,this,(int) (20));
this.state = 8;
return;
case 8:
this.state = 1;
Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 9;
return;
case 9:
this.state = 1;
Common.LogImpl("","After MobileAds_Ready",Common.Colors.Magenta);
 if (true) break;

case 1:
this.state = 4;
// Consent information is requested only while the status is UNKNOWN or REQUIRED.
if (parent.mostCurrent._adshelper._getconsentstatus().equals("UNKNOWN") || parent.mostCurrent._adshelper._getconsentstatus().equals("REQUIRED")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.WaitFor("complete", processBA, this, parent.mostCurrent._adshelper._requestconsentinformation(Common.False));
this.state = 10;
return;
case 10:
this.state = 4;
_success = (Boolean) result[0];
 if (true) break;

case 4:
this.state = 7;
// The form is shown only if consent is still REQUIRED after the request and a form is available.
if (parent.mostCurrent._adshelper._getconsentstatus().equals("REQUIRED") && parent.mostCurrent._adshelper._isconsentformavailable()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.WaitFor("complete", processBA, this, parent.mostCurrent._adshelper._showconsentform());
this.state = 11;
return;
case 11:
this.state = 7;
_success = (Boolean) result[0];
 if (true) break;

case 7:
this.state = -1;
Common.LogImpl("","Consent: "+parent.mostCurrent._adshelper._getconsentstatus(),0);
_loadads();
if (true) break;

            }
        }
    }
}
/**
 * Targets for mobileads_ready and complete; their arguments are taken by the Wait For calls in the
 * consent sub.
 */
public static void _mobileads_ready() throws Exception{
}
public static void _complete(boolean _success) throws Exception{
}
/**
 * Grants premium for one purchase of the ads product. Purchases not in the purchased state stop at
 * once. Non-test SKUs must pass VerifyPurchase with _billing_key, and unacknowledged purchases are
 * acknowledged first. Premium is then set, the banner is hidden, and after a 1 ms sleep the UI is
 * refreshed.
 */
public static void _handleadspurchase(BillingClientWrapper.PurchaseWrapper _p) throws Exception{
ResumableSub_HandleAdsPurchase rsub = new ResumableSub_HandleAdsPurchase(null,_p);
rsub.resume(processBA, null);
}
public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
public ResumableSub_HandleAdsPurchase(com.GarsaLin.main parent,BillingClientWrapper.PurchaseWrapper _p) {
this.parent = parent;
this._p = _p;
}
com.GarsaLin.main parent;
BillingClientWrapper.PurchaseWrapper _p;
BillingClientWrapper.BillingResultWrapper _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// 1 = purchased
if (_p.getPurchaseState()!=1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// SKUs starting with "android.test" skip signature verification. Any other SKU that fails
// VerifyPurchase is logged and ignored.
if (_p.getSku().startsWith("android.test")==Common.False && parent._billingclient.VerifyPurchase(_p,parent._billing_key)==Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.LogImpl("","Invalid purchase",0);
return;

case 10:
this.state = 13;
if (_p.getIsAcknowledged()==Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// Whatever the acknowledge result, the flow continues to grant premium; the result is only logged.
Common.WaitFor("billing_acknowledgecompleted", processBA, this, (java.lang.Object)(parent._billingclient.AcknowledgePurchase(processBA,_p.getPurchaseToken(),"")));
this.state = 14;
return;
case 14:
this.state = 13;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
Common.LogImpl("","Acknowledged: "+BA.ObjectToString(_result.getIsSuccess()),0);
 if (true) break;

case 13:
this.state = -1;
parent.mostCurrent._starter._ispremium = Common.True;
parent.mostCurrent._bannerad.setVisible(Common.False);
Common.LogImpl("","AdsRemoved",0);
// The 1 ms sleep returns to the message loop before _refreshpremiumui runs.
Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 15;
return;
case 15:
this.state = -1;
_refreshpremiumui();
if (true) break;

            }
        }
    }
}
/**
 * Walks the purchase list. Each purchase whose SKU equals _ads_sdk_id is consumed in turn, waiting
 * for each consume, and each successful consume sets premium to false and refreshes the UI.
 */
public static void _consumeadsproduct(List _purchases) throws Exception{
ResumableSub_ConsumeAdsProduct rsub = new ResumableSub_ConsumeAdsProduct(null,_purchases);
rsub.resume(processBA, null);
}
/**
 * Loop states: 13 tests the index and converts the next item, 3 to 11 are the body, 14 increments,
 * and 12 exits. An empty list goes straight from 13 to 12.
 */
public static class ResumableSub_ConsumeAdsProduct extends BA.ResumableSub {
public ResumableSub_ConsumeAdsProduct(com.GarsaLin.main parent,List _purchases) {
this.parent = parent;
this._purchases = _purchases;
}
com.GarsaLin.main parent;
List _purchases;
BA.IterableList group1;
int groupLen1;
int index1;
BillingClientWrapper.PurchaseWrapper _p = null;
BillingClientWrapper.BillingResultWrapper _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
_p = new BillingClientWrapper.PurchaseWrapper();
group1 = _purchases;
index1 = 0;
groupLen1 = group1.getSize();
this.state = 13;
if (true) break;

case 13:
this.state = 12;
if (index1 < groupLen1) {
this.state = 3;
_p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) group1.Get(index1));
}
if (true) break;

case 14:
this.state = 13;
index1++;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
if (_p.getSku().equals(parent._ads_sdk_id)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Consume waits for billing_consumecompleted before moving on, so purchases are consumed one after
// another.
Common.WaitFor("billing_consumecompleted", processBA, this, (java.lang.Object)(parent._billingclient.Consume(processBA,_p.getPurchaseToken(),"")));
this.state = 15;
return;
case 15:
this.state = 7;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
if (true) break;

case 7:
this.state = 10;
if (_result.getIsSuccess()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.LogImpl("","consumed",0);
parent.mostCurrent._starter._ispremium = Common.False;
_refreshpremiumui();
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Connects, queries in-app purchases and calls _handleadspurchase for every purchase with the ads
 * SKU. Those calls are not awaited, so each one runs up to its own first wait before the loop
 * continues.
 */
public static void _restorepurchases() throws Exception{
ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
public ResumableSub_RestorePurchases(com.GarsaLin.main parent) {
this.parent = parent;
}
com.GarsaLin.main parent;
BA.IterableList group6;
int groupLen6;
int index6;
BillingClientWrapper.BillingResultWrapper _result = null;
List _purchases = null;
BillingClientWrapper.PurchaseWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.WaitFor("billing_connected", processBA, this, (java.lang.Object)(parent._billingclient.ConnectIfNeeded(processBA)));
this.state = 19;
return;
case 19:
this.state = 1;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
if (true) break;

case 1:
this.state = 18;
// When the connection fails, the sub jumps straight to state 18 and ends, so premium stays as the
// starter module holds it.
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.WaitFor("billing_purchasesquerycompleted", processBA, this, (java.lang.Object)(parent._billingclient.QueryPurchases(processBA,"inapp")));
this.state = 20;
return;
case 20:
this.state = 4;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (List) result[1];
Common.LogImpl("","Query completed: "+BA.ObjectToString(_result.getIsSuccess()),0);
if (true) break;

case 4:
this.state = 17;
if (_result.getIsSuccess()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 16;
_p = new BillingClientWrapper.PurchaseWrapper();
group6 = _purchases;
index6 = 0;
groupLen6 = group6.getSize();
this.state = 21;
if (true) break;

case 21:
this.state = 16;
if (index6 < groupLen6) {
this.state = 9;
_p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) group6.Get(index6));
}
if (true) break;

case 22:
this.state = 21;
index6++;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// For example, with two purchases where only the second has the ads SKU, exactly one
// _handleadspurchase call is made.
if (_p.getSku().equals(parent._ads_sdk_id)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_handleadspurchase(_p);
 if (true) break;

case 15:
this.state = 22;
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Logging-only handlers for "RewardAd" events, the prefix passed to _loadrewarded.
 */
public static String _rewardad_receivead() throws Exception{
Common.LogImpl("","RewardAd_ReceiveAd",Common.Colors.Green);
return "";
}
public static String _rewardad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("","RewardAd_FailedToReceiveAd ErrorCode=" + Common.SmartStringFormatter("",(Object)(_errorcode)),Common.Colors.Green);
return "";
}
/**
 * After a 1 second sleep it opens the screen named by _pendingaction, then reads the amount and
 * type from the reward object through reflection and logs them.
 */
public static void _rewardad_rewarded(Object _item) throws Exception{
ResumableSub_RewardAd_Rewarded rsub = new ResumableSub_RewardAd_Rewarded(null,_item);
rsub.resume(processBA, null);
}
public static class ResumableSub_RewardAd_Rewarded extends BA.ResumableSub {
public ResumableSub_RewardAd_Rewarded(com.GarsaLin.main parent,Object _item) {
this.parent = parent;
this._item = _item;
}
com.GarsaLin.main parent;
Object _item;
JavaObject _reward = null;
int _amount = 0;
String _rewardtype = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 7;
return;
case 7:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent._pendingaction.equals("UsarLista")) { 
this.state = 3;
}else if (parent._pendingaction.equals("MisCategorias")) { 
this.state = 5;
}
if (true) break;

case 3:
this.state = 6;
Common.StartActivity(processBA,(Object)(parent.mostCurrent._scrusarlista.getObject()));
 if (true) break;

case 5:
this.state = 6;
Common.StartActivity(processBA,(Object)(parent.mostCurrent._scrmiscategorias.getObject()));
 if (true) break;

case 6:
this.state = -1;
Common.LogImpl("","RewardAd_Rewarded",Common.Colors.Green);
_reward = new JavaObject();
_reward = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _item);
// getAmount and getType are called reflectively on the raw reward object that the ad event passed
// in.
_amount = (int)(BA.ObjectToNumber(_reward.RunMethod("getAmount",(Object[])(Common.Null))));
_rewardtype = BA.ObjectToString(_reward.RunMethod("getType",(Object[])(Common.Null)));
Common.LogImpl("","Rewarded: "+BA.NumberToString(_amount)+" -> "+_rewardtype,0);
if (true) break;

            }
        }
    }
}
public static String _rewardedinterstitialad_receivead() throws Exception{
Common.LogImpl("","RewardInterstitialAd_ReceiveAd",Common.Colors.Green);
return "";
}
public static String _rewardedinterstitialad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("","RewardedInterstitialAd_FailedToReceiveAd ErrorCode=" + Common.SmartStringFormatter("",(Object)(_errorcode)),Common.Colors.Green);
return "";
}
/**
 * Reads the reward's amount and type the same way as the rewarded-ad handler and logs them; no
 * screen is opened.
 */
public static String  _rewardedinterstitialad_rewarded(Object _item) throws Exception{
JavaObject _reward = null;
int _amount = 0;
String _rewardtype = "";
Common.LogImpl("","RewardedInterstitialAd_Rewarded",Common.Colors.Green);
_reward = new JavaObject();
_reward = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _item);
_amount = (int)(BA.ObjectToNumber(_reward.RunMethod("getAmount",(Object[])(Common.Null))));
_rewardtype = BA.ObjectToString(_reward.RunMethod("getType",(Object[])(Common.Null)));
Common.LogImpl("","Rewarded: "+BA.NumberToString(_amount)+" -> "+_rewardtype,0);
return "";
}
/**
 * Logging-only handlers for the interstitial's "iad" events.
 */
public static String  _iad_receivead() throws Exception{
Common.LogImpl("","IAd received. Now wait for the right moment to show the ad.",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("","Failed: " + _errorcode,0);
return "";
}
public static String  _iad_adopened() throws Exception{
Common.LogImpl("","Opened",0);
return "";
}
public static String  _iad_adclosed() throws Exception{
Common.LogImpl("","Closed",0);
return "";
}
/**
 * Starts the purchase-consume flow, which removes premium when it succeeds.
 */
public static String  _btnborrarcompra_click() throws Exception{
_borrarcompra();
return "";
}
/**
 * Arranges three rows of square images, each 30% of the screen width, with 10 dip gaps, chaining
 * each image's left from the image before it. For example, on a 1080 px screen at density 3 each
 * image is 324 px and the gap is 30 px, so the second column starts 354 px after the first.
 * First-column lefts and first-row tops come from the layout file.
 */
public static String  _layoutmainbuttons() throws Exception{
mostCurrent._imgcrearlista.setWidth(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imgcrearlista.setHeight(mostCurrent._imgcrearlista.getWidth());
mostCurrent._lblnueva.setWidth(mostCurrent._imgcrearlista.getWidth());
mostCurrent._lblnueva.setLeft(mostCurrent._imgcrearlista.getLeft());
mostCurrent._imgmislistas.setWidth(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imgmislistas.setHeight(mostCurrent._imgmislistas.getWidth());
mostCurrent._imgmislistas.setLeft((int) (mostCurrent._imgcrearlista.getLeft()+mostCurrent._imgcrearlista.getWidth()+Common.DipToCurrent((int) (10))));
mostCurrent._lblmislistas.setWidth(mostCurrent._imgmislistas.getWidth());
mostCurrent._lblmislistas.setLeft(mostCurrent._imgmislistas.getLeft());
mostCurrent._imgusarlista.setWidth(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imgusarlista.setHeight(mostCurrent._imgusarlista.getWidth());
mostCurrent._imgusarlista.setLeft((int) (mostCurrent._imgmislistas.getLeft()+mostCurrent._imgmislistas.getWidth()+Common.DipToCurrent((int) (10))));
mostCurrent._lblusarlista.setWidth(mostCurrent._imgusarlista.getWidth());
mostCurrent._lblusarlista.setLeft(mostCurrent._imgusarlista.getLeft());
mostCurrent._imgimportarlista.setWidth(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imgimportarlista.setHeight(mostCurrent._imgimportarlista.getWidth());
mostCurrent._lblimportar.setWidth(mostCurrent._imgimportarlista.getWidth());
mostCurrent._lblimportar.setLeft(mostCurrent._imgimportarlista.getLeft());
// Row two's labels sit 10 dip below the bottom of the first-row image, and their images start 37
// dip below the label top.
mostCurrent._lblimportar.setTop((int) (mostCurrent._imgcrearlista.getTop()+mostCurrent._imgcrearlista.getHeight()+Common.DipToCurrent((int) (10))));
mostCurrent._imgimportarlista.setTop((int) (mostCurrent._lblimportar.getTop()+Common.DipToCurrent((int) (37))));
mostCurrent._imgmiscategorias.setWidth(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imgmiscategorias.setHeight(mostCurrent._imgmiscategorias.getWidth());
mostCurrent._imgmiscategorias.setLeft((int) (mostCurrent._imgimportarlista.getLeft()+mostCurrent._imgimportarlista.getWidth()+Common.DipToCurrent((int) (10))));
mostCurrent._lblmiscategorias.setWidth(mostCurrent._imgmiscategorias.getWidth());
mostCurrent._lblmiscategorias.setLeft(mostCurrent._imgmiscategorias.getLeft());
mostCurrent._lblmiscategorias.setTop(mostCurrent._lblimportar.getTop());
mostCurrent._imgmiscategorias.setTop(mostCurrent._imgimportarlista.getTop());
mostCurrent._imginformacion.setWidth(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imginformacion.setHeight(mostCurrent._imgmiscategorias.getWidth());
mostCurrent._imginformacion.setLeft((int) (mostCurrent._imgmiscategorias.getLeft()+mostCurrent._imgmiscategorias.getWidth()+Common.DipToCurrent((int) (10))));
// Gives the information image the same width as the categories image; both were set to 30% of the
// width above.
mostCurrent._imginformacion.setWidth(mostCurrent._imgmiscategorias.getWidth());
mostCurrent._lblinformacion.setLeft(mostCurrent._imginformacion.getLeft());
mostCurrent._lblinformacion.setTop(mostCurrent._lblimportar.getTop());
mostCurrent._imginformacion.setTop(mostCurrent._imgimportarlista.getTop());
mostCurrent._imgpremium.setWidth(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imgpremium.setHeight(mostCurrent._imgpremium.getWidth());
mostCurrent._lblpremium.setWidth(mostCurrent._imgpremium.getWidth());
mostCurrent._lblpremium.setLeft(mostCurrent._imgpremium.getLeft());
// Row three's label sits 10 dip below row two's image, and its image starts 27 dip below the label
// top.
mostCurrent._lblpremium.setTop((int) (mostCurrent._imgimportarlista.getTop()+mostCurrent._imgimportarlista.getHeight()+Common.DipToCurrent((int) (10))));
mostCurrent._imgpremium.setTop((int) (mostCurrent._lblpremium.getTop()+Common.DipToCurrent((int) (27))));
mostCurrent._imgapps.setWidth(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imgapps.setHeight(mostCurrent._imgapps.getWidth());
mostCurrent._imgapps.setLeft((int) (mostCurrent._imgpremium.getLeft()+mostCurrent._imgpremium.getWidth()+Common.DipToCurrent((int) (10))));
mostCurrent._imgapps.setWidth(mostCurrent._imgapps.getWidth());
mostCurrent._imgapps.setLeft(mostCurrent._imgapps.getLeft());
mostCurrent._lblapps.setTop(mostCurrent._lblpremium.getTop());
mostCurrent._imgapps.setTop(mostCurrent._imgpremium.getTop());
mostCurrent._lblapps.setWidth(mostCurrent._imgpremium.getWidth());
mostCurrent._lblapps.setLeft(mostCurrent._imgapps.getLeft());
return "";
}
/**
 * Click handlers for the grid images. Each one starts one screen activity, and each name is a
 * layout view name followed by _click.
 */
public static String  _imgapps_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._scrstore.getObject()));
return "";
}
public static String  _imgcrearlista_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._scrnuevalista.getObject()));
return "";
}
public static String  _imgimportarlista_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._scrimportar.getObject()));
return "";
}
public static String  _imginformacion_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._scrinformacion.getObject()));
return "";
}
public static String  _imgmiscategorias_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._scrmiscategorias.getObject()));
return "";
}
public static String  _imgmislistas_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._scrmislistas.getObject()));
return "";
}
public static String  _imgpremium_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._scrpremium.getObject()));
return "";
}
public static String  _imgusarlista_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._scrusarlista.getObject()));
return "";
}
/**
 * Reads the banner sizes map from adshelper (keys "native", "width" and "height") and adds the
 * banner at the bottom edge. For example, with a 2000 px tall activity and a height of 150, its
 * top is 1850. It then initialises the interstitial with prefix "iad" and preloads it.
 */
public static String  _loadads() throws Exception{
Map _sizes = null;
_sizes = new Map();
_sizes = mostCurrent._adshelper._getbannersize();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd",mostCurrent._starter._bannerunitid,_sizes.Get((Object)("native")));
mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(),(int) (0),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-BA.ObjectToNumber(_sizes.Get((Object)("height")))),(int) (BA.ObjectToNumber(_sizes.Get((Object)("width")))),(int) (BA.ObjectToNumber(_sizes.Get((Object)("height")))));
mostCurrent._bannerad.LoadAd();
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._starter._interstitialunitid);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
public static String  _openad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("","OpenAd_FailedToReceiveAd ErrorCode=" + Common.SmartStringFormatter("",(Object)(_errorcode)),Common.Colors.Green);
return "";
}
public static String  _openad_receivead() throws Exception{
Common.LogImpl("","OpenAd_ReceiveAd",Common.Colors.Green);
return "";
}
/**
 * Starts the native screen activity.
 */
public static String  _opennativescreen(String _action) throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._nativeactivity.getObject()));
return "";
}
/**
 * Shows the interstitial if one is ready and otherwise logs. Either way it requests a new ad, so a
 * later call has one preloaded.
 */
public static String  _showinterstitialad() throws Exception{
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 }else {
Common.LogImpl("","no Iad is available",0);
 };
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Shows the rewarded interstitial when adshelper reports it ready; otherwise it starts loading one
 * with event prefix "RewardedInterstitialAd".
 */
public static String  _showrewardedinterstitialad() throws Exception{
if (mostCurrent._adshelper._isadready()) { 
mostCurrent._adshelper._showrewardedinterstitial();
 }else {
Common.LogImpl("","wait... loading reward ad",0);
mostCurrent._adshelper._loadrewardedinterstitial("",getObject(),"RewardedInterstitialAd");
 };
return "";
}
/**
 * Stores the action for RewardAd_Rewarded. If no rewarded ad is ready, it starts a load and opens
 * the target screen at once without a reward. For example, "UsarLista" with no ad ready opens
 * scrusarlista immediately.
 */
public static String  _showrewardad(String _action) throws Exception{
_pendingaction = _action;
if (mostCurrent._adshelper._isrewardready()) { 
mostCurrent._adshelper._showrewardedad();
 }else {
Common.LogImpl("","wait... loading reward ad",0);
mostCurrent._adshelper._loadrewarded(mostCurrent._starter._rewardedunitid,getObject(),"RewardAd");
if (_pendingaction.equals("UsarLista")) { 
Common.StartActivity(processBA,(Object)(mostCurrent._scrusarlista.getObject()));
 }else if(_pendingaction.equals("MisCategorias")) { 
Common.StartActivity(processBA,(Object)(mostCurrent._scrmiscategorias.getObject()));
 };
 };
return "";
}
/**
 * Runs at every activity creation, before activity_create, and replaces all per-activity wrappers
 * with empty ones so LoadLayout can bind fresh views.
 */
public static String  _globals() throws Exception{
_pendingaction = "";
mostCurrent._bannerad = new AdViewWrapper();
mostCurrent._banneradfixedsize = new AdViewWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adshelper = new adshelper();
mostCurrent._imgcrearlista = new ImageViewWrapper();
mostCurrent._imgpremium = new ImageViewWrapper();
mostCurrent._imgmislistas = new ImageViewWrapper();
mostCurrent._imgusarlista = new ImageViewWrapper();
mostCurrent._imgimportarlista = new ImageViewWrapper();
mostCurrent._imgmiscategorias = new ImageViewWrapper();
mostCurrent._imginformacion = new ImageViewWrapper();
mostCurrent._imgapps = new ImageViewWrapper();
mostCurrent._lbltitulo = new LabelWrapper();
mostCurrent._lblnueva = new LabelWrapper();
mostCurrent._lblmislistas = new LabelWrapper();
mostCurrent._lblusarlista = new LabelWrapper();
mostCurrent._lblimportar = new LabelWrapper();
mostCurrent._lblmiscategorias = new LabelWrapper();
mostCurrent._lblpremium = new LabelWrapper();
mostCurrent._lblinformacion = new LabelWrapper();
mostCurrent._lblres = new LabelWrapper();
mostCurrent._lblapps = new LabelWrapper();
return "";
}
/**
 * Shows the premium button and plain title for non-premium users, and hides them with the premium
 * title otherwise. The banner call is guarded, so a failure there is logged while the label and
 * title changes stand.
 */
public static String  _refreshpremiumui() throws Exception{
mostCurrent._lblpremium.setVisible(Common.Not(mostCurrent._starter._ispremium));
mostCurrent._imgpremium.setVisible(Common.Not(mostCurrent._starter._ispremium));
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(mostCurrent._starter._ispremium ? "Mi Despensa - Premium" : "Mi Despensa"));
try {
mostCurrent._bannerad.setVisible(Common.Not(mostCurrent._starter._ispremium));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Runs the process globals of each module once per process and turns any checked exception into a
 * RuntimeException, which stops creation.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            dateutils._process_globals();
            main._process_globals();
            starter._process_globals();
            scrcomprapremium._process_globals();
            scrnuevalista._process_globals();
            screditalista._process_globals();
            scrmiscategorias._process_globals();
            scrmislistas._process_globals();
            scrusarlista._process_globals();
            scrimportar._process_globals();
            scrinfo._process_globals();
            scrstore._process_globals();
            nativeactivity._process_globals();
            scrinformacion._process_globals();
            scrpremium._process_globals();
            dbutils._process_globals();
            xuiviewsutils._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/* XOR-decodes the data in place with keys taken from the package name, version and the given key */
public static String  _xordecode(byte[] _data,int _key) throws Exception{
	// Derived per call by integer division. For example, a key of 80 gives 80 / 8 + 102570 =
	// 102580.
	int key = _key / 8 + 102570;
	// The package name, version name and low byte of the version code are read once and reused by
	// later calls.
	if (xorKeys == null) {
		xorKeys = new byte[4][];
		xorKeys[0] = BA.packageName.getBytes("UTF8");
		xorKeys[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName,0).versionName.getBytes("UTF8");
		if (xorKeys[1].length == 0)
			xorKeys[1] = "".getBytes("UTF8");
		xorKeys[2] = new byte[] {(byte)BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName,0).versionCode};
	}
	// The call-specific key as four big-endian bytes; it replaces the previous call's fourth key.
	xorKeys[3] = new byte[] {(byte)(key>>>24),(byte)(key>>>16),(byte)(key>>>8),(byte)key};

    // Each of the four keys is applied over the whole array, repeating the key by position modulo
    // its length. The data array is changed in place.
    for (int k = 0; k < 4; k++) {
        try {
            for (int i = 0; i < _data.length; i++) {
                _data[i] ^= xorKeys[k][i % xorKeys[k].length];
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // The XORed bytes are read as UTF-8 to form the returned string.
    return (new String(_data,"UTF8"));
}
/**
 * Runs once per process through initializeProcessGlobals, creating the shared XUI and billing
 * client and setting the two keyed strings through _xordecode.
 */
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_billingclient = new BillingClientWrapper();
_ads_sdk_id = _xordecode(new byte[]{},(int) (351907));
_billing_key = _xordecode(new byte[]{},(int) (152714));
return "";
}
}
