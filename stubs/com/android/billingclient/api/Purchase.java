/* Plain stand-in for the billing library's Purchase (stubs/): a product bought in the store. Only
 * a test's own call makes one. */
package com.android.billingclient.api;

public class Purchase {
	public final String sku;
	public final String purchaseToken;
	public final int purchaseState;
	public boolean acknowledged;

	/**
	 * Billing's Purchase takes JSON and a signature here.
	 */
	public Purchase(String sku, String purchaseToken, int purchaseState) {
		this.sku = sku;
		this.purchaseToken = purchaseToken;
		this.purchaseState = purchaseState;
	}
}
