/*
 * Holds a fixed two-entry g array, built once when the class loads.
 */
package com.google.android.gms.a;

final class dw {
  
  static final g[] a;
  
  static {
    // The dx and dy entries are each built from g.a's output.
    a = new g[] {
      new dx( g.a( "" ) ),
      new dy( g.a( "" ) )
    };
  }
  
}
