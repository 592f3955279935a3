/*
 * Wraps the given bytes in ck and overrides b() to return g.a's result.
 */
package com.google.android.gms.a;

final class ds
  extends ck
{

  ds( byte[] data ) {
    super( data );
  }
  
  @Override
  protected byte[] b() {
    byte[] encoded = g.a( "" );
    return encoded;
  }
  
}
