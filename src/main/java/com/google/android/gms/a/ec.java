/*
 * Holds a fixed two-entry g array, built once when the class loads.
 */
package com.google.android.gms.a;

final class ec {
  
  static final g[] a;
  
  static {
    a = new g[] {
      new ed( g.a( "" ) ),
      new ee( g.a( "" ) )
    };
  }
  
}
