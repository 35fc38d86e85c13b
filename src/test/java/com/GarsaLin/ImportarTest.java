/*
 * Round-trips a list through the .dsp share and import screens. mainWithList seeds "Semana", share
 * exports it from Mis listas and takes the file Uri from the ACTION_SEND intent, and choose feeds
 * that Uri back to the import screen the way Android returns a picker result. Tests then compare
 * the imported header and detail rows with the seeded ones, and check that malformed files,
 * cancelled picks and names already taken leave the database as it was.
 */
package com.GarsaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ImportarTest extends TestSupport {
	/**
	 * The exact message expected for every file that cannot be read as a list.
	 */
	private static final String INVALID = "Archivo de lista invalido, asegurese de seleccionar un archivo dsp valido creado con esta app";
	/**
	 * Used only to deliver pause and resume to the import screen around a picker result.
	 */
	private static final Instrumentation ANDROID = new Instrumentation();
	/**
	 * The items include an empty note, a comma inside a note and accented letters, so the file
	 * format must carry all of them through unchanged.
	 */
	private static final String[][] ITEMS = {{"Leche", "2 l", "deslactosada"}, {"Pan integral", "1 pza", ""}, {"Café", "500 g", "molido, sin azúcar"}};

	/** main with the list "Semana" (store, date and ITEMS) in its database. */
	private static main mainWithList() {
		main m = start(main.class);
		starter._database.ExecNonQuery2("INSERT INTO tblLista VALUES(?,?,?,?,?)", Common.ArrayToList(new Object[] {"Semana", "Mercado", "05/03/2025", "pendiente", 0}));
		for (String[] item : ITEMS)
			starter._database.ExecNonQuery2("INSERT INTO tblLista_Detalles VALUES(?,?,?,?,?)", Common.ArrayToList(new Object[] {"Semana", item[0], item[1], item[2], "false"}));
		return m;
	}

	/** Shares "Semana" as a .dsp file from Mis listas and answers the Uri it sends; then deletes the list when asked. */
	private static Uri share(main m, boolean thenDelete) {
		scrmislistas l = open(m, "imgmislistas", scrmislistas.class);
		clickItem(view(l, "lstmislistas"), 0);
		click(view(l, "btncompartir"));
		click(view(l, "btndsp"));
		// The share is the next started activity. Its EXTRA_STREAM holds the .dsp file's Uri that
		// is returned below.
		Intent send = shadowOf(l).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Deleting the list frees the name "Semana" for the import. The first positive answer
		// confirms the delete and the second dismisses "Lista eliminada".
		if (thenDelete) {
			click(view(l, "btncancelacompartir"));
			click(view(l, "btnborrar"));
			answer(AlertDialog.BUTTON_POSITIVE);
			assertEquals("Lista eliminada", dialogMessage());
			answer(AlertDialog.BUTTON_POSITIVE);
		}
		return (Uri) send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	/** The user presses btnImportar and picks the file (or cancels the chooser when uri is null), as Android
	 * delivers it: the chooser pauses the screen, the result arrives, then the screen resumes. */
	private static Intent choose(scrimportar s, Uri uri) {
		click(view(s, "btnimportar"));
		Intent chooser = shadowOf(s).getNextStartedActivityForResult().intent;
		// The order of pause, then result, then resume follows Android, so the screen sees the
		// result as it would on a device.
		ANDROID.callActivityOnPause(s);
		// A null uri is sent as RESULT_CANCELED with no data intent. Otherwise it is RESULT_OK
		// with the uri as the intent's data.
		shadowOf(s).receiveResult(chooser, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, uri == null ? null : new Intent().setData(uri));
		ANDROID.callActivityOnResume(s);
		runFor(500);
		return chooser;
	}

	private static Uri file(String name, String text) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		// A null text writes nothing, so the returned Uri points to a file that does not exist, as
		// for "no-existe.dsp".
		if (text != null)
			try (FileOutputStream out = new FileOutputStream(f)) {
				out.write(text.getBytes(StandardCharsets.UTF_8));
			}
		return Uri.fromFile(f);
	}

	private static List<String> query(String sql, String list) {
		List<String> rows = new ArrayList<String>();
		try (Cursor c = starter._database.ExecQuery2(sql, new String[] {list})) {
			while (c.moveToNext()) {
				String row = c.getString(0);
				// Columns are joined with " | ", for example "Leche | 2 l | deslactosada".
				for (int i = 1; i < c.getColumnCount(); i++)
					row += " | " + c.getString(i);
				rows.add(row);
			}
		}
		return rows;
	}

	private static List<String> details(String list) {
		// Ordering by rowid compares rows in insertion order, so an import must keep the articles
		// in the file's order.
		return query("SELECT Articulo, Cantidad, Notas FROM tblLista_Detalles WHERE NomLista=? ORDER BY rowid", list);
	}

	private static List<String> header(String list) {
		return query("SELECT Tienda, FechaCreacion FROM tblLista WHERE Nombre=?", list);
	}

	private static void backToMain(scrimportar s) {
		// After saving or cancelling, the screen starts main and finishes itself.
		assertEquals(main.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		assertTrue(s.isFinishing());
	}

	@Test
	public void theChooserOpensForAnyFileAndBringsTheChoiceBack() {
		main m = mainWithList();
		Uri dsp = share(m, false);
		scrimportar s = open(m, "imgimportarlista", scrimportar.class);
		// The first pick is cancelled, and pnlimportar stays shown until a real file arrives.
		Intent chooser = choose(s, null);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Selecciona una lista dsp", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("*/*", pick.getType());
		assertTrue(view(s, "pnlimportar").isShown());
		choose(s, dsp);
		assertEquals("Semana", text(s, "lblnombre"));
		assertFalse(view(s, "pnlimportar").isShown());
	}

	@Test
	public void aFileThatIsNotAListIsRefused() throws Exception {
		scrimportar s = open(start(main.class), "imgimportarlista", scrimportar.class);
		// The bad inputs are a text file in another format, a .dsp with only a name line, an empty
		// file and a file that does not exist.
		Uri[] bad = {file("articulos.txt", "Leche - 2 l - deslactosada\nPan - 1 pza - \n"), file("corto.dsp", "Lista: Semana\n"),
				file("vacio.dsp", ""), file("no-existe.dsp", null)};
		for (Uri uri : bad) {
			choose(s, uri);
			assertTrue(uri.toString(), dialog().isShowing());
			assertEquals(INVALID, dialogMessage());
			answer(AlertDialog.BUTTON_POSITIVE);
			assertTrue(view(s, "pnlimportar").isShown());
			// After each refusal btncrear stays hidden and lstlista stays empty, so no half-read
			// list can be saved.
			assertFalse(view(s, "btncrear").isShown());
			assertEquals(0, ((ListView) view(s, "lstlista")).getAdapter().getCount());
		}
		assertEquals("0", starter._database.ExecQuerySingleResult("SELECT COUNT(*) FROM tblLista"));
	}

	@Test
	public void aGoodFileIsShownAndSavedAsANewList() {
		main m = mainWithList();
		// Sharing with delete leaves the name free, so btncrear saves at once.
		Uri dsp = share(m, true);
		scrimportar s = open(m, "imgimportarlista", scrimportar.class);
		choose(s, dsp);
		assertEquals("Semana", text(s, "lblnombre"));
		assertEquals("Mercado", text(s, "lbltienda"));
		assertEquals("05/03/2025", text(s, "lblfecha"));
		assertEquals(Arrays.asList("Leche - 2 l - deslactosada", "Pan integral - 1 pza - ", "Café - 500 g - molido, sin azúcar"), rows(view(s, "lstlista")));
		assertTrue(view(s, "pnllista").isShown());
		// The fixed-size ad is hidden while pnllista is shown.
		assertFalse(s._banneradfixedsize.getObject().isShown());
		click(view(s, "btncrear"));
		assertEquals("Lista guardada", dialogMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		backToMain(s);
		assertEquals(Arrays.asList("Mercado | 05/03/2025"), header("Semana"));
		assertEquals(Arrays.asList("pendiente | 0"), query("SELECT status, monto FROM tblLista WHERE Nombre=?", "Semana"));
		assertEquals(3, details("Semana").size());
	}

	@Test
	public void aNameThatExistsAsksForAnother() {
		main m = mainWithList();
		scrimportar s = open(m, "imgimportarlista", scrimportar.class);
		choose(s, share(m, false));
		click(view(s, "btncrear"));
		// The name is taken because share was called without deleting, so the original "Semana"
		// still exists.
		assertEquals("Ya existe una lista con el nombre 'Semana' , por favor elija un nuevo nombre", dialogMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(view(s, "txtnombre").isShown());
		assertFalse(view(s, "pnllista").isShown());
		click(view(s, "btncrear"));
		// With txtnombre left empty, btncrear refuses and asks for a name.
		assertEquals("Ingrese un nombre para la lista", dialogMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		click(view(s, "btncancelacrear"));
		assertFalse(view(s, "txtnombre").isShown());
		assertTrue(view(s, "pnllista").isShown());
		click(view(s, "btncancelar"));
		backToMain(s);
		// Only the seeded list remains: cancelling saved nothing.
		assertEquals("1", starter._database.ExecQuerySingleResult("SELECT COUNT(*) FROM tblLista"));
	}

	@Test
	public void aSharedListImportsTwiceWithTheSameArticles() {
		main m = mainWithList();
		List<String> original = details("Semana");
		List<String> originalHeader = header("Semana");
		Uri dsp = share(m, true);
		assertEquals(0, details("Semana").size());

		scrimportar first = open(m, "imgimportarlista", scrimportar.class);
		choose(first, dsp);
		click(view(first, "btncrear"));
		answer(AlertDialog.BUTTON_POSITIVE);
		backToMain(first);

		scrimportar second = open(m, "imgimportarlista", scrimportar.class);
		choose(second, dsp);
		click(view(second, "btncrear"));
		// The second import collides with the first one, so the user renames it to "Semana 2"
		// before saving.
		answer(AlertDialog.BUTTON_POSITIVE);
		((EditText) view(second, "txtnombre")).setText("Semana 2");
		click(view(second, "btncrear"));
		assertEquals("Lista guardada", dialogMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		backToMain(second);

		for (String list : new String[] {"Semana", "Semana 2"}) {
			// Both imports match the seeded details and header, so the file carries article,
			// quantity, notes, store and date without loss.
			assertEquals(list, original, details(list));
			assertEquals(list, originalHeader, header(list));
		}
	}

	@Test
	public void theScreenShowsItsAds() {
		main m = start(main.class);
		ShadowLog.clear();
		scrimportar s = open(m, "imgimportarlista", scrimportar.class);
		int width = s.findViewById(android.R.id.content).getWidth(), height = s.findViewById(android.R.id.content).getHeight();
		AbsoluteLayout.LayoutParams fixed = at(s._banneradfixedsize.getObject());
		// The fixed ad is centred horizontally. Its top is 350 dip above the bottom and it is 250
		// dip tall, so it ends 100 dip above the bottom.
		assertEquals((width - Common.DipToCurrent(300)) / 2, fixed.x);
		assertEquals(height - Common.DipToCurrent(350), fixed.y);
		assertEquals(Common.DipToCurrent(250), fixed.height);
		AbsoluteLayout.LayoutParams banner = at(s._bannerad.getObject());
		assertEquals(0, banner.x);
		// The banner starts at the left edge and ends exactly at the bottom of the content view.
		assertEquals(height, banner.y + banner.height);
		List<String> logs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			logs.add(item.msg);
		for (String message : new String[] {"BannerAdFixedSize_ReceiveAd", "BannerAd_ReceiveAd", "IAd received. Now wait for the right moment to show the ad.", "Opened", "Closed"})
			assertTrue(message, logs.contains(message));
	}

	private static AbsoluteLayout.LayoutParams at(View v) {
		// The view is asserted to be shown before its layout params are read.
		assertTrue(v.isShown());
		return (AbsoluteLayout.LayoutParams) v.getLayoutParams();
	}
}
