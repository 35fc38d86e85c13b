/*
 * Exercises the list-editing screen on a list named "Semana", which each test seeds straight into
 * tblLista and tblLista_Detalles before going through Mis listas to this screen. Checks read both
 * the paged B4XTable view tree and the plain list lstmisarts, and compare them with row counts
 * queried by list name, so the two views and the table rows have to stay in step after every add,
 * edit and delete.
 */
package com.GarsaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class EditaListaTest extends TestSupport {
	/** Main started, the list "Semana" with these articles (article, quantity, notes), opened from "Mis listas". */
	private screditalista open(String... articles) {
		main m = start(main.class);
		// The header row of "Semana" with a "pendiente" status is inserted before any detail row.
		starter._database.ExecNonQuery2("INSERT INTO tblLista VALUES(?,?,?,?,?)", Common.ArrayToList(new Object[] {"Semana", "", "", "pendiente", 0}));
		// Articles come in triples of article, quantity and notes, so the array length must be a
		// multiple of 3. For example open("Leche","2 l","entera","Pan","1","") inserts two rows,
		// each with 'false' in the fifth column.
		for (int i = 0; i < articles.length; i += 3)
			starter._database.ExecNonQuery2("INSERT INTO tblLista_Detalles VALUES(?,?,?,?,'false')",
					Common.ArrayToList(new Object[] {"Semana", articles[i], articles[i + 1], articles[i + 2]}));
		scrmislistas l = open(m, "imgmislistas", scrmislistas.class);
		clickItem((ListView) view(l, "lstmislistas"), 0);
		// The list row is selected in scrmislistas first, so its btnagregar opens the editor on
		// "Semana".
		return open(l, "btnagregar", screditalista.class);
	}

	private static String count(String query) {
		// Every query passed here has exactly one "?", and it is bound to "Semana".
		return starter._database.ExecQuerySingleResult2(query, new String[] {"Semana"});
	}

	/** The table's rows as the user reads them, cells joined by "|". */
	private static ArrayList<String> table(screditalista e) {
		ArrayList<String> rows = new ArrayList<String>();
		ViewGroup base = view(e, "b4xtable1");
		// The path is b4xtable1, its first child, that child's second child, then its first child,
		// which holds one ViewGroup per visible row with the article, quantity and notes cells. A
		// change to the table's view layout breaks this walk.
		ViewGroup lines = (ViewGroup) ((ViewGroup) ((ViewGroup) base.getChildAt(0)).getChildAt(1)).getChildAt(0);
		for (int r = 0; r < lines.getChildCount(); r++) {
			ViewGroup line = (ViewGroup) lines.getChildAt(r);
			rows.add(((TextView) line.getChildAt(0)).getText() + "|" + ((TextView) line.getChildAt(1)).getText() + "|" + ((TextView) line.getChildAt(2)).getText());
		}
		return rows;
	}

	@Test
	public void theListOpensWithItsArticlesAndCounts() {
		screditalista e = open("Leche", "2 l", "entera", "Pan", "1", "");
		assertEquals("Semana", text(e, "lblnombrelista"));
		assertEquals(Arrays.asList("Leche|2 l|entera", "Pan|1|"), table(e));
		// lstmisarts shows the same three fields, separated by tabs.
		assertEquals(Arrays.asList("Leche\t2 l\tentera", "Pan\t1\t"), rows((ListView) view(e, "lstmisarts")));
		// Reads as rows 1 to 10 of 2 in all: the page holds 10 rows and the list has 2.
		assertEquals("1 a 10 de 2", text(e, "lbllistitems"));
		assertEquals("2 articulos en la lista", text(e, "lblitemscount"));
	}

	@Test
	public void articlesAreAddedFromTheCategoriesOnceAndRemoved() {
		screditalista e = open();
		click(view(e, "btnagregar"));
		assertTrue(view(e, "pnleditarlista").isShown());
		Spinner categories = view(e, "spinner1");
		assertEquals(5, categories.getCount());
		assertEquals("Frutas y verduras", categories.getItemAtPosition(0));
		ListView articles = view(e, "lstarticulos");
		assertEquals(Arrays.asList("Manzana", "Plátano", "Jitomate", "Cebolla"), rows(articles));
		clickItem(articles, 0);
		// Clicking the same article a second time adds nothing, so "Manzana" appears once in
		// lstmilista.
		clickItem(articles, 0);
		categories.setSelection(1);
		runFor(500);
		assertEquals(Arrays.asList("Leche", "Queso", "Yogur", "Mantequilla"), rows(articles));
		clickItem(articles, 0);
		clickItem(articles, 1);
		ListView mine = view(e, "lstmilista");
		assertEquals(Arrays.asList("Manzana", "Leche", "Queso"), rows(mine));
		// Clicking an entry in lstmilista removes it. "Queso" goes, leaving two detail rows whose
		// Cantidad is '1'.
		clickItem(mine, 2);
		assertEquals(Arrays.asList("Manzana", "Leche"), rows(mine));
		assertEquals("2", count("SELECT COUNT(*) FROM tblLista_Detalles WHERE NomLista=? AND Cantidad='1'"));
		click(view(e, "btncancelaredit"));
		assertTrue(view(e, "pnlarticulos").isShown());
		// Articles added from the categories get quantity "1" and empty notes in the table.
		assertEquals(Arrays.asList("Manzana|1|", "Leche|1|"), table(e));
		assertEquals("2 articulos en la lista", text(e, "lblitemscount"));
	}

	@Test
	public void aFreeListStopsAtFifteenArticlesAndAPremiumOneDoesNot() {
		// 45 strings are 15 triples, which is exactly the free limit.
		String[] fifteen = new String[45];
		for (int i = 0; i < 15; i++) {
			fifteen[3 * i] = "Articulo " + i;
			fifteen[3 * i + 1] = "1";
			fifteen[3 * i + 2] = "";
		}
		screditalista e = open(fifteen);
		click(view(e, "btnagregar"));
		clickItem((ListView) view(e, "lstarticulos"), 0);
		assertTrue(dialogMessage().startsWith("Se alcanzó el límite de 15 articulos"));
		assertEquals("15", count("SELECT COUNT(*) FROM tblLista_Detalles WHERE NomLista=?"));
		// The limit is read at click time, so switching to premium on the open screen lets the
		// same click add a 16th row.
		starter._ispremium = true;
		clickItem((ListView) view(e, "lstarticulos"), 0);
		assertEquals("16", count("SELECT COUNT(*) FROM tblLista_Detalles WHERE NomLista=?"));
	}

	@Test
	public void theTableShowsItsNextPageAndACellThereEditsThatArticle() {
		String[] twelve = new String[36];
		for (int i = 0; i < 12; i++) {
			twelve[3 * i] = "Articulo " + (i + 1);
			twelve[3 * i + 1] = "1";
			twelve[3 * i + 2] = "";
		}
		screditalista e = open(twelve);
		// 12 articles at 10 rows a page leave 10 on page one.
		assertEquals(10, table(e).size());
		ViewGroup table = (ViewGroup) ((ViewGroup) view(e, "b4xtable1")).getChildAt(0);
		// The next-page control sits at child 1 of the table's third child. Page 2 then holds
		// articles 11 and 12.
		click(((ViewGroup) table.getChildAt(2)).getChildAt(1));
		assertEquals(Arrays.asList("Articulo 11|1|", "Articulo 12|1|"), table(e));
		assertEquals(2, e._b4xtable1._getcurrentpage());
		ViewGroup lines = (ViewGroup) ((ViewGroup) table.getChildAt(1)).getChildAt(0);
		// The first cell on page 2 opens "Articulo 11", so editing follows the page shown, not
		// only the row index.
		click(((ViewGroup) lines.getChildAt(0)).getChildAt(0));
		assertTrue(view(e, "pnlcantidades").isShown());
		assertEquals("Articulo 11", text(e, "lblarticulo"));
	}

	@Test
	public void quantityUnitAndNotesAreEditedFromTheTableAndTheList() {
		screditalista e = open("Leche", "1", "", "Pan", "3 pza", "integral");
		ViewGroup lines = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) view(e, "b4xtable1")).getChildAt(0)).getChildAt(1)).getChildAt(0);
		click(((ViewGroup) lines.getChildAt(0)).getChildAt(1));
		assertTrue(view(e, "pnlcantidades").isShown());
		assertEquals("Leche", text(e, "lblarticulo"));
		assertEquals("1", text(e, "txtcantidad"));
		((EditText) view(e, "txtcantidad")).setText("2");
		// The unit is chosen by its index in cmbuom. It is stored as quantity, a space and the
		// unit: "2" and "kg" give "2 kg".
		e._cmbuom._setselectedindex(e._cmbuom._indexof("kg"));
		((EditText) view(e, "txtnotas")).setText("deslactosada");
		click(view(e, "btnaceptar"));
		assertTrue(view(e, "pnlarticulos").isShown());
		assertEquals("2 kg", count("SELECT Cantidad FROM tblLista_Detalles WHERE NomLista=? AND Articulo='Leche'"));
		assertEquals(Arrays.asList("Leche|2 kg|deslactosada", "Pan|3 pza|integral"), table(e));

		clickItem((ListView) view(e, "lstmisarts"), 0);
		// Opening the article from the list splits "2 kg" back into the quantity field and the
		// selected unit.
		assertEquals("2", text(e, "txtcantidad"));
		assertEquals("kg", e._cmbuom._getselecteditem());
		assertEquals("deslactosada", text(e, "txtnotas"));
		// btncancelar returns without writing, so the stored "2 kg" stays.
		click(view(e, "btncancelar"));
		assertTrue(view(e, "pnlarticulos").isShown());
		assertEquals("2 kg", count("SELECT Cantidad FROM tblLista_Detalles WHERE NomLista=? AND Articulo='Leche'"));
	}

	@Test
	public void btnBorrarAsksThenDeletesAllTheArticles() {
		screditalista e = open("Leche", "1", "", "Pan", "1", "");
		click(view(e, "btnborrar"));
		// Declining keeps both rows. Only the positive answer deletes.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("2", count("SELECT COUNT(*) FROM tblLista_Detalles WHERE NomLista=?"));
		click(view(e, "btnborrar"));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Lista eliminada", dialogMessage());
		assertEquals("0", count("SELECT COUNT(*) FROM tblLista_Detalles WHERE NomLista=?"));
		// After the delete, the table, lstmisarts and the count label all show an empty list.
		assertTrue(table(e).isEmpty());
		assertTrue(rows((ListView) view(e, "lstmisarts")).isEmpty());
		assertEquals("0 articulos en la lista", text(e, "lblitemscount"));
	}

	@Test
	public void theOtherButtonsDoWhatTheirCodeDoes() {
		screditalista e = open("Leche", "1", "", "Pan", "1", "");
		click(view(e, "btnagregar"));
		click(view(e, "btnguardar"));
		// btnguardar ends in a dialog whose message starts with an SQLiteException class name, and
		// the two rows stay.
		assertTrue(dialogMessage().startsWith("android.database.sqlite.SQLiteException"));
		assertEquals("2", count("SELECT COUNT(*) FROM tblLista_Detalles WHERE NomLista=?"));
		click(view(e, "btnbulk"));
		assertTrue(dialogMessage().startsWith("android.database.sqlite.SQLiteException"));
		// btnbulk also ends in an SQLiteException dialog and writes no row for 'lol'.
		assertEquals("0", starter._database.ExecQuerySingleResult("SELECT COUNT(*) FROM tblLista_Detalles WHERE NomLista='lol'"));
		click(view(e, "button1"));
		assertEquals("Borrado", dialogMessage());
		// button1 empties tblLista_Detalles for every list, not only "Semana", and clears
		// lstmilista.
		assertEquals("0", starter._database.ExecQuerySingleResult("SELECT COUNT(*) FROM tblLista_Detalles"));
		assertTrue(rows((ListView) view(e, "lstmilista")).isEmpty());
	}

	@Test
	public void backReturnsFromAPanelThenCloses() {
		screditalista e = open("Leche", "1", "");
		clickItem((ListView) view(e, "lstmisarts"), 0);
		// Back from pnlcantidades returns to pnlarticulos, and only a second back finishes the
		// screen.
		back(e);
		assertTrue(view(e, "pnlarticulos").isShown());
		assertFalse(e.isFinishing());
		back(e);
		assertTrue(e.isFinishing());
	}

	@Test
	public void theAdsRunThroughTheStandIns() {
		screditalista e = open();
		assertTrue(e._bannerad.getObject().isShown());
		boolean received = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			received |= item.msg.equals("BannerAd_ReceiveAd");
		assertTrue(received);
		assertEquals("OBTAINED", e._adshelper._getconsentstatus());
	}
}
