// A stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from this app's callers.
package com.iflytek.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Text to speech is a host service: the stand-in keeps each text it is asked to speak, in order,
 * where whoever acts as the speaker can read it (getSpokenTexts), and tells the listener the text
 * was spoken.
 */
public class SpeechSynthesizer {
    private static SpeechSynthesizer sSynthesizer;
    private static final List<String> sSpokenTexts = new ArrayList<>();
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (sSynthesizer == null) {
            sSynthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            listener.onInit(0);
        }
        return sSynthesizer;
    }

    public synchronized boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public synchronized String getParameter(String key) {
        return parameters.get(key);
    }

    /** Speaks text: it is recorded, then the listener hears begin, progress and completion. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        synchronized (sSpokenTexts) {
            sSpokenTexts.add(text);
        }
        if (listener != null) {
            int length = text == null ? 0 : text.length();
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, length, null);
            listener.onSpeakProgress(100, 0, length);
            listener.onCompleted(null);
        }
        return 0;
    }

    /** Every text spoken so far, oldest first. */
    public static List<String> getSpokenTexts() {
        synchronized (sSpokenTexts) {
            return new ArrayList<>(sSpokenTexts);
        }
    }
}
