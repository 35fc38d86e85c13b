/*
 * Provides an Android screen, built on the B4A runtime, for editing the articles of one shopping
 * list stored in a SQL database. Lifecycle callbacks become events and hooks on the process-wide
 * processBA, and the static underscore-prefixed subs are the handlers those events reach. On
 * creation, a polling runnable waits until the root layout has a measured size. It then builds the
 * per-activity BA, initializes globals and raises activity_create, whose resumable sub loads the
 * layout, starts ads for non-premium users, configures a three-column table and fills the table,
 * lists, category spinner and unit combo. Later handlers switch between three panels and write
 * each change to tblLista_Detalles rows keyed by list name and article, reaching the views through
 * the static mostCurrent.
 */
package com.GarsaLin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An activity for editing the items of the list named in _currentlistname. Lifecycle calls are
 * forwarded to processBA as events and hooks.
 */
public class screditalista extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Static event
	 * subs reach the views through it, and WaitForLayout, afterFirstLayout and ResumeMessage
	 * compare against it so that they ignore an instance that is no longer current.
	 */
	public static screditalista mostCurrent;
	/**
	 * When true, onPause still raises activity_pause but leaves the process unpaused and keeps
	 * mostCurrent pointing at this instance.
	 */
	public static boolean dontPause;
	/**
	 * Reset to false by each onCreate and set once by WaitForLayout. A true value makes any
	 * further queued poll return at once, so afterFirstLayout runs a single time per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static, so only the first creation in a process passes true to activity_create.
	 * afterFirstLayout clears it right after raising that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and kept across activity recreation. It owns
	 * the table of event subs loaded by loadHtSubs, and every event and hook in this class goes
	 * through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance and null until afterFirstLayout builds it. onResume uses that null to tell the
	 * first creation apart from a later resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled lazily by addMenuItem and turned into platform menu entries by onCreateOptionsMenu.
	 * It stays null when no item was added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one, so at most one copy of this screen
     * stays open.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Name of the list being edited. It is the NomLista value in the insert, update and delete
	 * statements below, and _process_globals resets it to an empty string.
	 */
	public static String _currentlistname = "";
