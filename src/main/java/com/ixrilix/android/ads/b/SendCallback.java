package com.ixrilix.android.ads.b;

class SendCallback
  implements LocationCallback
{
  final SendThread owner;
  
  SendCallback(SendThread paramSendThread)
  {
    this.owner = paramSendThread;
  }
  
  @Override
  public void onResult(String paramString)
  {
    this.owner.service.handleResult(paramString, "");
  }
}
