/*
 * Forwards each result it receives to the owning FetchThread's service through handleResult, with
 * an empty second argument.
 */
package com.ixrilix.android.ads.b;

class FetchCallback
  implements LocationCallback
{
  final FetchThread owner;
  
  FetchCallback(FetchThread owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onResult(String result)
  {
    this.owner.service.handleResult(result, "");
  }
}
