/*
 * Runs the screen where the user creates, lists and deletes custom categories and their articles,
 * stored in tblCategoria and tblArticulos through the database object held by the starter module.
 * Android lifecycle, menu and key callbacks are forwarded as named events to the static subs
 * through the shared processBA, and mostCurrent points at the live instance those subs act on.
 * Creation waits for the first layout pass, then runs globals, activity_create and activity_resume
 * in that order. Three panels take turns being visible: the category list, the new-category form
 * and the selected category's articles. Non-premium sessions get item limits and ads loaded after
 * a consent check.
 */
package com.GarsaLin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class scrmiscategorias extends Activity implements B4AActivity{
	/**
	 * Instance the static subs read and write through; set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, so it is null while the screen is paused.
	 */
	public static scrmiscategorias mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout; reset in every onCreate so each new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has run; passed to activity_create as
	 * its first-time flag and used to raise the SHELL event only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it if it
     * is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the screen marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists (and below, activity_keyup); null means not
     * looked up yet, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcategoria = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtarticulo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncrear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncrearcat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncrearart = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelarart = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcategorias = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlarticulos = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstmiscategorias = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstarticulos = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcategoria = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banneradfixedsize = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public adshelper _adshelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbtn = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public scrcomprapremium _scrcomprapremium = null;
public scrnuevalista _scrnuevalista = null;
public screditalista _screditalista = null;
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
	 * Builds the process-wide BA only when none exists; on later creations it finishes a leftover
	 * earlier instance instead. The screen stays marked paused until afterFirstLayout raises the
	 * resume event, and the title feature is requested before setContentView, where Android
	 * requires window features to be set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.GarsaLin", "com.GarsaLin.scrmiscategorias");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (scrmiscategorias).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the link to the old activity BA so nothing targets it until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When the starter helper returns true, WaitForLayout is queued here after 5 ms; when it
        // returns false it is not posted from this method.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the content layout has a non-zero width, then pins its layout params
	 * to the measured size and hands over to afterFirstLayout once. It exits quietly if the layout
	 * was already handled or no instance is current.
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
			// Copies the measured size, for example 1080 by 1920 pixels, into the layout params so
			// they hold fixed numbers instead of the match-parent values set by setContentView.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the creation sequence: new activity BA bound to the layout, view ids restarted, shell
	 * events in shell mode, process and screen globals, activity_create with the first-time flag,
	 * then activity_resume. An instance that is no longer mostCurrent does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity BA belongs to this instance and its layout with processBA as parent; a weak
		// link to it is published in the shared process BA.
		activityBA = new BA(this, layout, processBA, "com.GarsaLin", "com.GarsaLin.scrmiscategorias");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.GarsaLin.scrmiscategorias", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals run before the screen's globals, and initializeGlobals recreates the
		// view wrappers before activity_create uses them.
		initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (scrmiscategorias) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs user code during which another instance may have become current, so
		// identity is checked again before the resume event is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (scrmiscategorias) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on API 11 and above, so the menu
        // is rebuilt from items added during activity_create; a failure only prints the stack
        // trace.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items in order; the list is created on first use and read by
	 * onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A true result from the oncreateoptionsmenu hook skips the built-in items, and with no items
	 * collected it returns false so no menu is shown. Each item gets its title and optional icon,
	 * is shown in the action bar when addToBar is set, and is wired to an eventName_click event
	 * lower-cased with BA.cul, so mnuHelp becomes mnuhelp_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when an activity_actionbarhomeclick
            // sub exists; onOptionsItemSelected then raises that event for the home id.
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
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * The hook result is ignored and the method returns true in every case, so the menu is always
 * displayed.
 */
@Override
public  boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
     * The focus event is raised only when a matching sub exists, with the new focus state as its
     * argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the item's event, with the item title as sender, and reports the
	 * click as handled.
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
     * Returns this class so the ad loaders in _loadads can be given it as the target for their
     * events.
     */
    public static Class<?> getObject() {
		return scrmiscategorias.class;
	}
    /**
     * A true hook result consumes the key. When an activity_keypress sub exists, Back on API 18
     * and above is answered with true at once and the event is raised later from a posted
     * HandleKeyDelayed; other keys raise it synchronously and are consumed only when runDirectly
     * returns true. With no sub, false lets Android handle the key.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
		return false;
	}
	/**
	 * Raises activity_keypress and reads the reply: null or true means consumed, false on Back
	 * finishes the screen, false on other keys leaves the key to Android. _activity_keypress in
	 * this class returns true for every key, so Back navigation is done by that sub itself.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same pattern for key-up: hook first, cached sub check, and a null or true reply from
	 * activity_keyup consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent rather than the one the
		// activity was started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignored for an instance that never finished creating or is no longer current. Open message
     * boxes are dismissed, activity_pause is told whether the activity is finishing, and unless
     * dontPause is set the screen is marked paused and mostCurrent cleared, which makes a late
     * ResumeMessage return early.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (scrmiscategorias) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (scrmiscategorias) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is kept weakly so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Queues the resume event instead of raising it here; during first creation activityBA is
     * still null and afterFirstLayout raises it instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still current
     * when the message runs, so a pause or a newer instance between post and run cancels it; the
     * check is repeated after logging.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			scrmiscategorias current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (scrmiscategorias) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA first; the hook then receives only the request and result codes, not
	 * the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, dispatched by name to _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // One event is raised per permission, and grantResults is expected to be as long as
        // permissions.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        // The event receives the permission name and true only for PERMISSION_GRANTED; any other
        // code becomes false.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Delegates by reflection to initializeProcessGlobals of the main module in the running package;
 * any failure, such as a missing class or method, is rethrown unchecked and stops the creation
 * sequence.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        
}public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the screen layout, starts the consent and ad flow for non-premium sessions, styles both
// lists' single-line rows as black 20-size text, and centers the button panel: with 50%x at 540 px
// and a panel 400 px wide, left is 540 minus 200, so 340.
mostCurrent._activity.LoadLayout("Lay_MisCategorias",mostCurrent.activityBA);
 // ads are only shown in the free version
if (mostCurrent._starter._ispremium ==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._adshelper._initialize(processBA);
_checkconsentandaddads();
 };
mostCurrent._lstmiscategorias.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lstmiscategorias.getSingleLineLayout().Label.setTextSize((float) (20));
mostCurrent._lstarticulos.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lstarticulos.getSingleLineLayout().Label.setTextSize((float) (20));
 // center the button panel horizontally
mostCurrent._pnlbtn.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._pnlbtn.getWidth()/(double)2)));
return "";
}
/**
 * Back from the article or new-category panel returns to the category list by hiding both
 * sub-panels and showing the main one; Back with neither open finishes the screen. Every key, Back
 * or not, is reported as handled, so HandleKeyDelayed never finishes the screen itself.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnlarticulos.getVisible()==anywheresoftware.b4a.keywords.Common.False && mostCurrent._pnlcategorias.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 }else {
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcategorias.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Non-premium sessions close when the starter's shouldfinish flag is set; the category list is
 * then rebuilt from the database on every resume, including the first one after create and even
 * after Finish is requested.
 */
public static String  _activity_resume() throws Exception{
// Premium users skip the _shouldfinish check. Only non-premium sessions finish here when it is set.
if ((mostCurrent._starter._ispremium)) { 
 }else if((mostCurrent._starter._shouldfinish)) { 
mostCurrent._activity.Finish();
 };
_loadlists();
return "";
}
/**
 * Counts rows with custom=1 in tblCategoria. COUNT comes back as text and is parsed through a
 * double, so "3" becomes 3; at 3 or more the limit is reached, so a create goes ahead only while
 * the count is 0, 1 or 2. A query or parse failure shows and logs the error and returns false,
 * which lets the caller continue.
 */
public static boolean  _categorylimitreached() throws Exception{
int _res = 0;
String _sqlstr = "";
_res = 0;
_sqlstr = "SELECT COUNT(*) FROM tblCategoria WHERE custom=1";
try { 
_res = (int)(Double.parseDouble(mostCurrent._starter._database.ExecQuerySingleResult(_sqlstr)));
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
Common.LogImpl("010158093",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
if (true) return false;
 };
 // free version allows 3 custom categories
if (_res>=3) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Counts the articles filed under the category currently shown in lblcategoria, so it depends on a
 * category having been opened through _lstmiscategorias_itemclick. With 4 existing it returns
 * false and a fifth may be added; with 5 it returns true. Failures are shown and logged and return
 * false.
 */
public static boolean  _articlelimitreached() throws Exception{
int _res = 0;
String _sqlstr = "";
_res = 0;
_sqlstr = "SELECT COUNT(Articulo) FROM tblArticulos WHERE NomCategoria=?";
try { 
_res = (int)(Double.parseDouble(mostCurrent._starter._database.ExecQuerySingleResult2(_sqlstr,new String[]{mostCurrent._lblcategoria.getText()})));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
Common.LogImpl("010223629",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
if (true) return false;
 };
 // free version allows 5 articles per custom category
if (_res>=5) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * The banner ad event subs only log what happened; they change no screen state.
 */
public static String  _bannerad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011337729","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011403265","BannerAd_AdOpened",0);
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011272193","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011206657","BannerAd_ReceiveAd",0);
return "";
}
public static String  _banneradfixedsize_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011599873","BannerAdFixedSize_AdClosed",0);
return "";
}
public static String  _banneradfixedsize_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011665409","BannerAdFixedSize_AdOpened",0);
return "";
}
public static String  _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011534337","BannerAdFixedSize_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _banneradfixedsize_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011468801","BannerAdFixedSize_ReceiveAd",0);
return "";
}
/**
 * Starts the delete-category flow as a resumable sub, which returns once the dialog is shown. The
 * parent passed is null, which still works because mostCurrent is static and Java resolves
 * parent.mostCurrent without dereferencing parent.
 */
public static void  _btnborrarcat_click() throws Exception{
ResumableSub_btnBorrarCat_Click rsub = new ResumableSub_btnBorrarCat_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine: 0 shows the yes/no dialog and waits for msgbox_result, 5 stores the chosen button
 * from result[0], 1 branches on POSITIVE, 3 deletes, 4 ends; at state -1 any later resume returns
 * at once.
 */
public static class ResumableSub_btnBorrarCat_Click extends BA.ResumableSub {
public ResumableSub_btnBorrarCat_Click(scrmiscategorias parent) {
this.parent = parent;
}
scrmiscategorias parent;
int _result = 0;
String _sqlstr = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Está seguro de eliminar la categoría y sus artículos?"),BA.ObjectToCharSequence("Mi Despensa"),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
;}
if (true) break;

case 3:
//C
this.state = 4;
// Articles of the category are deleted first, then the category row, limited to custom=1 so rows
// with another custom value are kept; both use the name in lblcategoria. The article panel is then
// closed and the main list reloaded so the deleted name disappears.
_sqlstr = "DELETE FROM tblArticulos WHERE NomCategoria = ?";
parent.mostCurrent._starter._database.ExecNonQuery2(_sqlstr,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent.mostCurrent._lblcategoria.getText())}));
_sqlstr = "DELETE FROM tblCategoria WHERE Categoria = ? AND custom=1";
parent.mostCurrent._starter._database.ExecNonQuery2(_sqlstr,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent.mostCurrent._lblcategoria.getText())}));
parent.mostCurrent._lstarticulos.Clear();
parent.mostCurrent._txtarticulo.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadlists();
parent.mostCurrent._pnlmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Categoría eliminada"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
if (true) break;

