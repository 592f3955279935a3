package com.lanbevo.khoms.activation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store signed it: its product id, order id (accessCode) and token.
 */
class Purchase {
	String sku;
	String accessCode;
	String token;

	Purchase(String purchaseData) throws JSONException {
		JSONObject o = new JSONObject(purchaseData);
		sku = o.getString("productId");
		accessCode = o.optString("orderId");
		token = o.optString("purchaseToken");
	}

	String getSku() {
		return sku;
	}
}
