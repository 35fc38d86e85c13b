/*
 * Shows the user's saved shopping lists from a SQLite database and lets them open one, edit its
 * store, date, status and total, delete it, or share its articles as plain text, a text file or a
 * JPEG snapshot; non-premium users also get banner and interstitial ads after a consent check. The
 * Android callbacks in the class body bridge to the B4A runtime. onCreate builds the process-wide
 * BA and a BALayout, WaitForLayout polls until the layout has a width, and afterFirstLayout
 * creates the activity BA and raises the globals, activity_create and activity_resume events,
 * which land in the static underscore methods further down. Those static handlers reach views
 * through mostCurrent, the live instance, and share the static _currentlistname chosen when a list
 * is tapped. Steps that wait for a dialog or for ad consent are ResumableSub state machines: they
 * return at each WaitFor and are re-entered through resume with the result.
 */
package com.GarsaLin;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand it menu items through addMenuItem and drive its
 * events through processBA.
 */
public class scrmislistas extends Activity implements B4AActivity{
	/**
	 * The instance currently created or resumed. onCreate and onResume set it, and onPause clears
	 * it to null unless dontPause is set. The static event handlers read every view through it, so
	 * they need a live instance.
	 */
	public static scrmislistas mostCurrent;
	/**
	 * Reset to false by each onCreate and set true once WaitForLayout sees a measured width. The
	 * flag stops any further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed to
	 * activity_create as firsttime and decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only when the first instance is created in the process, then reused by later
	 * instances, so process-level state survives the activity being recreated.
	 */
	public static BA processBA;
    /**
     * Stays null until afterFirstLayout runs. onResume relies on that null to avoid posting a
     * resume while creation is still waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
	/**
	 * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
	 * so at most one live instance is kept, and the weak reference lets the old activity be
	 * collected.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
	 * processBA as paused.
	 */
	public static boolean dontPause;
    /**
     * Returns the class object that StartActivity uses to open this screen, in the same way
     * btnagregar opens screditalista.
     */
    public static Class<?> getObject() {
		return scrmislistas.class;
	}
    /**
     * Cached lookup of whether an activity_keypress handler exists. Null means not looked up yet,
     * so subExists runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads its handler subs and sets
		// the layout scale from the display density.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.GarsaLin", "com.GarsaLin.scrmislistas");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (scrmislistas).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout, so anything raised before the views exist sees the
        // activity as paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a false constant, so the title bar is always removed. requestFeature has
		// to run before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
        // Drops the shared reference to the previous activity BA until afterFirstLayout publishes
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout polls again for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is only posted when startFromActivity returns true; otherwise it is not
        // posted from here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms on the main handler until the layout has a non-zero width. It
	 * then pins that size and calls afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null after onPause, so polling stops when the activity is paused
			// before its first layout.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into explicit LayoutParams values, so later layout passes
			// keep these pixel dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending; only the current
        // instance builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.GarsaLin", "com.GarsaLin.scrmislistas");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The shell-mode branch raises SHELL only on the first creation, then CREATE with the
        // runtime objects, and rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.GarsaLin.scrmislistas", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals in main are set up before this screen's globals. The globals event
        // (handled by _globals) creates the view wrappers, which must exist before activity_create
        // loads the layout into them.
        initializeProcessGlobals();
		initializeGlobals();
		
        BA.LogInfo("** Activity (scrmislistas) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create left this instance no longer current, for example because onPause ran
		// in between, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (scrmislistas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items may have been added during activity_create, so the options menu is
        // invalidated through reflection to make it rebuild with them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are collected in a lazily created list and only turned into real menu entries in
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, returning false means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime culture, so an item named mnuSave
			// raises mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is routed to activity_actionbarhomeclick; every other item goes to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook can change the menu, and true is always returned so the menu is shown.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists, with hasFocus as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click and passes the item's title as the event sender; it always reports
	 * the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hook runs first and can consume the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is handled on a posted message and reported as consumed at
            // once. Other keys are handled synchronously and only consumed if the handler says so.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();hk.keyCode = keyCode;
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
	 * Runs activity_keypress either from a posted message (run) or inline (runDirectly).
	 */
	private class HandleKeyDelayed implements Runnable {
        int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result counts as consumed. A false result on Back finishes the
            // activity here, because the posted path has already returned true to the system.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;   
            }
            return false;
        }
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same order as onKeyDown: the hook first, then activity_keyup only if it exists, where a
        // null or true result consumes the key.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance whose creation never reached afterFirstLayout has no _activity and raises no
        // pause event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (scrmislistas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (scrmislistas) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused, not finishing, is remembered so that the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, there is nothing left for a new instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is raised later on the handler, not inside onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance it was posted for through a weak reference and raises activity_resume
     * only if that instance is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            scrmislistas current = mostCurrent;
            if (current == null || current != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (scrmislistas) Resume **");
            // Checked again after the paused flag and the log, because mostCurrent is read fresh
            // each time.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime handles the result first, then the hook receives only the two codes, without
		// the intent data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and creates this screen's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // One activity_permissionresult event is raised per requested permission, in request
            // order.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Each event gets the permission name and a granted flag, read from grantResults at
            // the same index.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls initializeProcessGlobals on the package's main class through reflection. Any
     * reflection failure is rethrown unchecked, which stops afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The list view of list names; each item's value is the list name, which itemclick and the delete
 * loop compare against.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _lstmislistas = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstarticulos = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldatos = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbotones = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcompartir = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlarticulos = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllistas = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnombre = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmensaje = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllista = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllistas = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitulocompartir = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttienda = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtfecha = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttotal = null;
/**
 * Status picker whose items come from _statuslist, filled in activity_create.
 */
public com.GarsaLin.b4xcombobox _cmbstatus = null;
public anywheresoftware.b4a.objects.collections.List _statuslist = null;
/**
 * Name of the list opened by lstmislistas_itemclick. It is the key used to save, delete and share,
 * and _globals resets it to an empty string.
 */
public static String _currentlistname = "";
public com.GarsaLin.fileprovider _fileprovider = null;
public com.GarsaLin.b4xdialog _dialog = null;
public com.GarsaLin.b4xdatetemplate _datetemplate = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _b4xview = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcalendario = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad2 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * Supplies the consent status, the consent form and the banner size map used by the ad setup.
 */
public com.GarsaLin.adshelper _adshelper = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnguardar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnagregar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncompartir = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnborrar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndsp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntexto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnimg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelacompartir = null;
public b4a.example.dateutils _dateutils = null;
/**
 * References to other modules of the program. This screen reads starter members through _starter:
 * the database, the premium flags and the ad unit ids.
 */
public com.GarsaLin.main _main = null;
public com.GarsaLin.starter _starter = null;
public com.GarsaLin.scrcomprapremium _scrcomprapremium = null;
public com.GarsaLin.scrnuevalista _scrnuevalista = null;
public com.GarsaLin.screditalista _screditalista = null;
public com.GarsaLin.scrmiscategorias _scrmiscategorias = null;
public com.GarsaLin.scrusarlista _scrusarlista = null;
public com.GarsaLin.scrimportar _scrimportar = null;
public com.GarsaLin.scrinfo _scrinfo = null;
public com.GarsaLin.scrstore _scrstore = null;
public com.GarsaLin.nativeactivity _nativeactivity = null;
public com.GarsaLin.scrinformacion _scrinformacion = null;
public com.GarsaLin.scrpremium _scrpremium = null;
public com.GarsaLin.dbutils _dbutils = null;
public com.GarsaLin.xuiviewsutils _xuiviewsutils = null;
/**
 * Loads the layout and starts ads for non-premium users, then styles and sizes the views, lays out
 * the two button rows, fills the status picker and list names, and prepares the date dialog.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _espacios = "";
mostCurrent._fileprovider._initialize(processBA);
mostCurrent._activity.LoadLayout("Lay_MisListas",mostCurrent.activityBA);
// Ads are only set up for non-premium users.
if (mostCurrent._starter._ispremium==Common.False) { 
mostCurrent._adshelper._initialize(processBA);
_checkconsentandaddads();
 };
mostCurrent._lstmislistas.getSingleLineLayout().Label.setTextColor(Common.Colors.Black);
// Shrinks the single-line item text by 4 dip relative to its current size instead of setting an
// absolute size.
mostCurrent._lstmislistas.getSingleLineLayout().Label.setTextSize((float) (mostCurrent._lstmislistas.getSingleLineLayout().Label.getTextSize()-Common.DipToCurrent((int) (4))));
mostCurrent._lstmislistas.getTwoLinesLayout().Label.setTextColor(Common.Colors.Black);
mostCurrent._pnldatos.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlbotones.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Each of the four main buttons is 24% of the width, for example about 259 px on a 1080 px screen.
mostCurrent._btnguardar.setWidth(Common.PerXToCurrent((float) (24),mostCurrent.activityBA));
mostCurrent._btnagregar.setWidth(Common.PerXToCurrent((float) (24),mostCurrent.activityBA));
mostCurrent._btncompartir.setWidth(Common.PerXToCurrent((float) (24),mostCurrent.activityBA));
mostCurrent._btnborrar.setWidth(Common.PerXToCurrent((float) (24),mostCurrent.activityBA));
// Gap between buttons: 4% of the activity width (truncated) split in six.
_espacios = BA.NumberToString(((int) (mostCurrent._activity.getWidth()*0.04))/(double)6);
// Each left edge is the previous button's right edge plus the gap, truncated to int. With a 1080
// px width the gap is 43/6 ≈ 7.17, giving lefts of 7, 273, 539 and 805 for 259 px buttons.
mostCurrent._btnguardar.setLeft((int) (Double.parseDouble(_espacios)));
mostCurrent._btnagregar.setLeft((int) (mostCurrent._btnguardar.getLeft()+mostCurrent._btnguardar.getWidth()+Double.parseDouble(_espacios)));
mostCurrent._btncompartir.setLeft((int) (mostCurrent._btnagregar.getLeft()+mostCurrent._btnagregar.getWidth()+Double.parseDouble(_espacios)));
mostCurrent._btnborrar.setLeft((int) (mostCurrent._btncompartir.getLeft()+mostCurrent._btncompartir.getWidth()+Double.parseDouble(_espacios)));
// The share row (dsp, texto, img, cancel) is laid out the same way from its own left edge, using
// each button's width from the layout.
mostCurrent._btndsp.setLeft((int) (Double.parseDouble(_espacios)));
mostCurrent._btntexto.setLeft((int) (mostCurrent._btndsp.getLeft()+mostCurrent._btndsp.getWidth()+Double.parseDouble(_espacios)));
mostCurrent._btnimg.setLeft((int) (mostCurrent._btntexto.getLeft()+mostCurrent._btntexto.getWidth()+Double.parseDouble(_espacios)));
mostCurrent._btncancelacompartir.setLeft((int) (mostCurrent._btnimg.getLeft()+mostCurrent._btnimg.getWidth()+Double.parseDouble(_espacios)));
mostCurrent._lbltitulocompartir.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlcompartir.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lstmislistas.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._statuslist.Initialize();
// These two strings are the only statuses. itemclick selects the stored status by looking up its
// index in this list.
mostCurrent._statuslist.AddAll(Common.ArrayToList(new String[]{"pendiente","compra realizada"}));
mostCurrent._cmbstatus._setitems(mostCurrent._statuslist);
_loadlistnames();
// The activity is wrapped as a B4XView so the dialog can use it as its parent.
mostCurrent._b4xview = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject()));
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._b4xview);
mostCurrent._dialog._title = "Seleccione la fecha";
mostCurrent._datetemplate._initialize(mostCurrent.activityBA);
// Limits the years the date picker offers.
mostCurrent._datetemplate._minyear = (int) (2023);
mostCurrent._datetemplate._maxyear = (int) (2028);
// Places the calendar icon directly to the right of the date field.
mostCurrent._imgcalendario.setLeft((int) (mostCurrent._txtfecha.getLeft()+mostCurrent._txtfecha.getWidth()));
return "";
}
/**
 * When Back is pressed with the details panel open, it returns to the list panel; otherwise Back
 * finishes the activity. It always returns true, so onKeyDown consumes every key whenever this
 * handler exists.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnldatos.getVisible()==Common.True) { 
mostCurrent._pnldatos.setVisible(Common.False);
mostCurrent._pnllistas.setVisible(Common.True);
 }else {
mostCurrent._activity.Finish();
 };
 };
if (true) return Common.True;
return false;
}
public static String  _activity_resume() throws Exception{
// A non-premium user is sent out of this screen when the starter has set shouldfinish.
if (mostCurrent._starter._ispremium==Common.False && mostCurrent._starter._shouldfinish==Common.True) { 
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * The banner and fixed-size banner callbacks only write the event to the log.
 */
public static String  _bannerad_adclosed() throws Exception{
Common.LogImpl("013959169","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
Common.LogImpl("014024705","BannerAd_AdOpened",0);
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("013893633","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _bannerad_receivead() throws Exception{
Common.LogImpl("013828097","BannerAd_ReceiveAd",0);
return "";
}
public static String  _banneradfixedsize_adclosed() throws Exception{
Common.LogImpl("014221313","BannerAdFixedSize_AdClosed",0);
return "";
}
public static String  _banneradfixedsize_adopened() throws Exception{
Common.LogImpl("014286849","BannerAdFixedSize_AdOpened",0);
return "";
}
public static String  _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("014155777","BannerAdFixedSize_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _banneradfixedsize_receivead() throws Exception{
Common.LogImpl("014090241","BannerAdFixedSize_ReceiveAd",0);
return "";
}
/**
 * Passes the current list name to the edit screen through its static field before starting it, so
 * that screen knows which list to open.
 */
public static String  _btnagregar_click() throws Exception{
com.GarsaLin.screditalista._currentlistname = _currentlistname;
Common.StartActivity(processBA,(Object)(com.GarsaLin.screditalista.getObject()));
return "";
}

/**
 * Starts the delete flow, which returns at its first wait and continues when the message box
 * result arrives.
 */
public static void  _btnborrar_click() throws Exception{
ResumableSub_btnBorrar_Click rsub = new ResumableSub_btnBorrar_Click(null);
rsub.resume(processBA, null);
}
// Asks for confirmation, then deletes the current list and removes it from the list view.
public static class ResumableSub_btnBorrar_Click extends BA.ResumableSub {
public ResumableSub_btnBorrar_Click(com.GarsaLin.scrmislistas parent) {
this.parent = parent;
}
com.GarsaLin.scrmislistas parent;
int _result = 0;
String _sqlstr = "";
int _i = 0;
/**
 * Loop step and inclusive upper bound for the scan over list view indices.
 */
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = (int) (0);
// Shows the confirmation with a positive and a negative button, and the wait below re-enters at
// state 13 with the chosen response.
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Está seguro de borrar esta lista y sus artículos?"),BA.ObjectToCharSequence("Mi Despensa"),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
// result[0] holds the dialog response; only POSITIVE goes on to delete, any other answer ends at
// state 12.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 12;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_sqlstr = "DELETE FROM tblLista WHERE Nombre = ?";
// The header row in tblLista and its article rows in tblLista_Detalles are both deleted by the
// same list name.
parent.mostCurrent._starter._database.ExecNonQuery2(_sqlstr,Common.ArrayToList(new String[]{parent._currentlistname}));
parent.mostCurrent._starter._database.ExecNonQuery2("DELETE FROM tblLista_Detalles WHERE NomLista = ?",Common.ArrayToList(new String[]{parent._currentlistname}));
parent.mostCurrent._pnldatos.setVisible(Common.False);
if (true) break;

case 4:
this.state = 11;
step9 = 1;
// The bound is size minus 1; with an empty list it is -1, so state 14 skips straight to state 11.
limit9 = (int) (parent.mostCurrent._lstmislistas.getSize()-1);
_i = (int) (0) ;
this.state = 14;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// The first item equal to the current name is removed and the loop exits through state 11. For
// items [A, B, C] and name B: i=0 does not match, state 15 raises i to 1, it matches, RemoveAt(1)
// runs, and the count label then shows 2.
if ((parent.mostCurrent._lstmislistas.GetItem(_i)).equals((Object)(parent._currentlistname))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._lstmislistas.RemoveAt(_i);
this.state = 11;
 if (true) break;

case 10:
this.state = 15;
;
if (true) break;

case 11:
this.state = 12;
;
parent.mostCurrent._lbllistas.setText(BA.ObjectToCharSequence(BA.NumberToString(parent.mostCurrent._lstmislistas.getSize())+" listas"));
parent.mostCurrent._pnllistas.setVisible(Common.True);
Common.MsgboxAsync(BA.ObjectToCharSequence("Lista eliminada"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
 if (true) break;

case 12:
this.state = -1;
;
 if (true) break;

case 14:
this.state = 11;
// Generic loop test for either step direction; here the step is always 1, so it runs while i <=
// limit.
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 6;
if (true) break;

case 15:
this.state = 14;
_i = ((int)(0 + _i + step9)) ;
if (true) break;
            }
        }
    }
}
/**
 * Hides the share options and brings back the main buttons; btncompartir does the reverse.
 */
public static String  _btncancelacompartir_click() throws Exception{
mostCurrent._pnlcompartir.setVisible(Common.False);
mostCurrent._pnlbotones.setVisible(Common.True);
return "";
}
public static String  _btncompartir_click() throws Exception{
mostCurrent._pnlbotones.setVisible(Common.False);
mostCurrent._pnlcompartir.setVisible(Common.True);
return "";
}
/**
 * Builds a header with the list name, store and date, plus one "Articulo - Cantidad - Notas" line
 * per article, writes it to the shared folder as <name>.dsp, and sends the file through
 * ACTION_SEND.
 */
public static String  _btndsp_click() throws Exception{
String _outputtext = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _txtfilename = "";
anywheresoftware.b4a.objects.IntentWrapper _txtintent = null;
_outputtext = "Lista: "+mostCurrent._lblnombre.getText()+"\n"+"Tienda: "+mostCurrent._txttienda.getText()+"\n"+"Fecha: "+mostCurrent._txtfecha.getText()+"\n"+"===================================\n";
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject(mostCurrent._starter._database.ExecQuery2("SELECT Articulo, Cantidad, Notas FROM tblLista_Detalles WHERE NomLista=?",new String[]{_currentlistname}));
while (_rs.NextRow()) {
try {
// A row whose read throws is logged and skipped, and the loop moves on to the next row.
_outputtext = _outputtext+_rs.GetString2((int) (0))+" - "+_rs.GetString2((int) (1))+" - "+_rs.GetString2((int) (2))+"\n";
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.LogImpl("013500430",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }
;
_rs.Close();
_txtfilename = _currentlistname+".dsp";
Common.File.WriteString(mostCurrent._fileprovider._sharedfolder,_txtfilename,_outputtext);
_txtintent = new anywheresoftware.b4a.objects.IntentWrapper();
_txtintent.Initialize(_txtintent.ACTION_SEND,"");
_txtintent.SetType("text/plain");
_txtintent.PutExtra("android.intent.extra.STREAM",(Object)(mostCurrent._fileprovider._geturi(_txtfilename)));
// The read grant lets the receiving app open the content URI that the file provider returns.
_txtintent.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(processBA,(Object)(_txtintent.getObject()));
return "";
}
public static String  _btnguardar_click() throws Exception{
// The row is matched by the name shown in lblnombre. The status is saved as the selected item's
// text, and the total is saved as typed.
mostCurrent._starter._database.ExecNonQuery2("UPDATE tblLista SET Tienda = ?, FechaCreacion = ?, status = ?, monto = ? WHERE Nombre = ?",Common.ArrayToList(new Object[]{(Object)(mostCurrent._txttienda.getText()),(Object)(mostCurrent._txtfecha.getText()),(Object)(mostCurrent._cmbstatus._getselecteditem()),(Object)(mostCurrent._txttotal.getText()),(Object)(mostCurrent._lblnombre.getText())}));
Common.MsgboxAsync(BA.ObjectToCharSequence("Lista guardada"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
return "";
}
/**
 * Fills lstarticulos with the list's articles, shows the articles panel, snapshots it to
 * <name>.jpg in the shared folder, switches back to the details panel and shares the image through
 * a chooser.
 */
public static String  _btnimg_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _b4xv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _filepath = "";
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject(mostCurrent._starter._database.ExecQuery2("SELECT Articulo, Cantidad, Notas FROM tblLista_Detalles WHERE NomLista=?",new String[]{_currentlistname}));
// Cleared first so that articles from a previously shared list do not remain in the snapshot.
mostCurrent._lstarticulos.Clear();
mostCurrent._lbllista.setText(BA.ObjectToCharSequence(_currentlistname));
while (_rs.NextRow()) {
try {
// The image lines use "Articulo - Cantidad Notas", with only a space before the notes, unlike the
// .dsp text.
mostCurrent._lstarticulos.AddSingleLine(BA.ObjectToCharSequence(_rs.GetString2((int) (0))+" - "+_rs.GetString2((int) (1))+" "+_rs.GetString2((int) (2))));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.LogImpl("013434893",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }
;
_rs.Close();
mostCurrent._pnldatos.setVisible(Common.False);
mostCurrent._pnlarticulos.setVisible(Common.True);
mostCurrent._pnlcompartir.setVisible(Common.False);
// The snapshot is taken with the articles panel visible and the details and share panels hidden.
mostCurrent._pnlbotones.setVisible(Common.True);
// Snapshot the articles panel to a JPEG and share it.
_b4xv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b4xv = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._pnlarticulos.getObject())));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_b4xv.Snapshot().getObject())));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Opened with append false, so an earlier image of the same list is overwritten.
_out = Common.File.OpenOutput(mostCurrent._fileprovider._sharedfolder,_currentlistname+".jpg",Common.False);
// Written as JPEG at quality 100; the stream is closed before the file is shared.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
mostCurrent._pnlarticulos.setVisible(Common.False);
mostCurrent._pnldatos.setVisible(Common.True);
_filepath = _currentlistname+".jpg";
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize(_shareintent.ACTION_SEND,"");
_shareintent.SetType("image/jpg");
_shareintent.PutExtra("android.intent.extra.STREAM",(Object)(mostCurrent._fileprovider._geturi(_filepath)));
_shareintent.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
_shareintent.WrapAsIntentChooser("Selecciona la app para enviar la imagen");
Common.StartActivity(processBA,(Object)(_shareintent.getObject()));
return "";
}
/**
 * Same header and article lines as the image text, sent inline as EXTRA_TEXT through a chooser
 * instead of as a file.
 */
public static String  _btntexto_click() throws Exception{
String _outputtext = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.IntentWrapper _outputintent = null;
_outputtext = "Lista: "+mostCurrent._lblnombre.getText()+"\n"+"Tienda: "+mostCurrent._txttienda.getText()+"\n"+"Fecha: "+mostCurrent._txtfecha.getText()+"\n"+"===================================\n";
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject(mostCurrent._starter._database.ExecQuery2("SELECT Articulo, Cantidad, Notas FROM tblLista_Detalles WHERE NomLista=?",new String[]{_currentlistname}));
while (_rs.NextRow()) {
try {
_outputtext = _outputtext+_rs.GetString2((int) (0))+" - "+_rs.GetString2((int) (1))+" "+_rs.GetString2((int) (2))+"\n";
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.LogImpl("013303822",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }
;
_rs.Close();
_outputintent = new anywheresoftware.b4a.objects.IntentWrapper();
_outputintent.Initialize(_outputintent.ACTION_SEND,"");
_outputintent.SetType("text/plain");
_outputintent.PutExtra("android.intent.extra.TEXT",(Object)(_outputtext));
_outputintent.WrapAsIntentChooser("Select");
Common.StartActivity(processBA,(Object)(_outputintent.getObject()));
return "";
}
public static String  _showinterstitial() throws Exception{
// Shows the interstitial only when it reports ready; otherwise it only logs.
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 }else {
Common.LogImpl("013762564","no Iad is available",0);
 };
return "";
}
/**
 * Starts the consent flow, which returns at its first wait; the banner is loaded only at its end.
 */
public static void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
// Initializes mobile ads, resolves the consent state and then loads the ads.
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(com.GarsaLin.scrmislistas parent) {
this.parent = parent;
}
com.GarsaLin.scrmislistas parent;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _m = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
// Initialize returns the object whose mobileads_ready event the wait listens for; the flow resumes
// at state 8.
Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 8;
return;
case 8:
this.state = 1;
;
Common.LogImpl("013631492","After MobileAds_Ready",Common.Colors.Magenta);
 if (true) break;

case 1:
this.state = 4;
// Consent information is requested only when the status is UNKNOWN or REQUIRED; otherwise it goes
// straight to the form check.
if (parent.mostCurrent._adshelper._getconsentstatus().equals("UNKNOWN") || parent.mostCurrent._adshelper._getconsentstatus().equals("REQUIRED")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.WaitFor("complete", processBA, this, parent.mostCurrent._adshelper._requestconsentinformation(Common.False));
this.state = 9;
return;
case 9:
this.state = 4;
_success = (Boolean) result[0];
;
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
this.state = 10;
return;
case 10:
this.state = 7;
_success = (Boolean) result[0];
;
 if (true) break;

case 7:
this.state = -1;
// This step is reached after every path, so the banner and interstitial load once the consent
// steps are done, whatever they returned.
Common.LogImpl("013631504","Consent: "+parent.mostCurrent._adshelper._getconsentstatus(),0);
_loadbannerad();
if (true) break;
            }
        }
    }
}
public static void  _complete(boolean _success) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Creates fresh wrappers for every view field so LoadLayout can bind the layout's views to them,
 * and clears the selected list name.
 */
