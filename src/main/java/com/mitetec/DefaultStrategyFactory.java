/*
 * Supplies a new FtpConnectionPlugin as delegate handler on every getDelegate call.
 */
package com.mitetec;

public final class DefaultStrategyFactory extends DelegatingAction3 {
  public final MenuActionHandler getDelegate() {
    return new FtpConnectionPlugin();
  }
}
