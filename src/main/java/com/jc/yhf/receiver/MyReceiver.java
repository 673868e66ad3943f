/*
 * Handles JPush broadcasts. A received notification of type "1" is read aloud after half a second
 * when the voice setting is on, and an opened notification of type "2" opens the write-off detail
 * screen for its order. A connection change resumes push. Both notification paths parse their
 * extras through onJsonAnalysis, which reports to a callback synchronously. Every branch is
 * skipped when the intent carries no extras bundle.
 */
package com.jc.yhf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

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
    private static final String TAG = "MyReceiver";
    /**
     * Holds the last bean parsed by onJsonAnalysis and is overwritten on each parse; the callbacks
     * use their own parameter of the same name, not this field.
     */
    PushBean mPushBean;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // Actions are compared against JPush's constants; the registration, custom message and
            // rich-push actions lead to no further action here.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                if (bundle != null) {
                    onJsonAnalysis(bundle.getString(JPushInterface.EXTRA_EXTRA), new OnPushCallBack() {
                        @Override
                        public void onStatus(PushBean mPushBean) {
                            // Types are matched as strings; "2" and any other type fall through to
                            // a no-op here.
                            switch (mPushBean.getType()) {
                                case "1"://产生订单
                                    if (ShareUtil.getInstance(context).get_voice()) {
                                        // The 500 ms delay runs on a Handler tied to the thread
                                        // running onReceive, and the captured bundle is read only
                                        // when the delay ends.
                                        new Handler().postDelayed(() -> playLaunge(context, bundle), 500);
                                    }
                                    break;
                                case "2"://核销记录
                                default:

                                    break;
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                if (bundle != null) {
                    String msg = bundle.getString(JPushInterface.EXTRA_EXTRA);
                    Log.e(TAG, "msg: " + msg);
                    // An empty or missing extra string skips parsing entirely, so no callback runs
                    // and nothing is opened.
                    if (!TextUtils.isEmpty(msg)) {
                        onJsonAnalysis(msg, new OnPushCallBack() {
                            @Override
                            public void onStatus(PushBean mPushBean) {
                                Log.e(TAG, "type: " + mPushBean.getType());
                                switch (mPushBean.getType()) {
                                    case "2"://核销记录
                                        if (mPushBean.getData() != null) {
                                            // FLAG_ACTIVITY_NEW_TASK is needed because the
                                            // receiver's context is not an Activity. A bean
                                            // without data opens nothing.
                                            context.startActivity(WriteOffDetailActivity.getInstance(context, mPushBean.getData().getOrderId(), "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        }
                                        break;
                                    case "1":

                                    default:

                                        break;
                                }
                            }

                            @Override
                            public void onError() {
                                Log.e(TAG, "请求失败");
                            }
                        });
                    }
                }

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                // Push is resumed on every connection change, whatever the connected flag says.
                JPushInterface.resumePush(context);
            }
        }
    }

    private static String printBundle(Bundle bundle) {

        return null;
    }

    private void playSound(Context context, Bundle bundle) {
    }

    /**
     * Speaks only the notification's alert text. Any exception from reading the bundle or from the
     * speech tool is printed and swallowed, so a failure produces no sound and no error for the
     * caller.
     */
    private void playLaunge(Context context, Bundle bundle) {

        try {
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String notificationTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String notificationContent = bundle.getString(JPushInterface.EXTRA_ALERT);

            SpeechSynthesizerTool.newInstance(context).play(notificationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls onError for empty input, a null bean, an empty type or a thrown exception, and
     * otherwise calls onStatus with the parsed bean.
     */
    public void onJsonAnalysis(String data, OnPushCallBack onPushCallBack) {
        if (TextUtils.isEmpty(data)) {
            onPushCallBack.onError();
        } else {
            try {
                // Pulls the "extras" field out of the push JSON as a string, which is then parsed
                // a second time as a PushBean.
                String extras = JsonUtil.analysisJson(data, new TypeToken<String>() {
                }.getType(), "extras");
                if (TextUtils.isEmpty(extras)) {
                    // A payload with no extras still counts as success: it passes a new PushBean
                    // built from "1" instead of failing.
                    onPushCallBack.onStatus(new PushBean("1"));
                } else {
                    mPushBean = JsonUtil.analysisJson(extras, PushBean.class);
                    if (mPushBean != null) {
                        if (!TextUtils.isEmpty(mPushBean.getType())) {
                            onPushCallBack.onStatus(mPushBean);
                        } else {
                            onPushCallBack.onError();
                        }
                    } else {
                        onPushCallBack.onError();
                    }
                }

            } catch (Exception ignored) {
                // Any exception inside the try is turned into onError, including one thrown by the
                // callback's own onStatus.
                onPushCallBack.onError();
            }
        }
    }

    /**
     * Both methods are invoked synchronously from onJsonAnalysis, on the caller's thread.
     */
    public interface OnPushCallBack {
        /**
         * 推送解析成功回调
         *
         * @param mPushBean
         */
        void onStatus(PushBean mPushBean);

        void onError();
    }
}
