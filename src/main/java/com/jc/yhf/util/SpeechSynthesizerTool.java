/*
 * Queues text for spoken playback through the iFlytek cloud speech synthesizer. newInstance holds
 * a class lock while it refreshes the voice switch from ShareUtil and lazily builds the shared
 * synthesizer, the queue and a single background thread that takes texts one at a time and speaks
 * them. play only adds text to that queue. The ISPLAYING flag links both sides: the worker sets it
 * before taking a text, and the completion callback clears it, so the next text is taken only
 * after the previous one finishes. Calling play before newInstance does nothing, because the
 * synthesizer is still null.
 */
package com.jc.yhf.util;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class SpeechSynthesizerTool {
    /**
     * Holds a copy of the stored voice setting, refreshed on each newInstance. When it is false,
     * play drops text, but texts already queued are still spoken.
     */
    public static boolean ISENABLEPLAY = true;
    public static SpeechSynthesizerTool INSTANCE;
    public static SpeechSynthesizer mSpeechSynthesizer;
    private static BlockingQueue<String> mVoiceQueue;
    /**
     * Volatile so that the worker loop sees the writes made in the synthesizer callbacks.
     */
    private static volatile boolean ISPLAYING = false;

    public static SpeechSynthesizerTool newInstance(Context content) {
        synchronized (SpeechSynthesizerTool.class) {
            try {
                // If reading the preference fails, the previous value is kept, which is true at
                // first.
                ISENABLEPLAY = ShareUtil.getInstance(content).get_voice();
            }catch (Exception e){

            }
            if (INSTANCE == null) {
                INSTANCE = new SpeechSynthesizerTool();
            }
            if (mSpeechSynthesizer == null) {
                // Created once and shared by all callers; null is passed as the init listener.
                mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(content, null);
                // TTS角色
                mSpeechSynthesizer.setParameter(SpeechConstant.VOICE_NAME,"xiaoyan");
                // 设置合成语速
                mSpeechSynthesizer.setParameter(SpeechConstant.SPEED,"20");//范围（0-100）
                // 设置合成音量
                mSpeechSynthesizer.setParameter(SpeechConstant.VOLUME, "100");//范围（0-100）
                // 引擎类型
                mSpeechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

                // 设置合成音频保存路径
                mSpeechSynthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH,
                        "./sdcard/iflytek.pcm");

            }

            // The queue and worker are created together under the lock and never reset, so later
            // calls reuse them and only one thread consumes the queue.
            if (mVoiceQueue == null) {
                mVoiceQueue = new LinkedBlockingDeque<>();
                // 后台线程依次取出队列中的文本播报
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        //noinspection InfiniteLoopStatement
                        for (; ; ) {
                            // The flag is set before take(), so it stays true while the thread
                            // waits on an empty queue and through speaking; the loop takes nothing
                            // more until onCompleted clears it.
                            if (!ISPLAYING) {
                                ISPLAYING = true;
                                try {
                                    mSpeechSynthesizer.startSpeaking(mVoiceQueue.take(), new SynthesizerListener() {
                                        @Override
                                        public void onSpeakBegin() {
                                            ISPLAYING = true;
                                        }

                                        @Override
                                        public void onBufferProgress(int i, int i1, int i2, String s) {

                                        }

                                        @Override
                                        public void onSpeakPaused() {

                                        }

                                        @Override
                                        public void onSpeakResumed() {

                                        }

                                        @Override
                                        public void onSpeakProgress(int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void onCompleted(SpeechError speechError) {
                                            // Clearing the flag here lets the loop take the next
                                            // text, and it is cleared whether or not speechError
                                            // reports a failure.
                                            ISPLAYING = false;
                                        }

                                        @Override
                                        public void onEvent(int i, int i1, int i2, Bundle bundle) {

                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }.start();

            }
            return INSTANCE;
        }
    }

    /**
     * put on an unbounded LinkedBlockingDeque does not wait for space, so the caller returns at
     * once; three quick calls are spoken in the order they were made.
     */
    public synchronized void play(String content) {
        if (ISENABLEPLAY && mSpeechSynthesizer != null) {
            try {

                mVoiceQueue.put(content);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
