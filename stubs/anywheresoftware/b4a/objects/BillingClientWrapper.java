/* Plain stand-in for the billing library (stubs/): no store is reached. It connects and answers
 * unpaid: it reports no purchases, refuses to verify any other, and a purchase flow does not
 * complete. Only a test's own call (addTestPurchase) makes it report one. */
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class BillingClientWrapper {
	private static final ArrayList<Purchase> purchases = new ArrayList<Purchase>();
	private String eventName;

	/** For tests only: the store reports this purchase from now on. */
	public static void addTestPurchase(Purchase p) {
		purchases.add(p);
	}

	public static class BillingResultWrapper {
		private final boolean success;

		BillingResultWrapper(boolean success) {
			this.success = success;
		}

		public boolean getIsSuccess() {
			return success;
		}
	}

	public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
		public String getSku() {
			return getObject().sku;
		}

		public int getPurchaseState() {
			return getObject().purchaseState;
		}

		public boolean getIsAcknowledged() {
			return getObject().acknowledged;
		}

		public String getPurchaseToken() {
			return getObject().purchaseToken;
		}
	}

	/** Raises the answer later, as the store would, after delay ms. */
	private Object answer(final BA ba, int delay, final String event, final Object... params) {
		final Object sender = new Object();
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				ba.raiseEvent(sender, eventName + event, params);
			}
		}, delay);
		return sender;
	}

	private static Purchase find(String token) {
		for (Purchase p : purchases) {
			if (p.purchaseToken.equals(token))
				return p;
		}
		return null;
	}

	public void Initialize(BA ba, String eventName) {
		this.eventName = eventName;
	}

	public Object ConnectIfNeeded(BA ba) {
		return answer(ba, 300, "_connected", new BillingResultWrapper(true));
	}

	/**
	 * The type argument is ignored, so every test purchase is reported whatever its type. The real
	 * query returns only purchases of the given type.
	 */
	public Object QueryPurchases(BA ba, String type) {
		List list = new List();
		list.Initialize();
		for (Purchase p : purchases)
			list.Add(p);
		return answer(ba, 0, "_purchasesquerycompleted", new BillingResultWrapper(true), list);
	}

	public Object AcknowledgePurchase(BA ba, String token, String payload) {
		Purchase p = find(token);
		if (p != null)
			p.acknowledged = true;
		return answer(ba, 0, "_acknowledgecompleted", new BillingResultWrapper(p != null));
	}

	public Object Consume(BA ba, String token, String payload) {
		Purchase p = find(token);
		purchases.remove(p);
		return answer(ba, 0, "_consumecompleted", new BillingResultWrapper(p != null));
	}

	/** The store's purchase screen: here it never completes, so it answers a failed result and no purchases. */
	public Object LaunchBillingFlow(BA ba, String productId) {
		List none = new List();
		none.Initialize();
		return answer(ba, 0, "_purchasesupdated", new BillingResultWrapper(false), none);
	}

	/** Only a purchase that this store reports verifies. */
	public boolean VerifyPurchase(PurchaseWrapper p, String key) {
		// The key is ignored here. The real call checks the purchase's signature against it.
		return purchases.contains(p.getObject());
	}
}
