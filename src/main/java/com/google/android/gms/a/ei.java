/*
 * Holds a fixed two-entry g array, built once when the class loads.
 */
package com.google.android.gms.a;

final class ei {
  
  static final g[] a;
  
  static {
    a = new g[] {
      new ej( g.a( "" ) ),
      new ek( g.a( "" ) )
    };
  }
  
}
