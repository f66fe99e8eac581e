package com.ixrilix.android.ads.b;

class FetchThread
  extends Thread
{
  final LbsThread service;
  private final LocationInfoCollector listener;
  
  FetchThread(LbsThread paramLbsThread, LocationInfoCollector paramLocationInfoCollector)
  {
    this.service = paramLbsThread;
    this.listener = paramLocationInfoCollector;
  }
  
  @Override
  public void run()
  {
    this.listener.collect(new FetchCallback(this));
  }
}
