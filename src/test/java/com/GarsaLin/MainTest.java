package com.GarsaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends TestSupport {
	@Test
	public void startShowsTheMenu() {
		main m = start(main.class);
		assertEquals("Mi Despensa", text(m, "lbltitulo"));
		assertEquals("Nueva lista", text(m, "lblnueva"));
		assertTrue(main.mostCurrent._lblpremium.getVisible());
	}
}
