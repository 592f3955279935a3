/*
 * Holds a fixed two-entry g array, built once when the class loads.
 */
package com.google.android.gms.a;

final class el {
  
  static final g[] a;
  
  static {
    a = new g[] {
      new em( g.a( "" ) ),
      new en( g.a( "" ) )
    };
  }
  
}
