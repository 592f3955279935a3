package com.lanbevo.khoms.activation;

import java.util.HashMap;

/**
 * The products the user owns, by product id.
 */
class Inventory {
	HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}
}
