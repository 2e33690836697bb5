/*
 * Callback interface that receives progress values and a completion signal.
 */
package com.mitetec;

public interface ProgressListener
{

    public abstract void onProgress(int i);

    public abstract void onComplete();
}