case 4:
//C
this.state = -1;
;
if (true) break;

}
}
}
}
/**
 * Returns to the category list and clears the typed name, so the form starts empty the next time
 * it opens.
 */
public static String  _btncancelar_click() throws Exception{
mostCurrent._pnlmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtcategoria.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlcategorias.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Closes the article panel without clearing txtarticulo.
 */
public static String  _btncancelarart_click() throws Exception{
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Swaps the main panel for the new-category form.
 */
public static String  _btncrear_click() throws Exception{
mostCurrent._pnlmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcategorias.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Adds the typed article to the open category. Blank or whitespace-only names are rejected first,
 * then non-premium users are stopped at the article limit, then the row is inserted as (category,
 * article). The list and field change only after the insert succeeds; an insert error is shown and
 * logged and leaves both as they were. The blank check trims, but the stored name is the text as
 * typed.
 */
public static String  _btncrearart_click() throws Exception{
if (mostCurrent._txtarticulo.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Ingrese un nombre para el artículo"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
if (true) return "";
 };
if ((mostCurrent._starter._ispremium)==anywheresoftware.b4a.keywords.Common.False && _articlelimitreached()) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Se alcanzó el límite de 5 articulos en categorias personales. Puede adquirir la versión premium y crear articulos ilimitados."),BA.ObjectToCharSequence("Mi Despensa"),processBA);
if (true) return "";
 };
try { 
mostCurrent._starter._database.ExecNonQuery2("INSERT INTO tblArticulos VALUES(?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._lblcategoria.getText()),(Object)(mostCurrent._txtarticulo.getText())}));
mostCurrent._lstarticulos.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._txtarticulo.getText()));
mostCurrent._txtarticulo.setText(BA.ObjectToCharSequence(""));
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
Common.LogImpl("010551320",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Creates a category in order: blank check, non-premium limit check (which also closes the form),
 * duplicate-name check, then insert with custom flag 1. On success the name is appended to the
 * list directly rather than reloading, the field is cleared and the form closed. A database error
 * is shown and logged and leaves the form open with its text.
 */
public static String  _btncrearcat_click() throws Exception{
if (mostCurrent._txtcategoria.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Ingrese un nombre para la categoría"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
if (true) return "";
 };
if ((mostCurrent._starter._ispremium)==anywheresoftware.b4a.keywords.Common.False && _categorylimitreached()) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Se alcanzó el límite de 3 categorias personales. Puede adquirir la versión premium y crear categorias ilimitadas."),BA.ObjectToCharSequence("Mi Despensa"),processBA);
mostCurrent._pnlmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlcategorias.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if (_categoryexists(mostCurrent._txtcategoria.getText())==anywheresoftware.b4a.keywords.Common.False) { 
try { 
mostCurrent._starter._database.ExecNonQuery2("INSERT INTO tblCategoria VALUES(?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._txtcategoria.getText()),(Object)(1)}));
mostCurrent._lstmiscategorias.AddSingleLine(BA.ObjectToCharSequence(mostCurrent._txtcategoria.getText()));
mostCurrent._txtcategoria.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Categoría creada"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
mostCurrent._pnlcategorias.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
Common.LogImpl("010027037",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
// A taken name keeps the form open with the text in place so the user can change it.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Ya existe una categoria con el nombre '"+mostCurrent._txtcategoria.getText()+"' , por favor elija un nuevo nombre"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
 };
return "";
}
/**
 * Shows the interstitial only when one has finished loading; otherwise it only logs.
 */
public static String  _showinterstitialad() throws Exception{
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("011141124","no Iad is available",0);
 };
return "";
}
/**
 * Starts the consent flow as a resumable sub and returns at its first wait; the ads themselves are
 * placed at its end.
 */
public static void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
/**
 * State 0 initializes mobile ads and waits for mobileads_ready. State 1 requests consent
 * information only while the status is UNKNOWN or REQUIRED. State 4 shows the consent form only if
 * the status is REQUIRED and a form is available. State 7 logs the status and calls _loadads,
 * reached on every path once the waits complete.
 */
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(scrmiscategorias parent) {
this.parent = parent;
}
scrmiscategorias parent;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _mobileads = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_mobileads = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, _mobileads.Initialize(processBA));
this.state = 8;
return;
case 8:
//C
this.state = 1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("011010052","After MobileAds_Ready",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if (true) break;

case 1:
//if
this.state = 4;
if (parent.mostCurrent._adshelper._getconsentstatus().equals("UNKNOWN") || parent.mostCurrent._adshelper._getconsentstatus().equals("REQUIRED")) { 
this.state = 3;
;}
if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._adshelper._requestconsentinformation(anywheresoftware.b4a.keywords.Common.False));
this.state = 9;
return;
case 9:
//C
this.state = 4;
_success = (Boolean) result[0];
;
 if (true) break;

case 4:
//if
this.state = 7;
// The status is read again here because the request made at state 3 can change it.
if (parent.mostCurrent._adshelper._getconsentstatus().equals("REQUIRED") && parent.mostCurrent._adshelper._isconsentformavailable()) { 
this.state = 6;
;}
if (true) break;

case 6:
//C
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._adshelper._showconsentform());
this.state = 10;
return;
case 10:
//C
this.state = 7;
_success = (Boolean) result[0];
;
 if (true) break;

case 7:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("011010064","Consent: "+parent.mostCurrent._adshelper._getconsentstatus(),0);
_loadads();
if (true) break;

}
}
}
}
/**
 * Counts rows with this exact name in tblCategoria, custom or not, so a name used by any category
 * counts as taken; a count of 1 returns true. On a failed query it shows and logs the error and
 * returns false, so creation goes ahead.
 */
