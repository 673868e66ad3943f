// A stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from this app's callers.
package com.iflytek.cloud;

/** Told when a synthesizer is ready (code 0). */
public interface InitListener {
    void onInit(int code);
}
