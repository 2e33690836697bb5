/*
 * Reports readiness and hands out a SharewareSplash builder.
 */
package com.mitetec;

public interface ProgressSource {
  public boolean isReady();
  public SharewareSplash getTaskBuilder();
}