public static boolean  _categoryexists(String _category) throws Exception{
int _res = 0;
String _sqlstr = "";
_res = 0;
_sqlstr = "SELECT COUNT(Categoria) FROM tblCategoria WHERE Categoria=?";
try { 
_res = (int)(Double.parseDouble(mostCurrent._starter._database.ExecQuerySingleResult2(_sqlstr,new String[]{_category})));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
Common.LogImpl("010092557",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
if (true) return false;
 };
if (_res==1) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Gives this instance fresh wrappers for its views and ad objects; it runs from initializeGlobals
 * before activity_create on every creation, so nothing carries over from an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._txtcategoria = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtarticulo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btncrear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncrearcat = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncrearart = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancelarart = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcategorias = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlarticulos = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lstmiscategorias = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lstarticulos = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblcategoria = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._banneradfixedsize = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adshelper = new adshelper();
mostCurrent._pnlbtn = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Interstitial events only log, except ReceiveAd, which shows the ad as soon as it arrives.
 */
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011862017","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011927553","Opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011796481","Failed: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011730945","IAd received. Now wait for the right moment to show the ad.",0);
// A failure to show the interstitial is logged and otherwise ignored.
try { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);Common.LogImpl("011730949",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Rebuilds the category list from rows with custom=1; the list is cleared first, so repeated calls
 * from resume or after a delete do not duplicate entries. A row that fails to read is logged and
 * skipped, and the result set is closed after the loop.
 */
public static String  _loadlists() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rscat = null;
anywheresoftware.b4a.objects.collections.List _categorias = null;
_rscat = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_categorias = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstmiscategorias.Clear();
_categorias.Initialize();
_rscat = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery("SELECT Categoria FROM tblCategoria WHERE custom=1"));
while (_rscat.NextRow()) {
try { 
mostCurrent._lstmiscategorias.AddSingleLine(BA.ObjectToCharSequence(_rscat.GetString2((int) (0))));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);Common.LogImpl("010420238",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }
;
_rscat.Close();
return "";
}
/**
 * Places two banners, both with the starter's banner unit id, and starts loading three more ad
 * kinds.
 */
public static String  _loadads() throws Exception{
anywheresoftware.b4a.objects.collections.Map _adsize = null;
_adsize = new anywheresoftware.b4a.objects.collections.Map();
_adsize = mostCurrent._adshelper._getbannersize();
// The fixed banner is 300 by 250 dip and centered: at density 3 on a 1080 px wide screen, 300 dip
// is 900 px and left is (1080 - 900) / 2 = 90. Its top is 300 dip above the bottom while it is 250
// tall, leaving a 50 dip gap below it.
mostCurrent._banneradfixedsize.Initialize2(mostCurrent.activityBA,"BannerAdFixedSize",mostCurrent._starter._bannerunitid,anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_IAB_MRECT);
 // 300x250 banner centered horizontally near the bottom
mostCurrent._activity.AddView((android.view.View)(mostCurrent._banneradfixedsize.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)))/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
mostCurrent._banneradfixedsize.LoadAd();
try { 
// SendToBack puts the banner behind the other views; an error there is logged and the banner stays
// where it was added.
mostCurrent._banneradfixedsize.SendToBack();
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);Common.LogImpl("011075594",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// The second banner's size, width and height come from the map returned by the ads helper under
// the keys native, width and height; it sits at x 0 with its bottom on the screen's bottom edge,
// so a 150 px height on a 1920 px screen gives top 1770.
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd",mostCurrent._starter._bannerunitid,_adsize.Get((Object)("native")));
 // banner anchored to the bottom edge
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-BA.ObjectToNumber(_adsize.Get((Object)("height")))),(int) (BA.ObjectToNumber(_adsize.Get((Object)("width")))),(int) (BA.ObjectToNumber(_adsize.Get((Object)("height")))));
mostCurrent._bannerad.LoadAd();
// Rewarded interstitial, rewarded and app-open ads are loaded with this class as target and the
// event prefixes RewardedInterstitialAd, RewardAd and OpenAd, matching the subs below.
mostCurrent._adshelper._loadrewardedinterstitial(mostCurrent._starter._rewardedunitid,scrmiscategorias.getObject(),"RewardedInterstitialAd");
mostCurrent._adshelper._loadrewarded(mostCurrent._starter._rewardedunitid,scrmiscategorias.getObject(),"RewardAd");
mostCurrent._adshelper._loadopenad(mostCurrent._starter._openadunitid,scrmiscategorias.getObject(),"OpenAd");
return "";
}
/**
 * Starts the delete-article flow for the tapped row, carrying its position and value into the
 * resumable sub.
 */
