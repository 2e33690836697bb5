/*
 * Mutable record of one failed operation: the error, a message and a byte index. clear, reset,
 * dispose and finalize all return it to the not-failed state.
 */
package com.mitetec;

public final class OperationResult implements Lifecycle {

    private Exception error = null;
    public String message = null;
    public boolean failed = false;
    public byte index = 0;

    private void setMessage(String message) {
        this.message = message;
        this.failed = true;
    }

    /**
     * Sets every field at once; setMessage already marks it failed.
     */
    public final void fail(Exception error, String message, byte index) {
        this.failed = true;
        this.error = error;
        this.setMessage(message);
        this.index = index;
    }

    public final boolean isFailed() {
        return this.failed;
    }

    private void setIndex(byte index) {
        this.index = index;
    }

    private void setError(Exception error) {
        this.error = error;
    }

    public final Exception getError() {
        return this.error;
    }

    public final void clear() {
        this.error = null;
        this.index = 0;
        this.message = null;
        this.failed = false;
    }

    public final void reset() {
        this.clear();
    }

    public final void dispose() {
        this.clear();
    }

    /**
     * Side effect: prints the error's stack trace, then returns "message, index: n", using "null"
     * when there is no message.
     */
    public final String toString() {
        if (this.error != null) {
            this.error.printStackTrace();
        }

        return new StringBuffer().append(String.valueOf(this.message)).append(", index: ").append(this.index).toString();
    }

    public final void finalize() throws Throwable {
        this.clear();
        super.finalize();
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * The index is a byte, so values range from -128 to 127 and are widened here.
     */
    public final int getIndex() {
        return this.index;
    }

}