public static String  _globals() throws Exception{
mostCurrent._lstmislistas = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lstarticulos = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnldatos = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbotones = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcompartir = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlarticulos = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnllistas = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblnombre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmensaje = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllista = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllistas = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitulocompartir = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txttienda = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtfecha = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttotal = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmbstatus = new com.GarsaLin.b4xcombobox();
mostCurrent._statuslist = new anywheresoftware.b4a.objects.collections.List();
_currentlistname = "";
mostCurrent._fileprovider = new com.GarsaLin.fileprovider();
mostCurrent._dialog = new com.GarsaLin.b4xdialog();
mostCurrent._datetemplate = new com.GarsaLin.b4xdatetemplate();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._b4xview = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._imgcalendario = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._bannerad2 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adshelper = new com.GarsaLin.adshelper();
mostCurrent._btnguardar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnagregar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncompartir = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnborrar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndsp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntexto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnimg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancelacompartir = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _iad_adclosed() throws Exception{
Common.LogImpl("014483457","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
Common.LogImpl("014548993","Opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("014417921","Failed: "+_errorcode,0);
return "";
}
/**
 * The interstitial is shown as soon as it arrives. An exception from Show is logged and not
 * rethrown.
 */
public static String  _iad_receivead() throws Exception{
Common.LogImpl("014352385","IAd received. Now wait for the right moment to show the ad.",0);
try {
mostCurrent._iad.Show(mostCurrent.activityBA);
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
Common.LogImpl("014352389",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Starts the date picker flow, which resumes once the dialog closes.
 */
public static void  _imgcalendario_click() throws Exception{
ResumableSub_imgCalendario_Click rsub = new ResumableSub_imgCalendario_Click(null);
rsub.resume(processBA, null);
}
// Shows the date picker dialog and writes the chosen date into txtFecha.
public static class ResumableSub_imgCalendario_Click extends BA.ResumableSub {
public ResumableSub_imgCalendario_Click(com.GarsaLin.scrmislistas parent) {
this.parent = parent;
}
com.GarsaLin.scrmislistas parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Only a cancel button text is given; the wait re-enters at state 5 with the dialog result.
Common.WaitFor("complete", processBA, this, parent.mostCurrent._dialog._showtemplate(parent.mostCurrent._datetemplate,"","","CANCEL"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The picked date, in ticks, is formatted with the current date format before it is written to the
// field.
parent.mostCurrent._txtfecha.setText(BA.ObjectToCharSequence(DateTime.Date(parent.mostCurrent._datetemplate._getdate())));
 if (true) break;

case 4:
this.state = -1;
;
 if (true) break;
            }
        }
    }
}
/**
 * Adds every name from tblLista in result order and then shows the count, for example "3 listas".
 * It adds without clearing, and activity_create calls it once.
 */
public static String  _loadlistnames() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
int _i = 0;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery("SELECT nombre FROM tblLista")));
// The bound is rowCount minus 1; for zero rows it is -1 and no item is added.
final int _last = (int) (_rs.getRowCount()-1);
for (_i = 0; _i <= _last; _i++) {
_rs.setPosition(_i);
mostCurrent._lstmislistas.AddSingleLine(BA.ObjectToCharSequence(_rs.GetString2((int) (0))));
}
_rs.Close();
mostCurrent._lbllistas.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._lstmislistas.getSize())+" listas"));
return "";
}
/**
 * Sizes and places the banner from the helper's map (native, width, height), then creates and
 * loads the interstitial.
 */
