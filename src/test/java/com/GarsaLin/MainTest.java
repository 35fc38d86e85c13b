/*
 * Drives the start screen under Robolectric: each test starts main through TestSupport, then reads
 * its labels, clicks its images and checks which screen is started next. It also checks whether
 * the ads and the premium entry show, and how a purchase, a large font scale or a small display
 * changes the start. Premium state is read from starter's static fields, which TestSupport resets
 * before every test. A test purchase is queued before start, since the start must already see it.
 */
package com.GarsaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.objects.BillingClientWrapper;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class MainTest extends TestSupport {
	/**
	 * Scans every line logged under the B4A tag, which BA.LogInfo writes, for an exact match; a
	 * line that only contains the message does not count.
	 */
	private static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			if (item.msg.equals(message))
				return true;
		return false;
	}

	/**
	 * Takes the next activity that main started from Robolectric's queue; each call consumes one
	 * entry, so it fails when nothing new was started. The short class name keeps its leading dot,
	 * as in ".scrmislistas".
	 */
	private static String started(main m) {
		Intent next = shadowOf(m).getNextStartedActivity();
		return next.getComponent().getShortClassName();
	}

	@Test
	public void startShowsTheMenu() {
		main m = start(main.class);
		assertEquals("Mi Despensa", text(m, "lbltitulo"));
		String[] labels = {"lblnueva", "lblmislistas", "lblusarlista", "lblimportar", "lblmiscategorias", "lblinformacion", "lblpremium", "lblapps"};
		String[] texts = {"Nueva lista", "Mis listas", "Usar lista", "Importar", "Mis categorías", "Información", "Premium", "Más apps"};
		// Labels and texts are paired by index, so both arrays must keep the same order and
		// length.
		for (int i = 0; i < labels.length; i++) {
			assertEquals(texts[i], text(m, labels[i]));
			assertTrue(labels[i], view(m, labels[i]).isShown());
		}
	}

	@Test
	public void eachMenuEntryStartsItsScreen() {
		main m = start(main.class);
		String[][] entries = {{"imgcrearlista", ".scrnuevalista"}, {"imgmislistas", ".scrmislistas"}, {"imgusarlista", ".scrusarlista"},
				{"imgimportarlista", ".scrimportar"}, {"imgmiscategorias", ".scrmiscategorias"}, {"imginformacion", ".scrinformacion"},
				{"imgpremium", ".scrpremium"}, {"imgapps", ".scrstore"}};
		// Each click starts one screen while main stays in front, so started() reads the screens
		// back in the order they were clicked.
		for (String[] entry : entries) {
			click(view(m, entry[0]));
			assertEquals(entry[1], started(m));
		}
	}

	@Test
	public void aFreeStartShowsThePremiumEntryAndTheAds() {
		main m = start(main.class);
		assertFalse(starter._ispremium);
		assertTrue(view(m, "imgpremium").isShown());
		assertEquals("OBTAINED", m._adshelper._getconsentstatus());
		View banner = m._bannerad.getObject();
		assertTrue(banner.isShown());
		AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) banner.getLayoutParams();
		// The banner must sit at the very bottom: its top plus its height equals the content
		// view's height, for example a top of 590 with a height of 50 in content 640 high.
		assertEquals(m.findViewById(android.R.id.content).getHeight(), at.y + at.height);
		assertTrue(m._iad.getReady());
	}

	@Test
	@Config(fontScale = 1.3f)
	public void aLargeFontIsWarnedAndTheStartGoesOn() {
		// At font scale 1.3 a warning comes first and the premium image stays hidden until the
		// positive answer; after that, about two seconds pass before it shows, which the 2100 ms
		// run covers.
		main m = start(main.class);
		assertTrue(dialogMessage().contains("tamaño de letra"));
		assertFalse(view(m, "imgpremium").isShown());
		answer(AlertDialog.BUTTON_POSITIVE);
		runFor(2100);
		assertTrue(view(m, "imgpremium").isShown());
	}

	@Test
	@Config(qualifiers = "small")
	public void aLargeDisplayIsWarned() {
		start(main.class);
		assertTrue(dialogMessage().contains("configuración del display"));
		// Under the small qualifier, starter ends with a display scale of exactly 4.0, since the
		// tolerance is zero.
		assertEquals(4.0f, starter._displayscale, 0);
	}

	@Test
	public void aPurchaseTurnsMainPremiumAndBorrarCompraTurnsItBack() {
		// Purchase state 1 counts as bought, so the start is premium; the pending test below uses
		// state 2, which leaves the start free.
		BillingClientWrapper.addTestPurchase(new Purchase(main._ads_sdk_id, "token", 1));
		main m = start(main.class);
		assertTrue(starter._ispremium);
		assertEquals("Mi Despensa - Premium", text(m, "lbltitulo"));
		assertFalse(view(m, "imgpremium").isShown());
		assertFalse(m._bannerad.getObject().isShown());
		// btnborrarcompra undoes the purchase, and the 500 ms run lets the title, the premium
		// entry and the banner come back.
		click(view(m, "btnborrarcompra"));
		runFor(500);
		assertFalse(starter._ispremium);
		assertEquals("Mi Despensa", text(m, "lbltitulo"));
		assertTrue(view(m, "imgpremium").isShown());
		assertTrue(m._bannerad.getObject().isShown());
	}

	@Test
	public void aPendingPurchaseLeavesMainFree() {
		BillingClientWrapper.addTestPurchase(new Purchase(main._ads_sdk_id, "token", 2));
		main m = start(main.class);
		assertFalse(starter._ispremium);
		assertTrue(view(m, "imgpremium").isShown());
	}

	@Test
	public void rewardAdsStartThePendingScreen() throws Exception {
		main m = start(main.class);
		// The first screen is already started when the call returns; the second needs the 1100 ms
		// run before its reward is logged and its screen starts.
		main._showrewardad("MisCategorias");
		assertEquals(".scrmiscategorias", started(m));
		runFor(100);
		main._showrewardad("UsarLista");
		runFor(1100);
		assertTrue(logged("Rewarded: 1 -> premio"));
		assertEquals(".scrusarlista", started(m));
		// The rewarded interstitial is shown twice, each time followed by 100 ms, before its
		// reward line is expected in the log.
		main._showrewardedinterstitialad();
		runFor(100);
		main._showrewardedinterstitialad();
		runFor(100);
		assertTrue(logged("RewardedInterstitialAd_Rewarded"));
		// No run follows this call, so the plain interstitial must open and close within the call
		// itself.
		main._showinterstitialad();
		assertTrue(logged("Opened") && logged("Closed"));
		main._opennativescreen("");
		assertEquals(".nativeactivity", started(m));
	}
}
