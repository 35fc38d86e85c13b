/*
 * Checks what starter puts into a fresh database and that a saved list survives a simulated
 * restart. The first test sets screditalista's list name before starting the editor directly,
 * because the editor reads that static field. The second saves a list and calls newProcess to drop
 * all module statics and close the database. It then starts main again and finds the list and
 * exactly five categories.
 */
package com.GarsaLin;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarterTest extends TestSupport {
	@Test
	public void aFreshDatabaseHasTheBuiltInCategoriesArticlesAndUnits() {
		start(main.class);
		screditalista._currentlistname = "Semana";
		screditalista e = start(screditalista.class);
		click(view(e, "btnagregar"));
		Spinner categories = view(e, "spinner1");
		assertEquals(Arrays.asList("Frutas y verduras", "Lácteos", "Carnes", "Abarrotes", "Limpieza"),
				Arrays.asList(categories.getItemAtPosition(0), categories.getItemAtPosition(1), categories.getItemAtPosition(2),
						categories.getItemAtPosition(3), categories.getItemAtPosition(4)));
		assertEquals(Arrays.asList("Manzana", "Plátano", "Jitomate", "Cebolla"), rows((ListView) view(e, "lstarticulos")));
		// cmbuom is a container whose first child is the spinner of units, which must hold 8
		// entries starting with pza and kg.
		Spinner units = (Spinner) ((android.view.ViewGroup) view(e, "cmbuom")).getChildAt(0);
		assertEquals(8, units.getCount());
		assertEquals("pza", units.getItemAtPosition(0));
		assertEquals("kg", units.getItemAtPosition(1));
	}

	@Test
	public void aSavedListIsStillThereAfterARestart() throws Exception {
		main m = start(main.class);
		scrnuevalista n = open(m, "imgcrearlista", scrnuevalista.class);
		((EditText) view(n, "txtnombre")).setText("Semana");
		click(view(n, "btncrear"));
		newProcess();
		m = start(main.class);
		scrmislistas l = open(m, "imgmislistas", scrmislistas.class);
		assertEquals(Arrays.asList("Semana"), rows((ListView) view(l, "lstmislistas")));
		assertEquals("5", starter._database.ExecQuerySingleResult("SELECT COUNT(*) FROM tblCategoria"));
	}
}