public static String  _loadbannerad() throws Exception{
anywheresoftware.b4a.objects.collections.Map _adsmap = null;
_adsmap = new anywheresoftware.b4a.objects.collections.Map();
_adsmap = mostCurrent._adshelper._getbannersize();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd",mostCurrent._starter._bannerunitid,_adsmap.Get((Object)("native")));
// Banner is placed at the bottom of the screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-BA.ObjectToNumber(_adsmap.Get((Object)("height")))),(int) (BA.ObjectToNumber(_adsmap.Get((Object)("width")))),(int) (BA.ObjectToNumber(_adsmap.Get((Object)("height")))));
mostCurrent._bannerad.LoadAd();
// The interstitial is loaded here and shown by iad_receivead when it arrives.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._starter._interstitialunitid);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Opens the details panel for the tapped list: it remembers its name, reads its tblLista row and
 * fills the fields from it.
 */
public static String  _lstmislistas_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_currentlistname = BA.ObjectToString(_value);
// SELECT * is read by position below: 1 store, 2 date, 3 status, 4 total. The code therefore
// depends on the table's column order.
_rs.setObject(mostCurrent._starter._database.ExecQuery2("SELECT * FROM tblLista WHERE nombre = ?",new String[]{BA.ObjectToString(_value)}));
_rs.setPosition((int) (0));
mostCurrent._pnllistas.setVisible(Common.False);
mostCurrent._lblnombre.setText(BA.ObjectToCharSequence(_value));
mostCurrent._lblmensaje.setVisible(Common.False);
mostCurrent._txttienda.setText(BA.ObjectToCharSequence(_rs.GetString2((int) (1))));
mostCurrent._txtfecha.setText(BA.ObjectToCharSequence(_rs.GetString2((int) (2))));
// The stored status text is mapped back to its index in the picker's items.
mostCurrent._cmbstatus._setselectedindex(mostCurrent._cmbstatus._indexof(_rs.GetString2((int) (3))));
mostCurrent._txttotal.setText(BA.ObjectToCharSequence(_rs.GetString2((int) (4))));
_rs.Close();
mostCurrent._pnldatos.setVisible(Common.True);
return "";
}
public static String  _openad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("014680065",("OpenAd_FailedToReceiveAd ErrorCode="+Common.SmartStringFormatter("",(Object)(_errorcode))+""),Common.Colors.Green);
return "";
}
public static String  _openad_receivead() throws Exception{
Common.LogImpl("014614529","OpenAd_ReceiveAd",Common.Colors.Green);
return "";
}
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("014811137",("RewardAd_FailedToReceiveAd ErrorCode="+Common.SmartStringFormatter("",(Object)(_errorcode))+""),Common.Colors.Green);
return "";
}
public static String  _rewardad_receivead() throws Exception{
Common.LogImpl("014745601","RewardAd_ReceiveAd",Common.Colors.Green);
return "";
}
/**
 * Reads the reward's amount and type through reflection on the event item and logs them.
 */
