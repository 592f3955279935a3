/*
 * Holds a fixed two-entry g array, built once when the class loads.
 */
package com.google.android.gms.a;

final class dz {
  
  static final g[] a;
  
  static {
    // The ea and eb entries are each built from g.a's output.
    a = new g[] {
      new ea( g.a( "" ) ),
      new eb( g.a( "" ) )
    };
  }
  
}
