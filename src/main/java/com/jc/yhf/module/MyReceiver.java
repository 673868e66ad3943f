/*
 * Handles JPush broadcasts by their action. Registration, custom message, rich-push callback and
 * unknown actions are only logged, and a connection change resumes push. For a received or opened
 * notification, parsePush reads the extra JSON and reports a PushBean or a failure through
 * PushCallback. When voice is enabled in ShareUtil, a type "1" notification is spoken aloud
 * shortly after it arrives. Tapping a type "2" notification opens the write-off detail screen for
 * its order.
 */
package com.jc.yhf.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Type;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.jc.yhf.bean.PushBean;
import com.jc.yhf.ui.home.WriteOffDetailActivity;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ShareUtil;
import com.jc.yhf.util.SpeechSynthesizerTool;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Overwritten by every parsePush call that gets past the extras check, even when parsing gives
     * null.
     */
    PushBean pushBean;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.e("MyReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.e("MyReceiver", "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e("MyReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));


        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e("MyReceiver", "[MyReceiver] 接收到推送下来的通知");
            if (bundle != null) {
                // parsePush calls back synchronously, so this switch runs before onReceive
                // returns; types other than "1" and "2" match no case and do nothing.
                parsePush(bundle.getString(JPushInterface.EXTRA_EXTRA), new PushCallback() {
                    @Override
                    public void onSuccess(PushBean bean) {
                        switch (bean.getType()) {
                            case "1":
                                if (ShareUtil.getInstance(context).get_voice()) {
                                    // The Handler binds to the looper of the thread running
                                    // onReceive, so the announcement runs there 500 ms later and
                                    // reads the captured bundle only then.
                                    new Handler().postDelayed(() -> {
                                        handleNotification(context, bundle);
                                    }, 500);
                                }
                                break;
                            case "2":
                                break;
                        }

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e("MyReceiver", "[MyReceiver] 用户点击打开了通知");
            if (bundle != null) {
                parsePush(bundle.getString(JPushInterface.EXTRA_EXTRA), new PushCallback() {
                    @Override
                    public void onSuccess(PushBean bean) {
                        switch (bean.getType()) {
                            case "1":
                                break;
                            case "2":
                                // Only type "2" reacts to a tap, and only when the bean carries
                                // data; the order id and an empty string build the activity
                                // intent.
                                if (bean.getData() != null) {
                                    context.startActivity(WriteOffDetailActivity.getInstance(context, bean.getData().getOrderId(), ""));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.e("MyReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.e("MyReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

            // Called on every connection change, whether the new state is connected or not.
            JPushInterface.resumePush(context);

        } else {
            Log.e("MyReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * 语音播报推送下来的通知内容
     */
    private void handleNotification(Context context, Bundle bundle) {
        // Any Exception while reading the bundle or speaking is printed and swallowed, so a failed
        // announcement does not escape onReceive.
        int notifactionId = -1;
        try {
            notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String str = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            SpeechSynthesizerTool mSpeechSynthesizerTool = SpeechSynthesizerTool.newInstance(context);
            // Only the alert text is spoken; the id and title are just logged.
            mSpeechSynthesizerTool.play(alert);
            Log.e("MyReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            Log.e("MyReceiver", "[MyReceiver] 接收到推送下来的str: " + str);
            Log.e("MyReceiver", "[MyReceiver] 接收到推送下来的str: " + alert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static String bundleToString(Bundle bundle) {
        return null;
    }

    public void parsePush(String extra, PushCallback callback) {
        // A null or empty extra fails at once, before any JSON work.
        if (TextUtils.isEmpty(extra)) {
            callback.onFailure();
            return;
        }
        try {

            // The token makes JsonUtil return the value under the "extras" key as a String, which
            // is then parsed a second time into a PushBean.
            Type token = new TypeToken<String>() {
            }.getType();
            String extras = (String) JsonUtil.analysisJson(extra, token, "extras");
            // Missing extras are not an error: the caller receives new PushBean("1") as the
            // default for a notification without extras.
            if (TextUtils.isEmpty(extras)) {
                callback.onSuccess(new PushBean("1"));
                return;
            }
            pushBean = JsonUtil.analysisJson(extras, PushBean.class);
            if (pushBean == null) {
                callback.onFailure();
                return;
            }
            // A bean without a type is rejected, because both callers switch on getType.
            if (TextUtils.isEmpty(pushBean.getType())) {
                callback.onFailure();
                return;
            }

            callback.onSuccess(pushBean);
        } catch (Exception e) {
            callback.onFailure();
        }
    }


    /**
     * Result channel for parsePush; both callers in onReceive leave onFailure empty.
     */
    public interface PushCallback {
        void onSuccess(PushBean bean);

        void onFailure();
    }


}
