/*
 * Callback that receives the result of BillingHelper.queryInventory together with the verified
 * purchases it found.
 */
package com.lanbevo.khoms.activation;

interface ActivationCallback {
	void onInventoryQueried(ErrorInfo result, Inventory inventory);
}
