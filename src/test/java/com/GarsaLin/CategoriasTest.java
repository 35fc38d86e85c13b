/*
 * Drives the own-categories screen through its widgets the way a user does, and after each step
 * checks that the lists on screen match the tblCategoria rows with custom=1 and the tblArticulos
 * rows of the open category. Every test opens the screen from main through open, which chooses the
 * free or premium tier and clears the log. Dialog steps go through reply, which asserts the
 * message before pressing a button, so a wrong or missing dialog fails at the step that caused it.
 */
package com.GarsaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.keywords.Common;

/** "Mis categorías": the user's own categories and their articles, as a user works them. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CategoriasTest extends TestSupport {
	/**
	 * Short names for the positive and negative dialog buttons passed to reply.
	 */
	private static final int SI = AlertDialog.BUTTON_POSITIVE, NO = AlertDialog.BUTTON_NEGATIVE;

	/** Starts main, then the screen from main's "Mis categorías" image; only the screen's logs are kept. */
	private static scrmiscategorias open(boolean premium) {
		main m = start(main.class);
		// The tier is set after main has started but before the screen opens, so the screen's
		// create already sees it.
		starter._ispremium = premium;
		// Log lines written while main started are dropped, so the ad checks in
		// aFreeUserGetsTheScreensAds count only this screen's events.
		ShadowLog.clear();
		return open(m, "imgmiscategorias", scrmiscategorias.class);
	}

	private static void type(scrmiscategorias a, String id, String text) {
		((EditText) view(a, id)).setText(text);
	}

	private static void enter(scrmiscategorias a, String id) {
		((EditText) view(a, id)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Imitates the keyboard's Done key. runFor is called so that the work the action triggers
		// has run before the next assertion.
		runFor(500);
	}

	/** The dialog shown now says this; the user presses the button. */
	private static void reply(String message, int button) {
		assertTrue(dialog().isShowing());
		assertEquals(message, dialogMessage());
		answer(button);
	}

	private static void shown(scrmiscategorias a, String panel) {
		// Exactly the named panel must be visible and the other two hidden. The panel id is the
		// assertion message, so a failure says which panel was wrong.
		for (String p : new String[] {"pnlmain", "pnlcategorias", "pnlarticulos"})
			assertEquals(p, p.equals(panel), view(a, p).getVisibility() == View.VISIBLE);
	}

	private static List<String> db(String sql, String... args) {
		String all = starter._database.ExecQuerySingleResult2(sql, args);
		// group_concat over no rows yields NULL, which becomes an empty list, so agree(a) with no
		// names passes on an empty table. Names must not contain "|", because that is the split
		// character.
		return all == null ? Arrays.<String>asList() : Arrays.asList(all.split("\\|"));
	}

	/** Screen and database agree: the listed categories, and the articles of the open one. */
	private static void agree(scrmiscategorias a, String... categories) {
		assertEquals(Arrays.asList(categories), rows(view(a, "lstmiscategorias")));
		// Both sides are compared in order, so the screen has to list the categories in the order
		// the query returns them.
		assertEquals(Arrays.asList(categories), db("SELECT group_concat(Categoria, '|') FROM tblCategoria WHERE custom=?", "1"));
	}

	private static void agreeArticles(scrmiscategorias a, String... articles) {
		assertEquals(Arrays.asList(articles), rows(view(a, "lstarticulos")));
		// The query is keyed by the lblcategoria text, so it checks the articles of whichever
		// category is open at the moment.
		assertEquals(Arrays.asList(articles), db("SELECT group_concat(Articulo, '|') FROM tblArticulos WHERE NomCategoria=?", text(a, "lblcategoria")));
	}

	private static void createCategory(scrmiscategorias a, String name) {
		click(view(a, "btncrear"));
		type(a, "txtcategoria", name);
		click(view(a, "btncrearcat"));
		reply("Categoría creada", SI);
	}

	private static void addArticle(scrmiscategorias a, String name) {
		type(a, "txtarticulo", name);
		click(view(a, "btncrearart"));
	}

	@Test
	public void theOwnCategoriesAreListedAndReloadedOnResume() {
		scrmiscategorias a = open(false);
		shown(a, "pnlmain");
		agree(a);
		Instrumentation hands = ShadowInstrumentation.getInstrumentation();
		hands.callActivityOnPause(a);
		// The row is inserted straight into the database while the screen is paused, so only a
		// reload in resume can make "Mascotas" appear.
		starter._database.ExecNonQuery2("INSERT INTO tblCategoria VALUES(?,?)", Common.ArrayToList(new Object[] {"Mascotas", 1}));
		hands.callActivityOnResume(a);
		runFor(500);
		agree(a, "Mascotas");
	}

	@Test
	public void threeCategoriesAreCreatedAndTheFourthIsRefused() {
		scrmiscategorias a = open(false);
		click(view(a, "btncrear"));
		shown(a, "pnlcategorias");
		// A name of spaces only counts as empty and is refused with the same prompt as no name.
		type(a, "txtcategoria", "  ");
		click(view(a, "btncrearcat"));
		reply("Ingrese un nombre para la categoría", SI);
		agree(a);
		type(a, "txtcategoria", "Mascotas");
		click(view(a, "btncrearcat"));
		reply("Categoría creada", SI);
		shown(a, "pnlmain");
		agree(a, "Mascotas");

		click(view(a, "btncrear"));
		type(a, "txtcategoria", "Mascotas");
		// Pressing Enter in txtcategoria goes the same way as btncrearcat, including the
		// duplicate-name check.
		enter(a, "txtcategoria");
		reply("Ya existe una categoria con el nombre 'Mascotas' , por favor elija un nuevo nombre", SI);
		agree(a, "Mascotas");
		click(view(a, "btncancelar"));
		shown(a, "pnlmain");
		// btncancelar also clears the field, so the refused name is not left behind.
		assertEquals("", text(a, "txtcategoria"));

		click(view(a, "btncrear"));
		type(a, "txtcategoria", "Bebé");
		enter(a, "txtcategoria");
		reply("Categoría creada", SI);
		createCategory(a, "Fiesta");
		agree(a, "Mascotas", "Bebé", "Fiesta");
		click(view(a, "btncrear"));
		type(a, "txtcategoria", "Jardín");
		click(view(a, "btncrearcat"));
		// The free limit is 3 own categories: the fourth is refused, the screen returns to pnlmain
		// and the table keeps 3 rows.
		reply("Se alcanzó el límite de 3 categorias personales. Puede adquirir la versión premium y crear categorias ilimitadas.", SI);
		shown(a, "pnlmain");
		agree(a, "Mascotas", "Bebé", "Fiesta");
	}

	@Test
	public void fiveArticlesAreAddedToACategoryAndOneIsDeleted() {
		scrmiscategorias a = open(false);
		createCategory(a, "Mascotas");
		createCategory(a, "Bebé");
		clickItem(view(a, "lstmiscategorias"), 0);
		shown(a, "pnlarticulos");
		assertEquals("Mascotas", text(a, "lblcategoria"));
		click(view(a, "btncrearart"));
		// btncrearart with an empty txtarticulo is refused, and no row is written.
		reply("Ingrese un nombre para el artículo", SI);
		agreeArticles(a);
		addArticle(a, "Croquetas");
		type(a, "txtarticulo", "Leche");
		enter(a, "txtarticulo");
		addArticle(a, "Arena");
		addArticle(a, "Collar");
		addArticle(a, "Juguete");
		agreeArticles(a, "Croquetas", "Leche", "Arena", "Collar", "Juguete");
		assertEquals("", text(a, "txtarticulo"));
		addArticle(a, "Correa");
		// The free limit is 5 articles in an own category, so the sixth, "Correa", is refused and
		// the list still holds 5.
		reply("Se alcanzó el límite de 5 articulos en categorias personales. Puede adquirir la versión premium y crear articulos ilimitados.", SI);
		agreeArticles(a, "Croquetas", "Leche", "Arena", "Collar", "Juguete");

		// Tapping an article asks before deleting it. Item 1 is "Leche", so both confirmations are
		// answered with SI.
		clickItem(view(a, "lstarticulos"), 1);
		reply("¿Está seguro de eliminar el artículo de la categoría?", SI);
		reply("Artículo eliminado", SI);
		agreeArticles(a, "Croquetas", "Arena", "Collar", "Juguete");
		// A "Leche" row under "Lácteos" must survive, so the delete is limited to the open
		// category's rows.
		assertEquals("1", db("SELECT COUNT(*) FROM tblArticulos WHERE NomCategoria=? AND Articulo=?", "Lácteos", "Leche").get(0));
		// Once the list is back at four articles the limit allows one more, so the same "Correa"
		// is now accepted.
		addArticle(a, "Correa");
		agreeArticles(a, "Croquetas", "Arena", "Collar", "Juguete", "Correa");

		click(view(a, "btncancelarart"));
		shown(a, "pnlmain");
		clickItem(view(a, "lstmiscategorias"), 1);
		assertEquals("Bebé", text(a, "lblcategoria"));
		// Articles belong to one category: "Bebé" starts empty and gets only its own article.
		addArticle(a, "Pañales");
		agreeArticles(a, "Pañales");
	}

	@Test
	public void deletingACategoryAsksAndTakesItsArticles() {
		scrmiscategorias a = open(false);
		createCategory(a, "Mascotas");
		createCategory(a, "Bebé");
		clickItem(view(a, "lstmiscategorias"), 0);
		addArticle(a, "Croquetas");
		addArticle(a, "Leche");
		click(view(a, "btnborrarcat"));
		// Answering NO keeps the category, its articles and the articles panel.
		reply("¿Está seguro de eliminar la categoría y sus artículos?", NO);
		shown(a, "pnlarticulos");
		agreeArticles(a, "Croquetas", "Leche");
		click(view(a, "btnborrarcat"));
		reply("¿Está seguro de eliminar la categoría y sus artículos?", SI);
		reply("Categoría eliminada", SI);
		shown(a, "pnlmain");
		agree(a, "Bebé");
		// The category's articles are removed with it, while "Leche" under "Lácteos" is left
		// alone.
		assertEquals(Arrays.asList(), db("SELECT group_concat(Articulo, '|') FROM tblArticulos WHERE NomCategoria=?", "Mascotas"));
		assertEquals("1", db("SELECT COUNT(*) FROM tblArticulos WHERE NomCategoria=? AND Articulo=?", "Lácteos", "Leche").get(0));
	}

	@Test
	public void backReturnsFromAPanelAndThenCloses() {
		scrmiscategorias a = open(false);
		createCategory(a, "Mascotas");
		click(view(a, "btncrear"));
		// Back from either inner panel returns to pnlmain without finishing. Only back on pnlmain
		// closes the screen.
		back(a);
		shown(a, "pnlmain");
		clickItem(view(a, "lstmiscategorias"), 0);
		back(a);
		shown(a, "pnlmain");
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void aFreeUserGetsTheScreensAds() {
		scrmiscategorias a = open(false);
		View fixed = a._banneradfixedsize.getObject(), banner = a._bannerad.getObject();
		View root = a.findViewById(android.R.id.content);
		assertTrue(fixed.isShown() && banner.isShown());
		AbsoluteLayout.LayoutParams f = (AbsoluteLayout.LayoutParams) fixed.getLayoutParams();
		// The fixed-size ad is 300 by 250 dip, converted with the same DipToCurrent the screen
		// uses.
		assertEquals(Common.DipToCurrent(300), f.width);
		assertEquals(Common.DipToCurrent(250), f.height);
		AbsoluteLayout.LayoutParams b = (AbsoluteLayout.LayoutParams) banner.getLayoutParams();
		// The banner ends exactly at the bottom of the content view.
		assertEquals(root.getHeight(), b.y + b.height);
		List<String> logs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			logs.add(item.msg);
		// The collected logs are the assertion message, so a failure shows which ad events did
		// arrive.
		assertTrue(logs.toString(), logs.containsAll(Arrays.asList("BannerAdFixedSize_ReceiveAd", "BannerAd_ReceiveAd",
				"RewardAd_ReceiveAd", "Rewarded: 1 -> premio", "RewardInterstitialAd_ReceiveAd", "OpenAd_ReceiveAd")));
	}

	@Test
	public void aPremiumUserHasNoLimitsAndNoAds() {
		scrmiscategorias a = open(true);
		// For a premium user the ad views are never created, so getObject returns null.
		assertNull(a._bannerad.getObject());
		assertNull(a._banneradfixedsize.getObject());
		// Four categories and six articles are both over the free limits of 3 and 5, and none of
		// them is refused.
		for (String name : new String[] {"Mascotas", "Bebé", "Fiesta", "Jardín"})
			createCategory(a, name);
		agree(a, "Mascotas", "Bebé", "Fiesta", "Jardín");
		clickItem(view(a, "lstmiscategorias"), 3);
		for (String name : new String[] {"Tierra", "Maceta", "Semillas", "Abono", "Pala", "Manguera"})
			addArticle(a, name);
		agreeArticles(a, "Tierra", "Maceta", "Semillas", "Abono", "Pala", "Manguera");
	}
}