public static String _adappid = "";
    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The super call must come first because Android requires it. mostCurrent is set right
		// after so that hooks and the layout poll see this instance.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and loads its subs. The screen
		// density is stored so that BALayout can scale dip values.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.GarsaLin", "com.GarsaLin.screditalista");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A previous instance that paused without finishing may still exist. It is finished
			// here so that two copies of the screen do not both receive events.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (screditalista).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises activity_resume. In between, the layout exists
        // but has no size yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView, which Android enforces, so the title
        // bar is dropped here, ahead of the layout being set.
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the shared reference to an older activity BA. Process code cannot reach a stale BA
        // while the new one waits for layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Re-arms the layout poll for this creation. The poll is posted with a 5 ms delay only
		// when startFromActivity returns true, and that call also receives the same runnable.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the root layout has a non-zero width. It then
	 * copies the measured width and height into the layout params, sets afterFirstLayout and calls
	 * the current instance's afterFirstLayout. It stops early when the flag is already set or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means Android has not measured the layout yet, so the runnable
			// reposts itself and tries again.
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
	 * Runs once the layout has a size. It builds the per-activity BA and the activity wrapper,
	 * resets globals, raises activity_create with isFirst and then raises activity_resume. The
	 * resume is skipped if another instance became current while the create event ran.
	 */
	private void afterFirstLayout() {
        // A poll can fire after a newer instance has taken over. The stale instance then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.GarsaLin", "com.GarsaLin.screditalista");
        // Publishes the new activity BA to process-wide code through a weak reference, so the
        // reference does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first creation. CREATE then receives
        // the BA objects, the wrapper, the density and this instance before the wrapper is
        // reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.GarsaLin.screditalista", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then this screen's globals, which gives every view field a
        // new wrapper before activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (screditalista) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this screen or open another one, which moves mostCurrent. In
		// that case the resume steps below are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (screditalista) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated so that items added during
        // activity_create appear. Reflection keeps the call off older APIs, and any failure is
        // only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    this.getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
    return true;

		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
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
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button tap becomes the activity_actionbarhomeclick event and is reported as
    // handled. Other items go to the platform default.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // The hook's result is ignored, and true is returned, so the menu is always displayed.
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
       // The focus change is raised only when a matching sub exists, which avoids an event call
       // for every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises "<eventname>_click" with the item title as the sender. It always reports the click as
	 * consumed.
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
    public static Class<?> getObject() {
		return screditalista.class;
	}
    
	/**
	 * Boxed Booleans where null means "not checked yet". subExists runs once per instance for each
	 * key event name, and the answer is reused afterwards.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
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
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code. A null or true result counts as handled. A false
	 * result for Back finishes the activity and counts as handled, and a false result for any
	 * other key is reported as not handled.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		// Replaces the stored intent so that later getIntent calls see the newest one before the
		// hook runs.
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (screditalista) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (screditalista) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Without dontPause, the process is marked paused and mostCurrent cleared, so the static
        // subs stop reaching this instance's views.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a screen that is not finishing is remembered. The next onCreate can then finish it
        // if Android creates a new instance instead of resuming this one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so that a destroyed instance is never finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Holds the activity weakly. When it runs, it unpauses the process and raises activity_resume
     * only if that same activity is still mostCurrent, and does nothing otherwise.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (screditalista) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which the sub table maps to _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // One event per permission. The flag is true when that permission is granted.
        Object[] param = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        // Each permission is raised through raiseEventFromDifferentThread, so the handler runs as
        // a separate queued event.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, param);
    }
                
}
/**
 * Calls initializeProcessGlobals on the package's "main" class through reflection. Any failure,
 * including a missing class or method, is rethrown unchecked and stops activity creation.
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
 * View fields receive new wrappers in _globals on every creation. The layout loaded in
 * activity_create then binds them to the actual views.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblnombrelista = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblarticulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllistitems = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblitemscount = null;
/**
 * Table with the text columns Articulo, Cantidad and Notas, added in that order, and 10 rows per
 * page. Row arrays from _loadlistitems map to the columns by index 0, 1 and 2.
 */
public com.GarsaLin.b4xtable _b4xtable1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstarticulos = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstmisarts = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstmilista = null;
/**
 * The handlers switch between three panels, each hiding the panel it leaves. pnlarticulos shows
 * the list, pnleditarlista adds and removes articles, and pnlcantidades edits one article's
 * quantity and notes.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcantidades = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnleditarlista = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlarticulos = null;
/**
 * Holds only the numeric part of Cantidad. The unit lives in cmbuom, and _btnaceptar_click joins
 * the two with a single space.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtcantidad = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnotas = null;
/**
 * Items come from tblUoM in query order. Index 0, the first unit returned, is the value restored
 * whenever the quantity panel is left.
 */
public com.GarsaLin.b4xcombobox _cmbuom = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banneradfixedsize = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public com.GarsaLin.adshelper _adshelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbtnart = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancelar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnaceptar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmensaje = null;
public b4a.example.dateutils _dateutils = null;
public com.GarsaLin.main _main = null;
public com.GarsaLin.starter _starter = null;
public com.GarsaLin.scrcomprapremium _scrcomprapremium = null;
public com.GarsaLin.scrnuevalista _scrnuevalista = null;
public com.GarsaLin.scrmiscategorias _scrmiscategorias = null;
public com.GarsaLin.scrmislistas _scrmislistas = null;
public com.GarsaLin.scrusarlista _scrusarlista = null;
public com.GarsaLin.scrimportar _scrimportar = null;
public com.GarsaLin.scrinfo _scrinfo = null;
public com.GarsaLin.scrstore _scrstore = null;
public com.GarsaLin.nativeactivity _nativeactivity = null;
public com.GarsaLin.scrinformacion _scrinformacion = null;
public com.GarsaLin.scrpremium _scrpremium = null;
public com.GarsaLin.dbutils _dbutils = null;
public com.GarsaLin.xuiviewsutils _xuiviewsutils = null;
public static void  _activity_create(boolean _firsttime) throws Exception{
// Wraps the event in a resumable sub so that Sleep and WaitFor can suspend it. Control returns
// here at the first suspension point.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for activity_create. State 0 loads the layout, state 1 checks premium status,
 * state 3 starts ads for non-premium users, state 4 configures the table and yields, and state 5
 * fills the data and sizes the views once the sleep completes.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.GarsaLin.screditalista parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.GarsaLin.screditalista parent;
boolean _firsttime;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Must run first because every later state uses the views this layout binds.
mostCurrent._activity.LoadLayout("Lay_EditaLista",mostCurrent.activityBA);
break;

case 1:
this.state = 4;
if (mostCurrent._starter._ispremium==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._adshelper._initialize(processBA);
// Starts its own resumable sub, which returns at its first WaitFor. activity_create goes on to
// state 4 without waiting for consent or the banner.
_checkconsentandaddads();
break;

case 4:
this.state = -1;
mostCurrent._lblnombrelista.setText(BA.ObjectToCharSequence(_currentlistname));
mostCurrent._b4xtable1._addcolumn("Articulo",mostCurrent._b4xtable1._column_type_text);
mostCurrent._b4xtable1._addcolumn("Cantidad",mostCurrent._b4xtable1._column_type_text);
mostCurrent._b4xtable1._addcolumn("Notas",mostCurrent._b4xtable1._column_type_text);
mostCurrent._b4xtable1._maximumrowsperpage = (int) (10);
mostCurrent._b4xtable1._buildlayoutscache(mostCurrent._b4xtable1._maximumrowsperpage);
mostCurrent._b4xtable1._vvvvvvvvvvvvvvvvvvvvvvvv0 = anywheresoftware.b4a.keywords.Common.False;
// Sleep(0) returns control to the message loop. resume re-enters at state 5 on a later message,
// after messages already queued behind this one.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 5;
return;

case 5:
this.state = -1;
mostCurrent._b4xtable1._pnlheader.setVisible(anywheresoftware.b4a.keywords.Common.True);
// _loadlistitems filters by the label text set in state 4, so it must follow that step.
// _loadcategories also loads the articles of the first category into lstarticulos.
_loadlistitems();
_loadcategories();
_loaduoms();
mostCurrent._lstarticulos.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lstarticulos.getSingleLineLayout().Label.setTextSize((float) (16));
mostCurrent._lstmilista.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lstmilista.getSingleLineLayout().Label.setTextSize((float) (16));
mostCurrent._lstmisarts.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lstmisarts.getSingleLineLayout().Label.setTextSize((float) (16));
// Each list fills the screen from its top down to 168 dip above the bottom. With an activity
// height of 1600 px, a top of 200 px and density 2, the height is 1600 - 200 - 336 = 1064 px.
mostCurrent._lstmisarts.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._lstmisarts.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (168))));
mostCurrent._lstarticulos.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._lstarticulos.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (168))));
mostCurrent._lstmilista.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._lstmilista.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (168))));
mostCurrent._pnleditarlista.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Centers the button panel. On a 1080 px wide screen with a 400 px panel, the left edge is 540 -
// 200 = 340.
mostCurrent._pnlbtnart.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._pnlbtnart.getWidth()/(double)2)));
mostCurrent._pnlcantidades.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Centers the two buttons as a pair with a 20 dip gap. With 300 px buttons at density 2 on a 1080
// px screen, the pair spans 640 px, Cancelar starts at 540 - 320 = 220 and Aceptar at 220 + 300 +
// 40 = 560. Aceptar's position is computed from Cancelar's new left, so the order of these two
// lines matters.
mostCurrent._btncancelar.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._btncancelar.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+mostCurrent._btnaceptar.getWidth())/(double)2));
mostCurrent._btnaceptar.setLeft((int) (mostCurrent._btncancelar.getLeft()+mostCurrent._btncancelar.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._lblmensaje.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA));
break;

            }
        }
    }
}
/**
 * Returns True for every key, so HandleKeyDelayed reports each key as handled and onKeyDown never
 * reaches the platform default. Back while the edit or quantity panel is visible resets the unit
 * and notes, reloads the list and returns to the article panel. Back on the article panel finishes
 * the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnleditarlista.getVisible() || mostCurrent._pnlcantidades.getVisible()) { 
mostCurrent._cmbuom._setselectedindex((int) (0));
mostCurrent._txtnotas.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlcantidades.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnleditarlista.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadlistitems();
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_resume() throws Exception{
// The screen finishes only when the user is not premium and the starter's _shouldfinish flag is
// true. In every other case resume does nothing.
if (mostCurrent._starter._ispremium || mostCurrent._starter._shouldfinish==anywheresoftware.b4a.keywords.Common.False) { 
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Fills the quantity panel from a table row, where column 0 is the article, column 1 is "quantity
 * unit" and column 2 the notes. For "12 kg" the space is at index 2, so _taillength is 5 - 2 = 3 and
 * the unit substring is (3, 5) = "kg". The quantity box then keeps "12". When the text has no
 * space, the unit lookup throws and is only logged, so the combo keeps its current item.
 */
