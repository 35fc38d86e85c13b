/*
 * Covers the saved-lists screen: the lists shown with their count, editing and saving one list,
 * the date picker, deleting a list with its articles, sharing a list as a file, as text or as a
 * JPEG picture, and the back key. Each test starts main, writes rows straight into starter's
 * database with ExecNonQuery2, then opens the screen from main's menu. It works the screen through
 * TestSupport's clicks and reads results from views and from single-value queries. Native graphics
 * mode lets the shared picture be drawn and decoded as real pixels.
 */
package com.GarsaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MisListasTest extends TestSupport {
	/** Main started with two lists in the database, then "Mis listas" opened from its menu. */
	private scrmislistas openWithTwoLists() {
		main m = start(main.class);
		// Values go in column order as the assertions read them back: name, store, date, status
		// and amount. The first list's amount is the number 0 and the second's is the text 250.
		starter._database.ExecNonQuery2("INSERT INTO tblLista VALUES(?,?,?,?,?)", Common.ArrayToList(new Object[] {"Semana", "Mercado", "01/02/2025", "pendiente", 0}));
		starter._database.ExecNonQuery2("INSERT INTO tblLista VALUES(?,?,?,?,?)", Common.ArrayToList(new Object[] {"Fiesta", "Soriana", "03/04/2025", "compra realizada", "250"}));
		// Only the first list gets articles, so the sharing test opens row 0 to have something to
		// share.
		starter._database.ExecNonQuery2("INSERT INTO tblLista_Detalles VALUES(?,?,?,?,?)", Common.ArrayToList(new Object[] {"Semana", "Leche", "2 l", "deslactosada", "false"}));
		starter._database.ExecNonQuery2("INSERT INTO tblLista_Detalles VALUES(?,?,?,?,?)", Common.ArrayToList(new Object[] {"Semana", "Pan", "1", "", "false"}));
		return open(m, "imgmislistas", scrmislistas.class);
	}

	/**
	 * Clicks a row of the lists view and returns the same screen, because the list's data opens in
	 * place and not in a new activity.
	 */
	private static scrmislistas openList(scrmislistas l, int row) {
		clickItem((ListView) view(l, "lstmislistas"), row);
		return l;
	}

	/**
	 * Runs a one-parameter query and returns its first column as text, so counts come back as
	 * strings such as "0".
	 */
	private static String single(String query, String arg) {
		return starter._database.ExecQuerySingleResult2(query, new String[] {arg});
	}

	/**
	 * Reads the whole shared content through the app's content resolver and closes the stream
	 * afterwards.
	 */
	private static byte[] read(Uri uri) throws Exception {
		try (InputStream in = anywheresoftware.b4a.BA.applicationContext.getContentResolver().openInputStream(uri)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void theSavedListsAreShownWithTheirCount() {
		scrmislistas l = openWithTwoLists();
		// The rows keep insertion order, and with two rows the label reads "2 listas".
		assertEquals(Arrays.asList("Semana", "Fiesta"), rows((ListView) view(l, "lstmislistas")));
		assertEquals("2 listas", text(l, "lbllistas"));
	}

	@Test
	public void aListShowsItsDataAndIsSaved() {
		scrmislistas l = openList(openWithTwoLists(), 1);
		assertTrue(view(l, "pnldatos").isShown());
		assertEquals("Fiesta", text(l, "lblnombre"));
		assertEquals("Soriana", text(l, "txttienda"));
		assertEquals("03/04/2025", text(l, "txtfecha"));
		// The status is read from the combo's selected item; index 0 is "pendiente", as the saved
		// value checked below shows.
		assertEquals("compra realizada", l._cmbstatus._getselecteditem());
		assertEquals("250", text(l, "txttotal"));
		((EditText) view(l, "txttienda")).setText("Chedraui");
		((EditText) view(l, "txttotal")).setText("310.5");
		l._cmbstatus._setselectedindex(0);
		// Saving writes the store, the status and the total back to tblLista for the list named in
		// lblnombre, and the total is stored as the text 310.5.
		click(view(l, "btnguardar"));
		assertEquals("Lista guardada", dialogMessage());
		assertEquals("Chedraui", single("SELECT Tienda FROM tblLista WHERE Nombre=?", "Fiesta"));
		assertEquals("pendiente", single("SELECT status FROM tblLista WHERE Nombre=?", "Fiesta"));
		assertEquals("310.5", single("SELECT monto FROM tblLista WHERE Nombre=?", "Fiesta"));
	}

	@Test
	public void theCalendarSetsTheDateAndCancelKeepsIt() {
		scrmislistas l = openList(openWithTwoLists(), 0);
		// The first calendar press is dismissed with the neutral button, which must leave the date
		// unchanged.
		click(view(l, "imgcalendario"));
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("01/02/2025", text(l, "txtfecha"));
		click(view(l, "imgcalendario"));
		assertEquals("Seleccione la fecha", shadowOf(dialog()).getTitle().toString());
		DatePicker picker = (DatePicker) shadowOf(dialog()).getView();
		// The picker's range is checked by year only; yearOf turns its minimum and maximum into
		// years.
		assertEquals(2023, yearOf(picker.getMinDate()));
		assertEquals(2028, yearOf(picker.getMaxDate()));
		// DatePicker months start at zero, so month 4 shows as 05, and the field uses
		// month/day/year order. Changing the date closes the dialog by itself within the 500 ms
		// run.
		picker.updateDate(2026, 4, 20);
		runFor(500);
		assertFalse(dialog().isShowing());
		assertEquals("05/20/2026", text(l, "txtfecha"));
	}

	/**
	 * Turns milliseconds since the epoch into a calendar year in the JVM's default time zone.
	 */
	private static int yearOf(long ticks) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(java.util.Calendar.YEAR);
	}

	@Test
	public void btnAgregarOpensTheEditorOnThisList() {
		scrmislistas l = openList(openWithTwoLists(), 1);
		click(view(l, "btnagregar"));
		// The editor learns which list to edit from screditalista's static _currentlistname, not
		// from the intent.
		assertEquals(screditalista.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Fiesta", screditalista._currentlistname);
	}

	@Test
	public void btnBorrarAsksThenDeletesTheListAndItsArticles() {
		scrmislistas l = openList(openWithTwoLists(), 0);
		// The negative answer must change nothing, so the count still reads two lists.
		click(view(l, "btnborrar"));
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("2 listas", text(l, "lbllistas"));
		click(view(l, "btnborrar"));
		assertEquals("¿Está seguro de borrar esta lista y sus artículos?", dialogMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Lista eliminada", dialogMessage());
		assertEquals(Arrays.asList("Fiesta"), rows((ListView) view(l, "lstmislistas")));
		assertEquals("1 listas", text(l, "lbllistas"));
		// The delete removes the list row and also every article row whose NomLista matches.
		assertEquals("0", single("SELECT COUNT(*) FROM tblLista WHERE Nombre=?", "Semana"));
		assertEquals("0", single("SELECT COUNT(*) FROM tblLista_Detalles WHERE NomLista=?", "Semana"));
	}

	@Test
	public void theListIsSharedAsFileTextAndPicture() throws Exception {
		scrmislistas l = openList(openWithTwoLists(), 0);
		click(view(l, "btncompartir"));
		// Sharing swaps the button panel for the share panel.
		assertTrue(view(l, "pnlcompartir").isShown());
		assertFalse(view(l, "pnlbotones").isShown());

		click(view(l, "btndsp"));
		Intent dsp = shadowOf(l).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, dsp.getAction());
		// The flags must equal the read grant alone, so any added flag fails this check.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, dsp.getFlags());
		Uri file = dsp.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", file.getScheme());
		// The file holds a header with name, store and date, then a line of equals signs, then one
		// line per article as article - amount - note. The separator stays even when the note is
		// empty.
		assertEquals("Lista: Semana\nTienda: Mercado\nFecha: 01/02/2025\n===================================\n"
				+ "Leche - 2 l - deslactosada\nPan - 1 - \n", new String(read(file), "UTF-8"));

		click(view(l, "btntexto"));
		// The text and picture shares are wrapped in a chooser, so the real send intent is the
		// EXTRA_INTENT inside it; its text lines drop the second dash.
		Intent texto = shadowOf(l).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(texto.getStringExtra(Intent.EXTRA_TEXT).endsWith("Leche - 2 l deslactosada\nPan - 1 \n"));

		click(view(l, "btnimg"));
		Intent img = shadowOf(l).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpg", img.getType());
		byte[] jpeg = read(img.getParcelableExtra(Intent.EXTRA_STREAM));
		// The first two bytes FF D8 are the JPEG start marker.
		assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
		Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The picture is as wide as the articles panel, and the articles view and the data panel
		// are still filled after it is drawn.
		assertEquals(view(l, "pnlarticulos").getLayoutParams().width, picture.getWidth());
		assertEquals(Arrays.asList("Leche - 2 l deslactosada", "Pan - 1 "), rows((ListView) view(l, "lstarticulos")));
		assertTrue(view(l, "pnldatos").isShown());

		click(view(l, "btncompartir"));
		click(view(l, "btncancelacompartir"));
		assertTrue(view(l, "pnlbotones").isShown());
		assertFalse(view(l, "pnlcompartir").isShown());
	}

	@Test
	public void backReturnsToTheListsThenCloses() {
		scrmislistas l = openList(openWithTwoLists(), 0);
		// The first back goes from a list's data to the lists panel without finishing; only the
		// second back finishes the screen.
		back(l);
		assertTrue(view(l, "pnllistas").isShown());
		assertFalse(l.isFinishing());
		back(l);
		assertTrue(l.isFinishing());
	}
}
