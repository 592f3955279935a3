/*
 * AppHelper.AtivationType sends five of these values to the market activation screen.
 */
package com.lanbevo.khoms.core;

public enum StoreType {
	BAZAAR,RUBIK,MYKET,SHAHRDARI,MASAJED,MAHAK,IRANAPPS,AVVALMARKET,ZHUBIN
}