public static void  _lstarticulos_itemclick(int _position,Object _value) throws Exception{
ResumableSub_lstArticulos_ItemClick rsub = new ResumableSub_lstArticulos_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Same dialog state machine as the category delete: ask, wait for msgbox_result, and on POSITIVE
 * delete the article.
 */
public static class ResumableSub_lstArticulos_ItemClick extends BA.ResumableSub {
public ResumableSub_lstArticulos_ItemClick(scrmiscategorias parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
scrmiscategorias parent;
int _position;
Object _value;
int _result = 0;
String _sqlstr = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("¿Está seguro de eliminar el artículo de la categoría?"),BA.ObjectToCharSequence("Mi Despensa"),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
;}
if (true) break;

case 3:
//C
this.state = 4;
// The row is matched by both the open category and the tapped text, and the list line is removed
// by the tapped position, so the list follows the table without a reload.
_sqlstr = "DELETE FROM tblArticulos WHERE NomCategoria = ? AND Articulo=?";
parent.mostCurrent._starter._database.ExecNonQuery2(_sqlstr,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent.mostCurrent._lblcategoria.getText()),_value}));
parent.mostCurrent._lstarticulos.RemoveAt(_position);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Artículo eliminado"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
if (true) break;

case 4:
//C
this.state = -1;
;
if (true) break;

}
}
}
}
/**
 * Opens a category: fills the article list with every article filed under the tapped name, logging
 * and skipping unreadable rows, then shows the article panel with the name in lblcategoria. That
 * label is the key later used by article insert, article delete, category delete and the article
 * limit.
 */
