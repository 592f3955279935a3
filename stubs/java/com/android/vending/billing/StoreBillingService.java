// Stand-in for the store's in-app billing service (not the store's code). It answers unpaid: it
// owns nothing and sells nothing; only a test's own call to own() makes it report a product owned.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class StoreBillingService {
	public static final String ACTION_BUY = "com.android.vending.billing.BUY";
	static final List<String[]> owned = new ArrayList<String[]>();

	public static StoreBillingService connect(Context context) {
		return new StoreBillingService();
	}

	/** For tests only: the store reports this signed purchase as owned and as bought. */
	public static void own(String purchaseData, String signature) {
		owned.add(new String[] { purchaseData, signature });
	}

	/** For tests only: the store forgets what own() gave it and answers unpaid again. */
	public static void clear() {
		owned.clear();
	}

	public int isBillingSupported(String packageName) {
		return 0;
	}

	/** Each owned purchase as {purchase data, signature}. */
	public List<String[]> getPurchases(String packageName) {
		return new ArrayList<String[]>(owned);
	}

	/** The store's purchase screen for the product. */
	public Intent getBuyIntent(String packageName, String sku, String payload) {
		return new Intent(ACTION_BUY).putExtra("sku", sku).putExtra("payload", payload);
	}

	/** What the store's purchase screen answers: user canceled (1) unless a test owns a purchase. */
	public static Intent answer(Intent buyIntent) {
		if (owned.isEmpty())
			return new Intent().putExtra("RESPONSE_CODE", 1);
		String[] p = owned.get(owned.size() - 1);
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", p[0]).putExtra("INAPP_DATA_SIGNATURE", p[1]);
	}

	/** The result code the purchase screen returns with answer(). */
	public static int resultCode() {
		return owned.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
	}
}
