/*
 * Implemented per controller and handed to its timer through setTicker; tick holds the work done
 * on each tick.
 */
package com.ixrilix.android.ads.b;

/**
 * Timer interface
 */
public interface Ticker
{
  public void tick();
}
