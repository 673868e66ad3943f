// A stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from this app's callers.
package com.iflytek.cloud;

import android.content.Context;

/** The SDK's set-up with the app's parameters ("appid=..."). */
public class SpeechUtility {
    private static SpeechUtility sUtility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }

    public String getParams() {
        return params;
    }
}
