/*
 * Callback that receives one text message per call.
 */
package com.mitetec;

public interface MessageSink2 {
   void onMessage(String message);
}
