/*
 * When run, calls the listener's collect once with a SendCallback, which sends each result on to
 * this thread's service.
 */
package com.ixrilix.android.ads.b;

class SendThread
  extends Thread
{
  final LbsThread service;
  private final LocationInfoCollector listener;
  
  SendThread(LbsThread service, LocationInfoCollector listener)
  {
    this.service = service;
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.listener.collect(new SendCallback(this));
  }
}
