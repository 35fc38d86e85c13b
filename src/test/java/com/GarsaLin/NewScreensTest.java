/*
 * Checks the smaller screens reached from main's menu: creating a list, marking an article as
 * bought, the version text, a premium purchase that ends unpaid, and the store link. Screens are
 * opened by clicking main's images through TestSupport.open, which also checks which activity was
 * started. Results are read from views, from dialogs and from starter's database.
 */
package com.GarsaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class NewScreensTest extends TestSupport {
	/**
	 * Asks the adapter to build the row view, so the text includes the check mark the screen draws
	 * and not just the raw item.
	 */
	private static String shown(ListView list, int row) {
		return ((TextView) list.getAdapter().getView(row, null, list)).getText().toString();
	}

	@Test
	public void aNewListOpensInTheListEditor() {
		main m = start(main.class);
		scrnuevalista s = open(m, "imgcrearlista", scrnuevalista.class);
		// Creating with an empty name only shows a prompt and starts nothing.
		click(view(s, "btncrear"));
		assertEquals("Ingrese un nombre para la lista", dialogMessage());
		answer(AlertDialog.BUTTON_POSITIVE);
		((EditText) view(s, "txtnombre")).setText("Semana");
		((EditText) view(s, "txttienda")).setText("Mercado");
		click(view(s, "btncrear"));
		Intent editor = shadowOf(s).getNextStartedActivity();
		assertEquals(screditalista.class.getName(), editor.getComponent().getClassName());
		assertEquals("Semana", screditalista._currentlistname);
		// A created list goes straight to the editor, and the new-list screen finishes itself.
		assertTrue(s.isFinishing());
		assertEquals("Mercado", starter._database.ExecQuerySingleResult2("SELECT Tienda FROM tblLista WHERE Nombre=?", new String[] {"Semana"}));
		// The editor, started with the captured intent, shows the name it takes from
		// _currentlistname.
		assertEquals("Semana", text(start(screditalista.class, editor), "lblnombrelista"));
		assertEquals(Arrays.asList("Semana"), rows((ListView) view(open(m, "imgmislistas", scrmislistas.class), "lstmislistas")));

		// A second list with the same name is refused with a message, so list names must be
		// unique.
		scrnuevalista again = open(m, "imgcrearlista", scrnuevalista.class);
		((EditText) view(again, "txtnombre")).setText("Semana");
		click(view(again, "btncrear"));
		assertEquals("Ya existe una lista con el nombre 'Semana' , por favor elija un nuevo nombre", dialogMessage());
	}

	@Test
	public void aBoughtMarkStaysWhenTheListIsOpenedAgain() {
		main m = start(main.class);
		// The bought flag is stored as the text false; clicking the article flips its mark and
		// writes true back.
		starter._database.ExecNonQuery2("INSERT INTO tblLista VALUES(?,?,?,?,?)", Common.ArrayToList(new Object[] {"Semana", "", "", "pendiente", 0}));
		starter._database.ExecNonQuery2("INSERT INTO tblLista_Detalles VALUES(?,?,?,?,?)", Common.ArrayToList(new Object[] {"Semana", "Leche", "2 l", "deslactosada", "false"}));
		scrusarlista u = open(m, "imgusarlista", scrusarlista.class);
		clickItem(view(u, "lstlistas"), 0);
		ListView articles = view(u, "lstarticulos");
		assertEquals("☐ Leche - 2 l - deslactosada", shown(articles, 0));
		clickItem(articles, 0);
		assertEquals("☑ Leche - 2 l - deslactosada", shown(articles, 0));
		// The first back returns from the articles to the lists title, and the second back
		// finishes the screen.
		back(u);
		assertEquals("Elija una lista", text(u, "lbltitulo"));
		back(u);
		assertTrue(u.isFinishing());

		// A new screen instance shows the mark again, so it comes from the database and not from
		// the old screen.
		scrusarlista again = open(m, "imgusarlista", scrusarlista.class);
		clickItem(view(again, "lstlistas"), 0);
		assertEquals("☑ Leche - 2 l - deslactosada", shown(view(again, "lstarticulos"), 0));
		assertEquals("true", starter._database.ExecQuerySingleResult2("SELECT Comprado FROM tblLista_Detalles WHERE NomLista=?", new String[] {"Semana"}));
	}

	@Test
	public void informationShowsTheVersion() {
		scrinformacion i = open(start(main.class), "imginformacion", scrinformacion.class);
		assertEquals("Versión 1.0", text(i, "lblversion"));
	}

	@Test
	public void thePremiumPurchaseEndsUnpaid() {
		scrpremium p = open(start(main.class), "imgpremium", scrpremium.class);
		// With no test purchase queued, buying ends with the unpaid message and the start stays
		// free.
		click(view(p, "btncomprar"));
		assertEquals("La compra no se completó. No se realizó ningún cargo.", dialogMessage());
		assertFalse(starter._ispremium);
	}

	@Test
	public void theStoreOpensOnThePublishersApps() {
		scrstore s = open(start(main.class), "imgapps", scrstore.class);
		click(view(s, "btntienda"));
		Intent store = shadowOf(s).getNextStartedActivity();
		// The store opens through a VIEW intent on a market search for the publisher.
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:GarsaLin", store.getDataString());
	}
}