public static String  _b4xtable1_cellclicked(String _mcolumntag,long _mrowid) throws Exception{
int _quantityend = 0;
double _taillength = 0;
mostCurrent._lblarticulo.setText(BA.ObjectToCharSequence(mostCurrent._b4xtable1._getrow(_mrowid).GetValueAt((int) (0))));
mostCurrent._txtcantidad.setText(BA.ObjectToCharSequence(mostCurrent._b4xtable1._getrow(_mrowid).GetValueAt((int) (1))));
_quantityend = (int) (mostCurrent._txtcantidad.getText().indexOf(" "));
if (_quantityend==-1) { 
_quantityend = (int) (1);};
// the unit of measure follows the first space of the quantity text
try {
_taillength = (double) (mostCurrent._txtcantidad.getText().length()-mostCurrent._txtcantidad.getText().indexOf(" "));
mostCurrent._cmbuom._setselectedindex(mostCurrent._cmbuom._indexof(mostCurrent._txtcantidad.getText().substring((int) (mostCurrent._txtcantidad.getText().indexOf(" ")+1),(int) (_taillength+_quantityend))));
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
anywheresoftware.b4a.keywords.Common.LogImpl("07995411",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._txtcantidad.setText(BA.ObjectToCharSequence(mostCurrent._txtcantidad.getText().substring((int) (0),(int) (_quantityend))));
mostCurrent._txtnotas.setText(BA.ObjectToCharSequence(mostCurrent._b4xtable1._getrow(_mrowid).GetValueAt((int) (2))));
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcantidades.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Each banner handler only logs the event name and, on failure, the error code.
 */
public static String  _bannerad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08519681","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08585217","BannerAd_AdOpened",0);
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08454145","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08388609","BannerAd_ReceiveAd",0);
return "";
}
/**
 * Same logging handlers for the fixed-size banner.
 */
public static String  _banneradfixedsize_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08781825","BannerAdFixedSize_AdClosed",0);
return "";
}
public static String  _banneradfixedsize_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08847361","BannerAdFixedSize_AdOpened",0);
return "";
}
public static String  _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08716289","BannerAdFixedSize_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _banneradfixedsize_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08650753","BannerAdFixedSize_ReceiveAd",0);
return "";
}
/**
 * Updates the row matched by the current list name and the article shown in the label. Cantidad is
 * stored as the quantity text, a space and the unit, so "12" with "kg" becomes "12 kg", the form
 * that the click handlers split back. On success, the list is reloaded and the article panel
 * returns. On failure, an error box appears and the quantity panel stays open.
 */
