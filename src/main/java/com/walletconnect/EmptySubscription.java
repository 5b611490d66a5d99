/*
 * Stateless subscription that always reports itself as unsubscribed and ignores unsubscribe calls.
 */
package com.walletconnect;

public enum EmptySubscription implements Subscription2 {
  INSTANCE;
  
  EmptySubscription() {}
  
  @Override
  public boolean isUnsubscribed() {
    return true;
  }
  
  @Override
  public void unsubscribe() {}
}
