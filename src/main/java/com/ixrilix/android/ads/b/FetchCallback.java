package com.ixrilix.android.ads.b;

class FetchCallback
  implements LocationCallback
{
  final FetchThread owner;
  
  FetchCallback(FetchThread paramFetchThread)
  {
    this.owner = paramFetchThread;
  }
  
  @Override
  public void onResult(String paramString)
  {
    this.owner.service.handleResult(paramString, "");
  }
}
