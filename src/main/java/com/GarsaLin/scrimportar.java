/*
 * Imports a list from a text file the user picks and saves it as a new list in the app database.
 * The Android lifecycle callbacks build one process-wide BA and, once the root layout has a size,
 * a per-activity BA. They then raise named events (globals, activity_create, activity_resume, key,
 * menu and permission events), which the static underscore-prefixed methods handle. Those handlers
 * share state through the static mostCurrent instance and the static name, store and date strings.
 * A picked file goes from the content chooser into cc_result, which fills the list view; the
 * create button then runs crearlista, which checks the name, inserts the list row and passes the
 * entries to the CrearDetalles resumable sub, while non-premium users also get the
 * consent-then-ads sub from activity_create.
 */
package com.GarsaLin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class scrimportar extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set, and read by the static event handlers below.
	 */
	public static scrimportar mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, and reset in every onCreate so the poll
	 * runs again for a new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; that event gets it as
	 * its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context, built by the first onCreate and reused by later instances; events are
	 * raised through it and it tracks whether the activity is paused.
	 */
	public static BA processBA;
    /**
     * Per-instance context bound to the layout. It stays null until afterFirstLayout, and onResume
     * uses that to tell creation apart from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so
     * that one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached activity_keypress lookup, null until the first key press; onKeyUpSubExist does the
     * same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

public Common __c = null;
public anywheresoftware.b4a.phone.Phone.ContentChooser _contentchooser = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttest = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnombre = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnombre = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltienda = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfecha = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnueva = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstlista = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncrear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelacrear = null;
/**
 * Header values of the imported list: filled from the file in cc_result, then read back from the
 * labels in crearlista.
 */
