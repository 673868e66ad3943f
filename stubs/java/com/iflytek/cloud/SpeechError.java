// A stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from this app's callers.
package com.iflytek.cloud;

/** A synthesis error (the stand-in reports none). */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
