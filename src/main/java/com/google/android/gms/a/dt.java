/*
 * Holds a fixed two-entry g array, built once when the class loads.
 */
package com.google.android.gms.a;

final class dt {
  
  static final g[] a;
  
  static {
    // The du and dv entries are each built from g.a's output.
    a = new g[] {
      new du( g.a( "" ) ),
      new dv( g.a( "" ) )
    };
  }
  
}