public static String _listname = "";
public static String _storename = "";
public static String _listdate = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnllista = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimportar = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banneradfixedsize = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public com.GarsaLin.adshelper _adshelper = null;
public b4a.example.dateutils _dateutils = null;
public com.GarsaLin.main _main = null;
public com.GarsaLin.starter _starter = null;
public com.GarsaLin.scrcomprapremium _scrcomprapremium = null;
public com.GarsaLin.scrnuevalista _scrnuevalista = null;
public com.GarsaLin.screditalista _screditalista = null;
public com.GarsaLin.scrmiscategorias _scrmiscategorias = null;
public com.GarsaLin.scrmislistas _scrmislistas = null;
public com.GarsaLin.scrusarlista _scrusarlista = null;
public com.GarsaLin.scrinfo _scrinfo = null;
public com.GarsaLin.scrstore _scrstore = null;
public com.GarsaLin.nativeactivity _nativeactivity = null;
public com.GarsaLin.scrinformacion _scrinformacion = null;
public com.GarsaLin.scrpremium _scrpremium = null;
public com.GarsaLin.dbutils _dbutils = null;
public com.GarsaLin.xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA, loads its event subs and stores the
		// display density used for dip scaling. Later instances reuse it and instead finish a
		// previous paused instance that is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.GarsaLin", "com.GarsaLin.scrimportar");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (scrimportar).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout raises activity_resume, and
        // the shared link to an older activity context is cleared during creation.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before setContentView, so the title is removed before
        // the layout is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so this instance's WaitForLayout starts polling; the poll is posted with a 5 ms
		// delay only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout
	 * once. It stops early when layout was already handled or no instance is current.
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
			// Writing the measured height and width into the layout parameters fixes the root at
			// that pixel size for the views loaded later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout. It builds the per-activity BA, publishes it
	 * weakly in the shared process context, and raises globals, activity_create and
	 * activity_resume in that order. It does nothing when another instance has become current in
	 * the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.GarsaLin", "com.GarsaLin.scrimportar");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared ViewWrapper id counter before this activity's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation; CREATE hands over both
        // contexts, the activity wrapper, the density and the activity, and then the wrapper is
        // set up again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.GarsaLin.scrimportar", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals of the package's main class run by reflection first. Then the globals
        // event fills the view wrappers that activity_create uses.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (scrimportar) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// After activity_create, the second mostCurrent check skips the resume step when the
		// create handler left another instance, or none, as current.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (scrimportar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on Honeycomb or later, so the
        // menu is rebuilt with items added during create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects items in order for onCreateOptionsMenu. The list is made on first use, so it stays
	 * null when no item is added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists; a missing action bar just prints the
            // exception.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over menu creation completely. With no collected items,
		// false is returned and no menu is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem item : menuItems) {
			android.view.MenuItem menuitem = menu.add(item.title);
			if (item.drawable != null)
                menuitem.setIcon(item.drawable);
            // setShowAsAction exists from Honeycomb on, so it is called by reflection and only for
            // items flagged addToBar.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (item.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuitem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA's culture and the listener adds "_click", so an
			// item with event name "mnuSave" raises "mnusave_click".
			menuitem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; any other
    // item goes to the platform default.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // The hook's return value is ignored; returning true keeps the menu shown.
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
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
 	/**
 	 * Bound to one menu item: raises its click event through raiseEventFromUI with the item title
 	 * as sender, and always consumes the click.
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
    /**
     * The class object that modules pass to StartActivity to open this screen, in the same way
     * main.getObject is used below.
     */
    public static Class<?> getObject() {
		return scrimportar.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// the back key is handled later so that the activity can still be finished afterwards
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler at once; a key it does not consume falls through to
				// the platform default.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for one key code, either posted later for the back key or called
     * directly.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result or true consumes the key. A false result on back finishes the activity
            // here, because onKeyDown already returned true for the posted back key. Other keys
            // return false.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
        
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same order as onKeyDown: hook first, then a cached handler lookup, where a null or true
        // result consumes the key.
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
		// setIntent makes later getIntent calls see the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause during creation raises nothing. A
        // pause of an instance that is not current is ignored too.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (scrimportar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (scrimportar) Pause event (activity is not paused). **");
        // activity_pause gets whether the activity is finishing as its user-closed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A normal pause marks the activity paused and clears mostCurrent; with dontPause both
        // stay, so handlers keep working.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is kept as previousOne, so that a later onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// previousOne is cleared on any destroy, whichever instance it pointed to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, and only if the instance it was made for is still current. The
     * weak reference lets a finished activity be collected meanwhile.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new  WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (scrimportar) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes through processBA first; the hook then gets the request and result codes
		// but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which _globals handles by creating fresh wrappers on mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// One event is raised per permission, in order, and grantResults must be at least as
			// long as permissions.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}
    /**
     * Calls initializeProcessGlobals on the package's main class by reflection. Any failure, such
     * as a missing class or method, is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Loads the Lay_Importar layout and starts ad setup only for non-premium users. It gives the
 * chooser the CC prefix so that picks arrive in cc_result, and it sizes the list view.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Lay_Importar",mostCurrent.activityBA);
if (mostCurrent._starter._ispremium==Common.False) { 
mostCurrent._adshelper._initialize(processBA);
_checkconsentandaddads();};
mostCurrent._contentchooser.Initialize("CC");
mostCurrent._lstlista.getSingleLineLayout().Label.setTextColor(Common.Colors.Black);
mostCurrent._lstlista.getTwoLinesLayout().Label.setTextColor(Common.Colors.Black);
mostCurrent._lstlista.getSingleLineLayout().Label.setTextSize((float) (18));
// The list fills the space from its top down to 168 dip (100 + 17 + 51) above the bottom. Example:
// height 1920 px, top 200 px, density 2 gives 1920 − 200 − 336 = 1384 px.
mostCurrent._lstlista.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._lstlista.getTop()-Common.DipToCurrent((int) (100+17+51))));
// Centres the import panel horizontally: half the screen width minus half the panel width. A 1080
// px screen and a 600 px panel give a left of 240 px.
mostCurrent._pnlimportar.setLeft((int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._pnlimportar.getWidth()/(double)2)));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// A non-premium user with shouldfinish set leaves this screen on every resume.
if (mostCurrent._starter._ispremium==Common.False && mostCurrent._starter._shouldfinish==Common.True) { 
mostCurrent._activity.Finish();};
return "";
}
/**
 * These banner callbacks and the ad callbacks further down only write to the log; iad_receivead is
 * the one that also acts.
 */
public static String  _banneradfixedsize_adclosed() throws Exception{
Common.LogImpl("019005441","BannerAdFixedSize_AdClosed",0);
return "";
}
public static String  _banneradfixedsize_adopened() throws Exception{
Common.LogImpl("019070977","BannerAdFixedSize_AdOpened",0);
return "";
}
public static String  _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("018939905","BannerAdFixedSize_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _banneradfixedsize_receivead() throws Exception{
Common.LogImpl("018874369","BannerAdFixedSize_ReceiveAd",0);
return "";
}
public static String  _bannerad_adclosed() throws Exception{
Common.LogImpl("018743297","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
Common.LogImpl("018808833","BannerAd_AdOpened",0);
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("018677761","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _bannerad_receivead() throws Exception{
Common.LogImpl("018612225","BannerAd_ReceiveAd",0);
return "";
}
/**
 * Leaves the rename mode that crearlista set up. It hides the rename controls, clears the typed
 * name, shows the list panel and puts the create button back at 10 dip left, 50 dip top.
 */
public static String  _btncancelacrear_click() throws Exception{
mostCurrent._btncancelacrear.setVisible(Common.False);
mostCurrent._txtnombre.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtnombre.setVisible(Common.False);
mostCurrent._lblnueva.setVisible(Common.False);
mostCurrent._pnllista.setVisible(Common.True);
mostCurrent._btncrear.setTop(Common.DipToCurrent((int) (50)));
mostCurrent._btncrear.setLeft(Common.DipToCurrent((int) (10)));
return "";
}
/**
 * Closes this screen and opens the main activity.
 */
public static String  _btncancelar_click() throws Exception{
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _btncrear_click() throws Exception{
_crearlista();
return "";
}
/**
 * Opens the system content picker for any MIME type; the result arrives in cc_result through the
 * CC prefix.
 */
public static String  _btnimportar_click() throws Exception{
mostCurrent._contentchooser.Show(processBA,"*/*","Selecciona una lista dsp");
return "";
}
/**
 * Shows the interstitial only once it is loaded; otherwise it only logs.
 */
public static String  _showinterstitial() throws Exception{
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
}else { 
Common.LogImpl("018546692","no Iad is available",0);
};
return "";
}
/**
 * A cancelled pick does nothing. Otherwise the file is read as lines, checked, and copied into the
 * list view. Its first three lines become the labels before the panels switch.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.collections.List _lista = null;
int _i = 0;
if (_success) { 
_lista = new anywheresoftware.b4a.objects.collections.List();
try {
// Any read failure shows the invalid-file message and ends the handler.
_lista = Common.File.ReadList(_dir,_filename);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.MsgboxAsync(BA.ObjectToCharSequence("Archivo de lista invalido, asegurese de seleccionar un archivo dsp valido creado con esta app"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
if (true) return "";
 };
// the first two lines of a list file hold the list name and the store
try {
// The prefixes checked are "Lista:" (6 characters) and "Tienda:" (7). A shorter line, or a file
// with fewer than two lines, throws instead and reaches the catch below, which shows the same
// message.
if (BA.ObjectToString(_lista.Get((int) (0))).substring((int) (0),(int) (6)).equals("Lista:")==Common.False || BA.ObjectToString(_lista.Get((int) (1))).substring((int) (0),(int) (7)).equals("Tienda:")==Common.False) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Archivo de lista invalido, asegurese de seleccionar un archivo dsp valido creado con esta app"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
if (true) return "";
 };
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
Common.LogImpl("018022425",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
Common.MsgboxAsync(BA.ObjectToCharSequence("Archivo de lista invalido, asegurese de seleccionar un archivo dsp valido creado con esta app"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
if (true) return "";
 };
{
final int step17 = 1;
final int limit17 = (int) (_lista.getSize()-1);
// Every line, header included, goes into the list view; the header lines are taken out further
// down.
for (_i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
mostCurrent._lstlista.AddSingleLine(BA.ObjectToCharSequence(_lista.Get(_i)));
 }
};
// The prefix including its trailing space is removed, so "Lista: Semana" becomes "Semana"; the
// same is done for the store and date lines.
_listname = BA.ObjectToString(mostCurrent._lstlista.GetItem((int) (0)));
_listname = _listname.replace("Lista: ","");
_storename = BA.ObjectToString(mostCurrent._lstlista.GetItem((int) (1)));
_storename = _storename.replace("Tienda: ","");
_listdate = BA.ObjectToString(mostCurrent._lstlista.GetItem((int) (2)));
_listdate = _listdate.replace("Fecha: ","");
mostCurrent._lblnombre.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._lstlista.GetItem((int) (0))).replace("Lista: ","")));
mostCurrent._lbltienda.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._lstlista.GetItem((int) (1))).replace("Tienda: ","")));
mostCurrent._lblfecha.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._lstlista.GetItem((int) (2))).replace("Fecha: ","")));
// drop the header lines, only the items stay in the list
mostCurrent._lstlista.RemoveAt((int) (3));
// Removing from index 3 down to 0 keeps the lower indices in place, so exactly the first four
// entries go.
mostCurrent._lstlista.RemoveAt((int) (2));
mostCurrent._lstlista.RemoveAt((int) (1));
mostCurrent._lstlista.RemoveAt((int) (0));
mostCurrent._pnlimportar.setVisible(Common.False);
mostCurrent._pnllista.setVisible(Common.True);
// For non-premium users the fixed-size banner is hidden once the list panel shows.
if (mostCurrent._starter._ispremium==Common.False) { 
mostCurrent._banneradfixedsize.setVisible(Common.False);};
mostCurrent._btncrear.setVisible(Common.True);
 };
return "";
}
/**
 * Starts the consent and ads sub, which runs until its first WaitFor and continues when each
 * awaited event arrives.
 */
public static void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
/**
 * State 0 initializes mobile ads and waits for mobileads_ready, then 8 logs and moves to 1. State
 * 1 asks for consent information when the status is UNKNOWN or REQUIRED (3, resumed at 9), and 4
 * shows the form when consent is REQUIRED and a form is available (6, resumed at 10). State 7 logs
 * the status and adds the ad views; -1 ends the sub.
 */
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(com.GarsaLin.scrimportar parent) {
this.parent = parent;
}
com.GarsaLin.scrimportar parent;
AdViewWrapper.MobileAdsWrapper _m = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
// Each case sets its next state before doing its work; a case that waits sets the resume state and
// returns, so the next resume call enters that case.
this.state = 1;
_m = new AdViewWrapper.MobileAdsWrapper();
Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 8;
return;
case 8:
this.state = 1;
Common.LogImpl("018415620","After MobileAds_Ready",Common.Colors.Magenta);
break;
case 1:
this.state = 4;
// consent information is requested while the status is not known yet or consent is required
if (mostCurrent._adshelper._getconsentstatus().equals("UNKNOWN") || mostCurrent._adshelper._getconsentstatus().equals("REQUIRED")) { 
this.state = 3;
}
break;
case 3:
this.state = 4;
Common.WaitFor("complete", processBA, this, mostCurrent._adshelper._requestconsentinformation(Common.False));
this.state = 9;
return;
case 9:
this.state = 4;
_success = (Boolean) result[0];
break;
case 4:
this.state = 7;
if (mostCurrent._adshelper._getconsentstatus().equals("REQUIRED") && mostCurrent._adshelper._isconsentformavailable()) { 
this.state = 6;
}
break;
case 6:
this.state = 7;
Common.WaitFor("complete", processBA, this, mostCurrent._adshelper._showconsentform());
this.state = 10;
return;
case 10:
this.state = 7;
_success = (Boolean) result[0];
break;
case 7:
this.state = -1;
Common.LogImpl("018415632","Consent: "+mostCurrent._adshelper._getconsentstatus(),0);
_addadviews();
break;
            }
        }
    }
}
/**
 * Adds two banners and loads an interstitial. The fixed 300×250 dip banner is centred with its top
 * 350 dip above the bottom; on a 1080 px wide screen at density 3 its left is (1080 − 900) / 2 =
 * 90 px. The second banner takes its size from the helper map's native, width and height keys and
 * sits at the left edge, flush with the bottom.
 */
