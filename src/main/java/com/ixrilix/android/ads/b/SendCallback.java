/*
 * Forwards each result it receives to the owning SendThread's service through handleResult, with
 * an empty second argument.
 */
package com.ixrilix.android.ads.b;

class SendCallback
  implements LocationCallback
{
  final SendThread owner;
  
  SendCallback(SendThread owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onResult(String result)
  {
    this.owner.service.handleResult(result, "");
  }
}
