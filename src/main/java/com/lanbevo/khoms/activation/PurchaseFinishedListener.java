/*
 * Receives the purchase outcome; purchase is non-null only with code 0.
 */
package com.lanbevo.khoms.activation;

interface PurchaseFinishedListener {
	void onPurchaseFinished(ErrorInfo result, Purchase purchase);
}