public static String  _addadviews() throws Exception{
anywheresoftware.b4a.objects.collections.Map _bnrsize = null;
_bnrsize = new anywheresoftware.b4a.objects.collections.Map();
_bnrsize = mostCurrent._adshelper._getbannersize();
mostCurrent._banneradfixedsize.Initialize2(mostCurrent.activityBA,"BannerAdFixedSize",mostCurrent._starter._bannerunitid,AdViewWrapper.SIZE_IAB_MRECT);
mostCurrent._activity.AddView(mostCurrent._banneradfixedsize.getObject(),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (300)))/(double)2),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (350)),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (250)));
mostCurrent._banneradfixedsize.LoadAd();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd",mostCurrent._starter._bannerunitid,_bnrsize.Get((Object)("native")));
mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(),(int) (0),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-BA.ObjectToNumber(_bnrsize.Get((Object)("height")))),(int) (BA.ObjectToNumber(_bnrsize.Get((Object)("width")))),(int) (BA.ObjectToNumber(_bnrsize.Get((Object)("height")))));
mostCurrent._bannerad.LoadAd();
// When the interstitial has loaded, iad_receivead shows it straight away.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._starter._interstitialunitid);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Empty handlers whose names match the events given to WaitFor in this file.
 */
public static void  _complete(boolean _success) throws Exception{
}
public static void  _mobileads_ready() throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Reads the header values back from the labels and takes the imported name, or the typed one in
 * rename mode. The list is inserted only when _listexists reports no such name.
 */
