/*
 * Creates a new shopping list. The form is prefilled with today's date. The create button
 * validates the name, inserts a row into tblLista through the starter's database, then finishes
 * this screen and opens screditalista on the new list. The lifecycle code waits for the first
 * layout pass before raising globals, activity_create and activity_resume. It keeps the visible
 * instance in mostCurrent and finishes a paused earlier instance when a new one is created.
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

public class scrnuevalista extends Activity implements B4AActivity{
	public static scrnuevalista mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnombre = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txttienda = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtfecha = null;
/**
 * Only its _database is used here, by _btncrear_click and _listexists.
 */
public com.GarsaLin.starter _starter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance builds the static processBA; later ones reuse it and finish the
		// paused instance left in previousOne, if it is still alive and is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.GarsaLin", "com.GarsaLin.scrnuevalista");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (scrnuevalista).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout, which exits once this flag is set, runs afterFirstLayout for
		// this new instance.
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
			// Width 0 means the layout is not measured yet; the runnable reposts itself every 5 ms
			// until it is, then pins the layout to its measured size.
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
        // If another instance became current during the wait, this one stays silent and raises no
        // events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.GarsaLin", "com.GarsaLin.scrnuevalista");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (scrnuevalista) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another screen, in which case no resume event is raised
		// for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (scrnuevalista) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return scrnuevalista.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // Nothing to report if the first layout never completed or another instance is now
        // current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (scrnuevalista) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A screen paused but not finishing is remembered so the next onCreate finishes it instead
        // of leaving two copies.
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
        // On the first resume activityBA is still null and afterFirstLayout raises the resume
        // event; later resumes post it, and ResumeMessage drops it if the instance changed.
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
            BA.LogInfo("** Activity (scrnuevalista) Resume **");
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
            // Runs main's initializeProcessGlobals by reflection; any exception is wrapped in a
            // RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Lay_NuevaLista",mostCurrent.activityBA);
// Fills the date field with the current date as DateTime.Date formats it; the user may edit it,
// and it is stored as trimmed text.
mostCurrent._txtfecha.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow())));
return "";
}
public static String  _btncrear_click() throws Exception{
String _nombre = "";
// Surrounding spaces are dropped, so a name made only of spaces counts as empty and is rejected
// with a message.
_nombre = mostCurrent._txtnombre.getText().trim();
if ((_nombre).equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Ingrese un nombre para la lista"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
return "";
 };
// A second list called "Casa" is refused, and nothing is written, because lists are found by name.
if (_listexists(_nombre)) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Ya existe una lista con el nombre '"+_nombre+"' , por favor elija un nuevo nombre"),BA.ObjectToCharSequence("Mi Despensa"),processBA);
return "";
 };
// Values go in tblLista's column order: name, store, date, the status "pendiente" and 0. Store and
// date are saved trimmed and may be empty.
mostCurrent._starter._database.ExecNonQuery2("INSERT INTO tblLista VALUES(?, ?, ?,?,?)",Common.ArrayToList(new Object[]{(Object)(_nombre),(Object)(mostCurrent._txttienda.getText().trim()),(Object)(mostCurrent._txtfecha.getText().trim()),(Object)("pendiente"),(Object)(0)}));
// The name is set on screditalista before it starts so that screen opens the list just created.
// This form is finished first, so Back from the editor does not return to it.
com.GarsaLin.screditalista._currentlistname = _nombre;
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(com.GarsaLin.screditalista.getObject()));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._txtnombre = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txttienda = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtfecha = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static boolean  _listexists(String _listname) throws Exception{
// COUNT returns the number of rows with exactly that name, as text parsed to a double; any count
// above 0, such as "1", means the name is taken.
return Double.parseDouble(mostCurrent._starter._database.ExecQuerySingleResult2("SELECT COUNT(Nombre) FROM tblLista WHERE Nombre=?",new String[]{_listname}))>0;
}
public static String  _process_globals() throws Exception{
return "";
}
}
