/*
 * Checked exception carrying an optional message and cause.
 */
package com.mitetec;

public class ProcessException extends Exception {
  public ProcessException() {
    super();
  }

  public ProcessException(String message) {
    super(message);
  }
  
  public ProcessException(String s,Throwable throwable) {
    super(s,throwable);
  }

}