public static String  _crearlista() throws Exception{
String _newlistname = "";
_listname = mostCurrent._lblnombre.getText();
_storename = mostCurrent._lbltienda.getText();
_listdate = mostCurrent._lblfecha.getText();
// a new name is typed in only after the imported name turned out to exist already
if (mostCurrent._txtnombre.getVisible()==Common.False) { 
_newlistname = _listname;}
else {
_newlistname = mostCurrent._txtnombre.getText();
// A blank or whitespace-only typed name is rejected before any database work.
if ((_newlistname.trim()).equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Ingrese un nombre para la lista"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
if (true) return "";
 };
 };
if (_listexists(_newlistname)==Common.False) { 
try {
// The new row holds name, store, date, the status "pendiente" and 0, and then the entries are
// inserted. A failure here shows the error and returns to the main screen.
mostCurrent._starter._database.ExecNonQuery2("INSERT INTO tblLista VALUES(?, ?, ?,?,?)",Common.ArrayToList(new Object[]{(Object)(_newlistname),(Object)(_storename),(Object)(_listdate),(Object)("pendiente"),(Object)(0)}));
_creardetalles(_newlistname);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
Common.LogImpl("018153496",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
}else {
// An existing name switches to rename mode. The list panel hides, the name field and cancel button
// show, and create moves to the cancel button's row, 10 dip to its right.
Common.MsgboxAsync(BA.ObjectToCharSequence("Ya existe una lista con el nombre '"+_newlistname+"' , por favor elija un nuevo nombre"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
mostCurrent._pnllista.setVisible(Common.False);
mostCurrent._txtnombre.setVisible(Common.True);
mostCurrent._lblnueva.setVisible(Common.True);
mostCurrent._btncancelacrear.setVisible(Common.True);
mostCurrent._btncrear.setTop(mostCurrent._btncancelacrear.getTop());
mostCurrent._btncrear.setLeft((int) (mostCurrent._btncancelacrear.getLeft()+mostCurrent._btncancelacrear.getWidth()+Common.DipToCurrent((int) (10))));
 };
return "";
}
/**
 * Starts the entry insert sub for the given name; it runs straight through until the closing
 * message box waits.
 */
public static void  _creardetalles(String _listname) throws Exception {
ResumableSub_CrearDetalles rsub = new ResumableSub_CrearDetalles(null,_listname);
rsub.resume(processBA, null);
}
/**
 * State 0 clears working values, and 1 and 3 set catchState 9. State 4 sets up the loop over the
 * list view entries, 11 tests the index, 6 inserts one entry and 12 advances. Then 7 leads to 10,
 * which shows the saved message and waits, and 13 clears the screen and opens main.
 */
public static class ResumableSub_CrearDetalles extends BA.ResumableSub {
public ResumableSub_CrearDetalles(com.GarsaLin.scrimportar parent,String _listname) {
this.parent = parent;
this._listname = _listname;
}
com.GarsaLin.scrimportar parent;
String _listname;
int limit;
int step;
String _sqlstr = "";
int _i = 0;
String _article = "";
String _qty = "";
String _notes = "";
String _purchased = "";
int _t1 = 0;
int _t2 = 0;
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
_sqlstr = "";
// This clears the class's static _listname, not this sub's _listname field, which the inserts
// still use.
parent.mostCurrent._listname = "";
_article = "";
_qty = "";
_notes = "";
_purchased = "";
_t1 = 0;
_t2 = 0;
break;

case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 9;
break;

case 4:
this.state = 7;
this.step = 1;
this.limit = (int) (parent.mostCurrent._lstlista.getSize()-1);
_i = (int) (0);
this.state = 11;
break;
case 11:
this.state = 7;
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 6;
break;

case 6:
this.state = 12;
// each item reads "article - quantity - notes"
_sqlstr = "INSERT INTO tblLista_Detalles VALUES(?,?,?,?,?)";
// Example "Leche - 2 - light": t1 = 5, t2 = 9, so article is "Leche", quantity "2" and notes
// "light". An entry without two separators makes substring throw, which leads to state 9.
_t1 = BA.ObjectToString(parent.mostCurrent._lstlista.GetItem(_i)).indexOf(" - ");
_t2 = BA.ObjectToString(parent.mostCurrent._lstlista.GetItem(_i)).indexOf(" - ",(int) (_t1+3));
_article = BA.ObjectToString(parent.mostCurrent._lstlista.GetItem(_i)).substring((int) (0),_t1);
_qty = BA.ObjectToString(parent.mostCurrent._lstlista.GetItem(_i)).substring((int) (_t1+3),_t2);
_notes = BA.ObjectToString(parent.mostCurrent._lstlista.GetItem(_i)).substring((int) (_t2+3));
_purchased = "false";
// Each row binds the list name, article, quantity, notes and the string "false".
parent.mostCurrent._starter._database.ExecNonQuery2(_sqlstr,Common.ArrayToList(new Object[]{(Object)(_listname),(Object)(_article),(Object)(_qty),(Object)(_notes),(Object)(_purchased)}));
break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + this.step));
break;

case 7:
this.state = 10;
break;

case 9:
this.state = -1;
this.catchState = 0;
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
Common.LogImpl("018284566",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 10:
this.state = -1;
this.catchState = 0;
_result = 0;
Common.MsgboxAsync(BA.ObjectToCharSequence("Lista guardada"),BA.ObjectToCharSequence("Listo"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
this._result = (Integer) result[0];
// Runs after the user closes the saved message: clears the list, hides create, closes this screen
// and opens main.
parent.mostCurrent._lstlista.Clear();
parent.mostCurrent._listname = "";
parent.mostCurrent._btncrear.setVisible(Common.False);
parent.mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(parent.mostCurrent._main.getObject()));
break;

            }
        }
        catch (Exception e) {
			// With catchState 0 the exception propagates. Otherwise control moves to catchState (9
			// inside the insert loop), which reports the error and ends the sub. Rows inserted
			// before it stay, and the screen stays without the saved message.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			processBA.setLastException(e);
		}
    }
}
}
/**
 * Puts new wrappers and a new adshelper on mostCurrent and clears the header strings; it runs from
 * the globals event, before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._contentchooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
mostCurrent._txttest = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtnombre = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblnombre = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltienda = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblfecha = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnueva = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lstlista = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btncrear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancelacrear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listname = "";
mostCurrent._storename = "";
mostCurrent._listdate = "";
mostCurrent._pnllista = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlimportar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._banneradfixedsize = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adshelper = new com.GarsaLin.adshelper();
return "";
}
public static String  _iad_adclosed() throws Exception{
Common.LogImpl("019267585","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
Common.LogImpl("019333121","Opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("019202049","Failed: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
// The interstitial is shown as soon as it has loaded, and a failure to show it is only logged.
Common.LogImpl("019136513","IAd received. Now wait for the right moment to show the ad.",0);
try {
mostCurrent._iad.Show(mostCurrent.activityBA);
 } 
       catch (Exception e263) {
			processBA.setLastException(e263);
Common.LogImpl("019136517",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Counts the tblLista rows with this name and returns true only when the count is exactly 1. The
 * count arrives as a string and is parsed as a double before the int cast. A query failure shows
 * the error and returns false.
 */
