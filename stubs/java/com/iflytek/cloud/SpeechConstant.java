// A stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from this app's callers.
package com.iflytek.cloud;

/** Parameter names and values of the synthesizer. */
public class SpeechConstant {
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TTS_AUDIO_PATH = "tts_audio_path";
}
