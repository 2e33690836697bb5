/*
 * Pairs a mutable boolean with a long timestamp, both public; the timestamp starts at -2 unless
 * the constructor is given one. Both setters return the value just stored.
 */
package com.mitetec;

/**
 * A flag with an associated timestamp.
 */
public final class TimedFlag {


  public boolean flag = false;
  public long timestamp = -2;

  public TimedFlag() {
  }

  public TimedFlag(boolean flag, long timestamp) {
    super();
    this.flag = flag;
    this.timestamp = timestamp;
  }

  public final boolean isFlag() {
    return flag;
  }

  public final boolean setFlag(boolean value) {
    flag = value;
    return flag;
  }

  public final long getTimestamp() {
    return timestamp;
  }

  public final long setTimestamp(long value) {
    timestamp = value;
    return timestamp;
  }
}
