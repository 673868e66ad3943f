/*
 * Turns the outcome of a string HTTP request into exactly one listener call. onError maps a
 * transport exception to a user-facing message, while onResponse parses the body as a NormalBean
 * and picks onSuccess or onFail from its code, success flag, msg and data. Both paths end in
 * mOnResonseListener, so the listener must be given through the one-argument constructor before a
 * request completes. Parse errors, and exceptions thrown while reporting an error, fall back to
 * the generic busy message.
 */
package com.jc.yhf.api.callback;

import android.text.TextUtils;

import com.jc.core.httputils.callback.StringCallback;
import com.jc.yhf.MApplication;
import com.jc.yhf.bean.NormalBean;
import com.jc.yhf.util.JsonUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public class NormalCallBack extends StringCallback {

    /**
     * Receives every result; only the one-argument constructor sets it.
     */
    OnResonseListener mOnResonseListener;

    public NormalCallBack(OnResonseListener mOnResonseListener) {
        this.mOnResonseListener = mOnResonseListener;
    }

    public NormalCallBack() {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        try {
            // The call is cancelled before the message is mapped; if either step throws, the catch
            // reports the busy message instead.
            call.cancel();
            ExecptionMsg(e);
        } catch (Exception e1) {
            e1.printStackTrace();
            mOnResonseListener.onFail("网络繁忙,请稍后再试");
        }
    }

    public void ExecptionMsg(Exception e) {
        String message = "";
        // ConnectException is a subclass of SocketException, so it has to be tested first or it
        // would be reported as a timeout.
        if (e instanceof ConnectException) {
            message = "网络未连接";
        } else if (e instanceof SocketTimeoutException
                || (e instanceof SocketException)) {
            message = "网络连接超时";
        } else if (e instanceof IOException) {
            message = e.getMessage();
            // An IOException whose message contains "999" logs the user out through MApplication
            // and reports an empty message; any other IOException gets the busy message.
            if (!TextUtils.isEmpty(message) && message.contains("999")) {
                message = "";
                MApplication.LoginOut();
            } else {
                message = "网络繁忙,请稍后再试";
            }
        } else {
            message = "网络繁忙,请稍后再试";
        }
        mOnResonseListener.onFail(message);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            NormalBean normalBean = (NormalBean) JsonUtil.stringToObject(response, NormalBean.class);
            if (normalBean != null) {
                // Example: code 0 with success false gives onSuccess("[]"); code 1, or any code
                // with success true, passes data through, or "" when data is empty; other codes
                // report msg, or the busy text if msg is empty.
                if (normalBean.getCode() != 1 && !normalBean.isSuccess()) {

                    if (normalBean.getCode() == 0) {
                        mOnResonseListener.onSuccess("[]");
                    } else {
                        if (!normalBean.isSuccess()) {
                            mOnResonseListener.onFail(TextUtils.isEmpty(normalBean.getMsg())?"网络繁忙,请稍后再试":normalBean.getMsg());
                        } else {
                            mOnResonseListener.onFail(TextUtils.isEmpty(normalBean.getMsg())?"网络繁忙,请稍后再试":normalBean.getMsg());
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(normalBean.getData())) {
                        mOnResonseListener.onSuccess(normalBean.getData());
                    } else {
                        mOnResonseListener.onSuccess("");
                    }
                }
            } else {
                mOnResonseListener.onFail("网络繁忙,请稍后再试");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOnResonseListener.onFail("网络繁忙,请稍后再试");
        }
    }


    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return super.parseNetworkResponse(response, id);
    }
}
