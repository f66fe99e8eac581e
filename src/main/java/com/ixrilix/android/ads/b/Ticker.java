package com.ixrilix.android.ads.b;

/**
 * Timer interface
 */
public abstract interface Ticker
{
  public abstract void tick();
}