public static String  _btnaceptar_click() throws Exception{
try {
mostCurrent._starter._database.ExecNonQuery2("UPDATE tblLista_Detalles SET Cantidad=?, Notas=? WHERE NomLista=? AND Articulo=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._txtcantidad.getText()+" "+mostCurrent._cmbuom._getselecteditem()),(Object)(mostCurrent._txtnotas.getText()),(Object)(_currentlistname),(Object)(mostCurrent._lblarticulo.getText())}));
_loadlistitems();
mostCurrent._cmbuom._setselectedindex((int) (0));
mostCurrent._txtnotas.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlcantidades.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("07733260",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnagregar_click() throws Exception{
// Refills lstmilista from the rows of the current list, so the duplicate check in
// _lstarticulos_itemclick sees articles already saved, then opens the edit panel. A row whose
// article cannot be read is logged and skipped.
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
mostCurrent._lstmilista.Clear();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT Articulo FROM tblLista_Detalles WHERE NomLista=?",new String[]{_currentlistname})));
while (_rs.NextRow()) {
try {
mostCurrent._lstmilista.AddSingleLine(BA.ObjectToCharSequence(_rs.GetString("Articulo")));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("07929869",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
;
_rs.Close();
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnleditarlista.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static void  _btnborrar_click() throws Exception{
// Wraps the delete-all confirmation in a resumable sub so that it can wait for the dialog answer.
ResumableSub_btnBorrar_Click rsub = new ResumableSub_btnBorrar_Click(null);
rsub.resume(processBA, null);
}
/**
 * State 0 shows the yes/no dialog and waits. State 5 stores the answer, state 1 tests it, state 3
 * deletes only on a positive answer, and state 4 ends. Any other answer passes from state 1
 * straight to state 4, so nothing is deleted.
 */
public static class ResumableSub_btnBorrar_Click extends BA.ResumableSub {
public ResumableSub_btnBorrar_Click(com.GarsaLin.screditalista parent) {
this.parent = parent;
}
com.GarsaLin.screditalista parent;
int _result = 0;
String _sqlstr = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = 0;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfEst\u00e1 seguro de borrar todos los art\u00edculos de la lista?"),BA.ObjectToCharSequence("Mi Despensa"),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
// Returns from resume until msgbox_result is raised. Execution re-enters at state 5 with the
// dialog response in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_sqlstr = "DELETE FROM tblLista_Detalles WHERE NomLista = ?";
// Removes every article of the current list, then clears the table and reloads the list views and labels.
parent.mostCurrent._starter._database.ExecNonQuery2(_sqlstr,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_currentlistname}));
parent.mostCurrent._b4xtable1._clear();
_loadlistitems();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Lista eliminada"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
break;

case 4:
this.state = -1;
;
break;

            }
        }
    }
}
public static String  _btnbulk_click() throws Exception{
_lista _item = null;
List _list1 = null;
int _u = 0;
String _myquery = "";
int _i = 0;
_item = new _lista();
_list1 = new List();
_item.Initialize();
_list1.Initialize();
_item.nombreLista = "lol";
_item.articulo = "cafe";
_item.cantidad = (int) (1);
_item.notas = "hola";
_list1.Add((Object)(_item));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_list1.Get((int) (0))),BA.ObjectToCharSequence("l"),processBA);
_u = 0;
_myquery = "";
{
final int step8 = 1;
final int limit8 = (int) (_list1.getSize()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_myquery = _myquery+"(";
{
final int step10 = 1;
final int limit10 = (int) (3);
for (_u = (int) (0) ; (step10 > 0 && _u <= limit10) || (step10 < 0 && _u >= limit10); _u = ((int)(0 + _u + step10)) ) {
_myquery = _myquery+BA.NumberToString(0);
 }
};
 }
};
mostCurrent._starter._database.BeginTransaction();
try {
{
final int step14 = 1;
final int limit14 = (int) (10000);
for (_u = (int) (0) ; (step14 > 0 && _u <= limit14) || (step14 < 0 && _u >= limit14); _u = ((int)(0 + _u + step14)) ) {
_myquery = "INSERT INTO tblLista_Detalles VALUES('lol','cafe',"+BA.NumberToString(_u)+",'nota"+BA.NumberToString(_u)+"')";
mostCurrent._starter._database.ExecNonQuery(_myquery);
 }
};
mostCurrent._starter._database.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Lista guardada"),BA.ObjectToCharSequence("Listo"),processBA);
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("07471141",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._starter._database.EndTransaction();
return "";
}
/**
 * Record for one list row. Initialize marks it initialized, sets the three text fields to empty
 * strings and cantidad to 0, and toString formats the fields through BA.TypeToString.
 */
public static class _lista{
public boolean IsInitialized;
public String articulo;
public int cantidad;
public String nombreLista;
public String notas;
public void Initialize() {
IsInitialized = true;
nombreLista = "";
articulo = "";
cantidad = 0;
notas = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Leaves the quantity panel without writing anything. Only the unit and notes are reset, and the
 * list is not reloaded because the database did not change.
 */
public static String  _btncancelar_click() throws Exception{
mostCurrent._cmbuom._setselectedindex((int) (0));
mostCurrent._txtnotas.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlcantidades.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reloads the list before returning because clicks in the edit panel already wrote to the
 * database: an article click inserts its row and a click on lstmilista deletes one.
 */
public static String  _btncancelaredit_click() throws Exception{
_loadlistitems();
mostCurrent._pnleditarlista.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnguardar_click() throws Exception{
int _i = 0;
// One transaction for the whole list. If any insert fails, TransactionSuccessful and "Lista guardada"
// are skipped and EndTransaction rolls everything back.
mostCurrent._starter._database.BeginTransaction();
try {
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._lstmilista.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
String _myquery = "INSERT INTO tblLista_Detalles VALUES(?,?,0,'')";
mostCurrent._starter._database.ExecNonQuery2(_myquery,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentlistname),(Object)(BA.ObjectToString(mostCurrent._lstmilista.GetItem(_i)))}));
 }
};
mostCurrent._starter._database.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Lista guardada"),BA.ObjectToCharSequence("Listo"),processBA);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("07602187",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._starter._database.EndTransaction();
return "";
}
/**
 * Deletes every row of tblLista_Detalles for all lists, not only the current one, then clears
 * lstmilista.
 */
public static String  _button1_click() throws Exception{
try {
mostCurrent._starter._database.ExecNonQuery("DELETE FROM tblLista_Detalles");
mostCurrent._lstmilista.Clear();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Borrado"),BA.ObjectToCharSequence("Listo"),processBA);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("07536650",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Shows the interstitial only when it reports ready, and otherwise just logs.
 */
public static String  _showinterstitialad() throws Exception{
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("08323076","no Iad is available",0);
 };
return "";
}
/**
 * Adds every category from tblCategoria to spinner1 in query order. A row that fails to read is
 * logged and skipped. The article list then shows the first spinner item's category, which matches
 * the spinner's initial selection.
 */
public static String  _loadcategories() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
List _list1 = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_list1 = new List();
_list1.Initialize();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery("SELECT Categoria FROM tblCategoria")));
while (_rs.NextRow()) {
try {
_list1.Add((Object)(new Object[]{_rs.GetString("Categoria")}));
mostCurrent._spinner1.Add(_rs.GetString("Categoria"));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("07143440",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
;
_rs.Close();
_loadarticles(mostCurrent._spinner1.GetItem((int) (0)));
return "";
}
/**
 * Collects every unit name before handing the whole list to the combo in one _setitems call.
 */
public static String  _loaduoms() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
List _list1 = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_list1 = new List();
_list1.Initialize();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery("SELECT uom FROM tblUoM")));
while (_rs.NextRow()) {
try {
_list1.Add((Object)(_rs.GetString("uom")));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("07012366",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
;
mostCurrent._cmbuom._setitems(_list1);
_rs.Close();
return "";
}
/**
 * Starts the consent-and-banner resumable sub, which returns here at its first WaitFor.
 */
public static void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
/**
 * State 0 initializes the ads SDK and waits for mobileads_ready. State 1 requests consent
 * information when the status is UNKNOWN or REQUIRED. State 7 shows the consent form when needed.
 * State 10 logs the status and loads the banner. Every path reaches state 10, so the banner is
 * requested whatever status consent ends in.
 */
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(com.GarsaLin.screditalista parent) {
this.parent = parent;
}
com.GarsaLin.screditalista parent;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _mobileads = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mobileads = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
// The value returned by Initialize is the sender WaitFor matches, and resume re-enters at state 8
// when mobileads_ready fires for it.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, _mobileads.Initialize(processBA));
this.state = 8;
return;
case 8:
this.state = 1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("08192004","After MobileAds_Ready",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
break;

case 1:
this.state = 4;
// Consent information is requested only when the status is UNKNOWN or REQUIRED.
if (parent.mostCurrent._adshelper._getconsentstatus().equals("UNKNOWN") || parent.mostCurrent._adshelper._getconsentstatus().equals("REQUIRED")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Waits for the "complete" event of the consent request. State 9 stores its success flag, and
// state 4 then moves on to the form check.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._adshelper._requestconsentinformation(anywheresoftware.b4a.keywords.Common.False));
this.state = 9;
return;
case 9:
this.state = 4;
_success = (Boolean) result[0];
;
break;

case 4:
this.state = 7;
;
break;

case 7:
this.state = 10;
// The consent form is shown only when consent is still REQUIRED and a form is available.
if (parent.mostCurrent._adshelper._getconsentstatus().equals("REQUIRED") && parent.mostCurrent._adshelper._isconsentformavailable()) { 
this.state = 6;
}
break;

case 6:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._adshelper._showconsentform());
this.state = 11;
return;
case 11:
this.state = 10;
_success = (Boolean) result[0];
;
break;

case 10:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("08192016","Consent: "+parent.mostCurrent._adshelper._getconsentstatus(),0);
_loadbannerad();
break;

            }
        }
    }
}
/**
 * Interstitial handlers log their events. On receipt the ad is shown at once, and a failure to
 * show is logged.
 */
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("09043969","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("09109505","Opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08978433","Failed: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("08912897","IAd received. Now wait for the right moment to show the ad.",0);
try {
mostCurrent._iad.Show(mostCurrent.activityBA);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("08912901",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Rebuilds the table and lstmisarts from the rows of the list named in lblnombrelista. Each row
 * becomes a three-element array for the table and a tab-joined "article, quantity, notes" line for
 * the list, which _lstmisarts_itemclick splits on tabs.
 */
public static String  _loadlistitems() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
List _list1 = null;
Object[] _row = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_list1 = new List();
mostCurrent._lstmisarts.Clear();
_list1.Initialize();
// The filter uses the label text, not _currentlistname. This is only correct because
// activity_create copies _currentlistname into the label before the first load.
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT Articulo, Cantidad, Notas FROM tblLista_Detalles WHERE NomLista=?",new String[]{mostCurrent._lblnombrelista.getText()})));
while (_rs.NextRow()) {
// Each cell starts as a placeholder object, so a read that throws partway leaves the remaining
// cells non-null and the row is still added.
_row = new Object[3];
for (int _k = 0; _k < 3; _k++) {
_row[_k] = new Object();
}
try {
_row[0] = _rs.GetString2((int) (0));
_row[1] = _rs.GetString2((int) (1));
_row[2] = _rs.GetString2((int) (2));
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("07077909",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_list1.Add((Object)(_row));
mostCurrent._lstmisarts.AddSingleLine(BA.ObjectToCharSequence(_rs.GetString2((int) (0))+"\t"+_rs.GetString2((int) (1))+"\t"+_rs.GetString2((int) (2))));
 }
;
_rs.Close();
mostCurrent._b4xtable1._setdata(_list1);
// Builds the "from a to b de total" label from the current page, the page size set to 10 in
// activity_create and the table's size. On page 2 the text reads "11 a 20 de" followed by the size.
mostCurrent._lbllistitems.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._b4xtable1._getcurrentpage()*mostCurrent._b4xtable1._maximumrowsperpage-(mostCurrent._b4xtable1._maximumrowsperpage-1))+" a "+BA.NumberToString(mostCurrent._b4xtable1._getcurrentpage()*mostCurrent._b4xtable1._maximumrowsperpage)+" de "+BA.NumberToString(mostCurrent._b4xtable1._getsize())));
// Counts lines in lstmisarts, which match the rows read by the query above.
mostCurrent._lblitemscount.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._lstmisarts.getSize())+" articulos en la lista"));
return "";
}
/**
 * Clears lstarticulos, then adds each article whose NomCategoria equals the given name. A row that
 * fails to read is logged and skipped.
 */