public static String  _lstmiscategorias_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
mostCurrent._lstarticulos.Clear();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT Articulo FROM tblArticulos WHERE NomCategoria=?",new String[]{BA.ObjectToString(_value)}));
while (_rs.NextRow()) {
try { 
mostCurrent._lstarticulos.AddSingleLine(BA.ObjectToCharSequence(_rs.GetString2((int) (0))));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);Common.LogImpl("010485771",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 }
;
_rs.Close();
mostCurrent._pnlmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblcategoria.setText(BA.ObjectToCharSequence(_value));
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Open-ad and rewarded ad events only log, in green, with the error code on failures.
 */
public static String  _openad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("012058625","OpenAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _openad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("011993089","OpenAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("012189697","RewardAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("012124161","RewardAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
// A rewarded ad is shown as soon as it loads; a failure to show is logged.
try { 
mostCurrent._adshelper._showrewardedad();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);Common.LogImpl("012124165",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Reads the reward's amount and type by reflection through getAmount and getType and only logs
 * them, for example Rewarded: 10 -> coins.
 */
public static String  _rewardad_rewarded(Object _rewardeditem) throws Exception{
JavaObject _item = null;
int _amount = 0;
String _type = "";
anywheresoftware.b4a.keywords.Common.LogImpl("012255234","RewardAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_item = new JavaObject();
_item = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rewardeditem);
_amount = (int) (BA.ObjectToNumber(_item.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_type = BA.ObjectToString(_item.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("012255238","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type,0);
return "";
}
public static String  _rewardedinterstitialad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("012386305","RewardedInterstitialAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("012320769","RewardInterstitialAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_rewarded(Object _rewardeditem) throws Exception{
JavaObject _item = null;
int _amount = 0;
String _type = "";
anywheresoftware.b4a.keywords.Common.LogImpl("012451841","RewardedInterstitialAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_item = new JavaObject();
_item = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rewardeditem);
_amount = (int) (BA.ObjectToNumber(_item.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_type = BA.ObjectToString(_item.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("012451845","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type,0);
return "";
}
/**
 * Pressing Enter in either text field runs the same path as the matching create button, checks and
 * limits included.
 */
public static String  _txtarticulo_enterpressed() throws Exception{
_btncrearart_click();
return "";
}
public static String  _txtcategoria_enterpressed() throws Exception{
_btncrearcat_click();
return "";
}
/**
 * Nothing is saved on pause; each change is written to the database at the moment it is made.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Empty subs carrying the names of the events the resumable subs wait for; the waiting subs
 * receive those values through resume.
 */
public static void  _complete(boolean _success) throws Exception{
}
public static void  _mobileads_ready() throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * No process-wide variables are declared for this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
