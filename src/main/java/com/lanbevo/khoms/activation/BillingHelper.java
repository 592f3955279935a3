/*
 * Wraps StoreBillingService. startSetup must run first, because every later call uses the service
 * it stores, and dispose clears that service. Both queryInventory and the purchase result pass
 * store data through verifiedPurchase, which checks a SHA1withRSA signature against the Base64
 * X.509 key given to the constructor. launchPurchaseFlow remembers the request code and listener,
 * and handleActivityResult consumes them once.
 */
package com.lanbevo.khoms.activation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.android.vending.billing.StoreBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Talks to the store's in-app billing: setup, the owned products, and the purchase flow whose
 * answer comes back through handleActivityResult. Each purchase must carry a signature that the
 * store's public key verifies.
 */
public class BillingHelper {
	Context context;
	String publicKey;
	StoreBillingService service;
	int requestCode;
	PurchaseFinishedListener purchaseListener;

	public BillingHelper(Context context, String publicKey) {
		// The application context is kept rather than the one passed in, so the helper does not
		// hold on to an Activity.
		this.context = context.getApplicationContext();
		this.publicKey = publicKey;
	}

	public void startSetup(SetupFinishedListener listener) {
		service = StoreBillingService.connect(context);
		// A response of 0 means billing is supported. Any other code is passed through unchanged
		// and reads as a failure in ErrorInfo.
		int response = service.isBillingSupported(context.getPackageName());
		listener.onSetupFinished(new ErrorInfo(response, response == 0 ? "Setup successful." : "Billing unavailable."));
	}

	public void queryInventory(ActivationCallback callback) {
		Inventory inventory = new Inventory();
		// Each owned entry is a pair: index 0 is the purchase data and index 1 its signature.
		// Entries that fail verification are dropped without notice.
		for (String[] owned : service.getPurchases(context.getPackageName())) {
			Purchase purchase = verifiedPurchase(owned[0], owned[1]);
			if (purchase != null)
				inventory.purchases.put(purchase.getSku(), purchase);
		}
		// The result carries code 0 whenever the loop completes, even when entries were dropped.
		callback.onInventoryQueried(new ErrorInfo(0, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener, String payload) {
		// Only one pending purchase is tracked, so a second launch replaces the first one's
		// request code and listener.
		this.requestCode = requestCode;
		this.purchaseListener = listener;
		activity.startActivityForResult(service.getBuyIntent(context.getPackageName(), sku, payload), requestCode);
	}

	/**
	 * Returns false for a result that is not the purchase flow's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// This also returns false once the listener has been consumed, so a repeated delivery of
		// the same result is ignored.
		if (requestCode != this.requestCode || purchaseListener == null)
			return false;
		PurchaseFinishedListener listener = purchaseListener;
		// The field is cleared before the listener is called, so each launch reports at most once.
		purchaseListener = null;
		// Missing data counts as response 6, while a missing RESPONSE_CODE extra defaults to 0.
		int response = data == null ? 6 : data.getIntExtra("RESPONSE_CODE", 0);
		if (resultCode != Activity.RESULT_OK || response != 0) {
			// A result that is not RESULT_OK but has response 0 is reported as code 1, so it still
			// counts as a failure. For example, RESULT_CANCELED with RESPONSE_CODE 0 gives
			// ErrorInfo(1, ...), and isFailure() is true.
			listener.onPurchaseFinished(new ErrorInfo(response == 0 ? 1 : response, "Purchase not completed."), null);
			return true;
		}
		Purchase purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
		if (purchase == null)
			listener.onPurchaseFinished(new ErrorInfo(-1003, "Signature verification failed."), null);
		else
			listener.onPurchaseFinished(new ErrorInfo(0, "Success"), purchase);
		return true;
	}

	public void dispose() {
		service = null;
		purchaseListener = null;
	}

	/**
	 * The purchase, or null when its data is missing or the signature does not verify.
	 */
	Purchase verifiedPurchase(String purchaseData, String signature) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(purchaseData.getBytes("UTF-8"));
			// The key is parsed again on every call. Any exception returns null: null data, bad
			// Base64, a bad signature format, or JSON lacking productId, which the Purchase
			// constructor rejects.
			return sig.verify(Base64.decode(signature, Base64.DEFAULT)) ? new Purchase(purchaseData) : null;
		} catch (Exception e) {
			return null;
		}
	}
}