public static String  _loadarticles(String _nombrecat) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
List _list1 = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_list1 = new List();
mostCurrent._lstarticulos.Clear();
_list1.Initialize();
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery2("SELECT Articulo FROM tblArticulos WHERE NomCategoria=?",new String[]{_nombrecat})));
while (_rs.NextRow()) {
try {
_list1.Add((Object)(new Object[]{_rs.GetString("Articulo")}));
mostCurrent._lstarticulos.AddSingleLine(BA.ObjectToCharSequence(_rs.GetString("Articulo")));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("07274512",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
;
_rs.Close();
return "";
}
/**
 * Gets the banner size map from adshelper and initializes the banner with its "native" entry. The
 * banner is placed at the left edge, flush with the bottom: with an activity height of 1800 px and
 * a banner height of 150 px, its top is 1650.
 */
public static String  _loadbannerad() throws Exception{
Map _adparams = null;
_adparams = new Map();
_adparams = mostCurrent._adshelper._getbannersize();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd",mostCurrent._starter._bannerunitid,_adparams.Get((Object)("native")));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-BA.ObjectToNumber(_adparams.Get((Object)("height")))),(int) (BA.ObjectToNumber(_adparams.Get((Object)("width")))),(int) (BA.ObjectToNumber(_adparams.Get((Object)("height")))));
mostCurrent._bannerad.LoadAd();
return "";
}
/**
 * Free users are blocked once lstmilista holds 15 or more articles: a 14-item list accepts a 15th,
 * and the next click only shows the limit message. A value already in lstmilista is ignored.
 * Otherwise the article is inserted with quantity 1 and empty notes, and it is added to lstmilista
 * only after the insert succeeds.
 */
public static String  _lstarticulos_itemclick(int _position,Object _value) throws Exception{
String _myquery = "";
int _i = 0;
if (mostCurrent._starter._ispremium==anywheresoftware.b4a.keywords.Common.False && mostCurrent._lstmilista.getSize()>=15) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Se alcanz\u00f3 el l\u00edmite de 15 articulos en la lista. Puede adquirir la versi\u00f3n premium y agregar articulos ilimitados."),BA.ObjectToCharSequence("Mi Despensa"),processBA);
return "";
 };
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._lstmilista.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
if (BA.ObjectToString(mostCurrent._lstmilista.GetItem(_i)).equals(BA.ObjectToString(_value))) { 
return "";
 };
 }
};
try {
_myquery = "INSERT INTO tblLista_Detalles VALUES(?,?,1,'','false')";
mostCurrent._starter._database.ExecNonQuery2(_myquery,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentlistname),(Object)(BA.ObjectToString(_value))}));
mostCurrent._lstmilista.AddSingleLine(BA.ObjectToCharSequence(_value));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("07405591",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _lstmilista_itemclick(int _position,Object _value) throws Exception{
// The list line is removed only after the delete succeeds. If the delete throws, the item stays
// visible and an error box appears.
try {
mostCurrent._starter._database.ExecNonQuery2("DELETE FROM tblLista_Detalles WHERE NomLista=? AND Articulo=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_currentlistname),_value}));
mostCurrent._lstmilista.RemoveAt(_position);
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Error"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("07340041",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Splits the clicked line on tabs into article, quantity and notes, then splits the quantity on a
 * space: "12 kg" gives "12" for the quantity box and "kg" for the combo. Without a unit, index 1
 * throws and the combo falls back to index 0. Java's split drops trailing empty strings, so a row
 * with empty notes yields two fields, and the notes box keeps its previous text.
 */
public static String  _lstmisarts_itemclick(int _position,Object _value) throws Exception{
String[] _fields = null;
String[] _quantityparts = null;
_fields = new String[(int) (0)];
java.util.Arrays.fill(_fields,"");
_quantityparts = new String[(int) (0)];
java.util.Arrays.fill(_quantityparts,"");
_fields = anywheresoftware.b4a.keywords.Common.Regex.Split("\t",BA.ObjectToString(_value));
mostCurrent._lblarticulo.setText(BA.ObjectToCharSequence(_fields[(int) (0)]));
_quantityparts = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_fields[(int) (1)]);
mostCurrent._txtcantidad.setText(BA.ObjectToCharSequence(_quantityparts[(int) (0)]));
try {
mostCurrent._cmbuom._setselectedindex(mostCurrent._cmbuom._indexof(_quantityparts[(int) (1)]));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._cmbuom._setselectedindex((int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("08060942",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
mostCurrent._txtnotas.setText(BA.ObjectToCharSequence(_fields[(int) (2)]));
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("08060949",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// Opens the quantity panel, where _btnaceptar_click saves the values and _btncancelar_click
// discards them.
mostCurrent._pnlarticulos.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcantidades.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Empty targets: the resumable subs' WaitFor calls catch the mobileads_ready, msgbox_result and
 * complete events.
 */
public static void  _mobileads_ready() throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _openad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("09240577","OpenAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _openad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("09175041","OpenAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
/**
 * Resets the list name to an empty string when this module's process globals run.
 */
public static String  _process_globals() throws Exception{
_currentlistname = "";
return "";
}
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("09371649","RewardAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("09306113","RewardAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
/**
 * Wraps the reward object in a JavaObject, reads getAmount and getType through reflection, and
 * logs them in the form "Rewarded: <amount> -> <type>".
 */
public static String  _rewardad_rewarded(Object _reward) throws Exception{
JavaObject _jo = null;
int _amount = 0;
String _type = "";
anywheresoftware.b4a.keywords.Common.LogImpl("09437186","RewardAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_jo = new JavaObject();
_jo = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _reward);
_amount = (int)(BA.ObjectToNumber(_jo.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_type = BA.ObjectToString(_jo.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("09437190","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type,0);
return "";
}
public static String  _rewardedinterstitialad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("09568257","RewardedInterstitialAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("09502721","RewardInterstitialAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
return "";
}
public static String  _rewardedinterstitialad_rewarded(Object _reward) throws Exception{
JavaObject _jo = null;
int _amount = 0;
String _type = "";
anywheresoftware.b4a.keywords.Common.LogImpl("09633793","RewardedInterstitialAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_jo = new JavaObject();
_jo = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _reward);
_amount = (int)(BA.ObjectToNumber(_jo.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_type = BA.ObjectToString(_jo.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("09633797","Rewarded: "+BA.NumberToString(_amount)+" -> "+_type,0);
return "";
}
/**
 * Replaces the article list with the articles of the chosen category.
 */
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
_loadarticles(BA.ObjectToString(_value));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Runs through initializeGlobals on every creation, before activity_create. It gives each view
 * field a new wrapper, so no wrapper from an earlier instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._lblnombrelista = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblarticulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllistitems = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblitemscount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._b4xtable1 = new com.GarsaLin.b4xtable();
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lstarticulos = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lstmisarts = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lstmilista = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlcantidades = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnleditarlista = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlarticulos = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtcantidad = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtnotas = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmbuom = new com.GarsaLin.b4xcombobox();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._banneradfixedsize = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adshelper = new com.GarsaLin.adshelper();
_adappid = "ca-app-pub-0000000000000000~0000000000";
mostCurrent._pnlbtnart = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btncancelar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnaceptar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblmensaje = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
}
