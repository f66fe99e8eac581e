package com.ixrilix.android.ads.b;

class SendThread
  extends Thread
{
  final LbsThread service;
  private final LocationInfoCollector listener;
  
  SendThread(LbsThread paramLbsThread, LocationInfoCollector paramLocationInfoCollector)
  {
    this.service = paramLbsThread;
    this.listener = paramLocationInfoCollector;
  }
  
  @Override
  public void run()
  {
    this.listener.collect(new SendCallback(this));
  }
}