public static boolean  _listexists(String _listname) throws Exception{
int _listcount = 0;
try {
_listcount = (int)(Double.parseDouble(mostCurrent._starter._database.ExecQuerySingleResult2("SELECT COUNT(Nombre) FROM tblLista WHERE Nombre=?",new String[]{_listname})));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
Common.LogImpl("018219021",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
if (true) return Common.False;
 };
return _listcount==1;
}
public static String  _openad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("019464193","OpenAd_FailedToReceiveAd ErrorCode="+Common.SmartStringFormatter("",(Object)(_errorcode)),Common.Colors.Green);
return "";
}
public static String  _openad_receivead() throws Exception{
Common.LogImpl("019398657","OpenAd_ReceiveAd",Common.Colors.Green);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _rewardedinterstitialad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("019595265","RewardedInterstitialAd_FailedToReceiveAd ErrorCode="+Common.SmartStringFormatter("",(Object)(_errorcode)),Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_receivead() throws Exception{
Common.LogImpl("019529729","RewardInterstitialAd_ReceiveAd",Common.Colors.Green);
return "";
}
/**
 * Reads the amount and type by calling getAmount and getType on the reward object, and only logs
 * them.
 */
public static String  _rewardedinterstitialad_rewarded(Object _reward) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int _amount = 0;
String _type = "";
Common.LogImpl("019660801","RewardedInterstitialAd_Rewarded",Common.Colors.Green);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _reward);
_amount = (int)(BA.ObjectToNumber(_jo.RunMethod("getAmount",(Object[]) Common.Null)));
_type = BA.ObjectToString(_jo.RunMethod("getType",(Object[]) Common.Null));
Common.LogImpl("019660805","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type,0);
return "";
}
}
