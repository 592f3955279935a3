/*
 * Holds a fixed two-entry g array, built once when the class loads.
 */
package com.google.android.gms.a;

final class eo {
  
  static final g[] a;
  
  static {
    // The ep entry is the ck subclass defined alongside; eq is paired with it.
    a = new g[] {
      new ep( g.a( "" ) ),
      new eq( g.a( "" ) )
    };
  }
  
}
