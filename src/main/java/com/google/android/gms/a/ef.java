/*
 * Holds a fixed two-entry g array, built once when the class loads.
 */
package com.google.android.gms.a;

final class ef {
  
  static final g[] a;
  
  static {
    a = new g[] {
      new eg( g.a( "" ) ),
      new eh( g.a( "" ) )
    };
  }
  
}