public static String  _rewardad_rewarded(Object _item) throws Exception{
JavaObject _jo = null;
int _amount = 0;
String _type = "";
Common.LogImpl("014876674","RewardAd_Rewarded",Common.Colors.Green);
_jo = new JavaObject();
_jo = (JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _item));
_amount = (int) (BA.ObjectToNumber(_jo.RunMethod("getAmount",(Object[])(Common.Null))));
_type = BA.ObjectToString(_jo.RunMethod("getType",(Object[])(Common.Null)));
Common.LogImpl("014876678","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type,0);
return "";
}
public static String  _rewardedinterstitialad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("015007745",("RewardedInterstitialAd_FailedToReceiveAd ErrorCode="+Common.SmartStringFormatter("",(Object)(_errorcode))+""),Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_receivead() throws Exception{
Common.LogImpl("014942209","RewardInterstitialAd_ReceiveAd",Common.Colors.Green);
return "";
}
/**
 * Same reflection-based logging as the reward handler, for the rewarded interstitial event.
 */
public static String  _rewardedinterstitialad_rewarded(Object _item) throws Exception{
JavaObject _jo = null;
int _amount = 0;
String _type = "";
Common.LogImpl("015073281","RewardedInterstitialAd_Rewarded",Common.Colors.Green);
_jo = new JavaObject();
_jo = (JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _item));
_amount = (int) (BA.ObjectToNumber(_jo.RunMethod("getAmount",(Object[])(Common.Null))));
_type = BA.ObjectToString(_jo.RunMethod("getType",(Object[])(Common.Null)));
Common.LogImpl("015073285","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type,0);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _btnpdf_click() throws Exception{
return "";
}
public static void  _mobileads_ready() throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
