/*
 * Lets the user check off items while shopping. One list view shows list names from tblLista;
 * tapping a name shows a second view with that list's items from tblLista_Detalles. Each tap on an
 * item toggles its Comprado flag. _currentlistname carries the chosen list between the handlers.
 * Back while the items show returns to the names instead of closing, through onKeyDown forwarding
 * to activity_keypress.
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

public class scrusarlista extends Activity implements B4AActivity{
	public static scrusarlista mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
    /**
     * Whether activity_keypress exists; null until the first key press looks it up, then cached.
     */
    private Boolean onKeySubExist = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitulo = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstlistas = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstarticulos = null;
/**
 * Name of the list whose items are shown; set by _lstlistas_itemclick and read by both item
 * queries.
 */
public static String _currentlistname = "";
public com.GarsaLin.starter _starter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance builds the static processBA; later ones finish the paused
		// instance in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.GarsaLin", "com.GarsaLin.scrusarlista");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (scrusarlista).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout runs afterFirstLayout for this instance.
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
			// Reposts every 5 ms until the layout is measured, then fixes its params to that size.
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
        // A stale instance, replaced while it waited, raises no events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.GarsaLin", "com.GarsaLin.scrusarlista");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (scrusarlista) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (scrusarlista) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return scrusarlista.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later Back is consumed at once and handled on the next handler pass.
			// Other keys are handled inline and reach the default handling only when runDirectly
			// returns false.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. False on Back finishes the activity, and
            // false on any other key lets onKeyDown pass it on.
            if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
    }
    @Override
	public void onPause() {
		super.onPause();
        // Skipped before creation finished or for an instance no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (scrusarlista) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Remembered weakly when not finishing so the next onCreate can finish it.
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
        // The first resume has no activityBA yet; afterFirstLayout raises that resume itself.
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
            BA.LogInfo("** Activity (scrusarlista) Resume **");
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
mostCurrent._activity.LoadLayout("Lay_UsarLista",mostCurrent.activityBA);
mostCurrent._lstlistas.getSingleLineLayout().Label.setTextColor(Common.Colors.Black);
mostCurrent._lstarticulos.getSingleLineLayout().Label.setTextColor(Common.Colors.Black);
// The names list is stretched from its top to the activity's bottom: height 800 with top 100 gives
// 700. The items list gets the same height.
mostCurrent._lstlistas.setHeight((int) (mostCurrent._activity.getHeight()-mostCurrent._lstlistas.getTop()));
mostCurrent._lstarticulos.setHeight(mostCurrent._lstlistas.getHeight());
_loadlistas();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back while the items show switches to the names and returns true, keeping the activity open.
// Otherwise false is returned, so Back finishes it.
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && mostCurrent._lstarticulos.getVisible()) { 
mostCurrent._lstarticulos.setVisible(Common.False);
mostCurrent._lstlistas.setVisible(Common.True);
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence("Elija una lista"));
return Common.True;
 };
return Common.False;
}
public static String  _globals() throws Exception{
mostCurrent._lbltitulo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lstlistas = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lstarticulos = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _loadarticulos() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _texto = "";
mostCurrent._lstarticulos.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// IFNULL turns a missing quantity or note into empty text and a missing Comprado into 'false', so
// unset items show unchecked.
_rs.setObject(mostCurrent._starter._database.ExecQuery2("SELECT Articulo, IFNULL(Cantidad,''), IFNULL(Notas,''), IFNULL(Comprado,'false') FROM tblLista_Detalles WHERE NomLista=?",new String[]{_currentlistname}));
while (_rs.NextRow()) {
// Articulo "Pan", Cantidad "2", no notes and Comprado 'true' give "☑ Pan - 2". With notes
// "integral" and Comprado 'false' the row reads "☐ Pan - 2 - integral". An empty quantity still
// leaves "Pan - ".
_texto = _rs.GetString2((int) (0))+" - "+_rs.GetString2((int) (1));
if ((_rs.GetString2((int) (2))).equals("")==Common.False) { 
_texto = _texto+" - "+_rs.GetString2((int) (2));};
if ((_rs.GetString2((int) (3))).equals("true")) { 
_texto = "☑ "+_texto;}
else {
_texto = "☐ "+_texto;};
// The row's value is the bare article name, which _lstarticulos_itemclick uses to find the row to
// toggle.
mostCurrent._lstarticulos.AddSingleLine2(BA.ObjectToCharSequence(_texto),(Object)(_rs.GetString2((int) (0))));
}
_rs.Close();
return "";
}
public static String  _loadlistas() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Adds every list name without clearing the view first; only activity_create calls this.
_rs.setObject(mostCurrent._starter._database.ExecQuery("SELECT Nombre FROM tblLista"));
while (_rs.NextRow()) {
mostCurrent._lstlistas.AddSingleLine(BA.ObjectToCharSequence(_rs.GetString2((int) (0))));
}
_rs.Close();
return "";
}
public static String  _lstarticulos_itemclick(int _position,Object _value) throws Exception{
// The CASE flips 'true' to 'false' and anything else, NULL included, to 'true'. Every row with
// that list and article name toggles, and the whole items list is rebuilt to show the new marks.
mostCurrent._starter._database.ExecNonQuery2("UPDATE tblLista_Detalles SET Comprado = CASE WHEN Comprado='true' THEN 'false' ELSE 'true' END WHERE NomLista=? AND Articulo=?",Common.ArrayToList(new Object[]{(Object)(_currentlistname),_value}));
_loadarticulos();
return "";
}
public static String  _lstlistas_itemclick(int _position,Object _value) throws Exception{
// The tapped value is taken as the list name and must be set before _loadarticulos queries with
// it.
_currentlistname = BA.ObjectToString(_value);
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(_currentlistname));
_loadarticulos();
mostCurrent._lstlistas.setVisible(Common.False);
mostCurrent._lstarticulos.setVisible(Common.True);
return "";
}
public static String  _process_globals() throws Exception{
// Starts empty, so no list is selected until one is tapped.
_currentlistname = "";
return "";
}
}
