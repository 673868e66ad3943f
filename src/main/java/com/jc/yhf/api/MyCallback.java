/*
 * Base OkHttp string callback that routes each reply or transport error to two abstract hooks. A
 * reply is first parsed as CodeBean, and its isSuccess decides between onSuccess with the raw body
 * and onFail with the bean. Transport errors become short Chinese messages, and an IOException
 * whose message contains "999" triggers MApplication.LoginOut.
 */
package com.jc.yhf.api;

import android.text.TextUtils;

import com.jc.core.httputils.callback.StringCallback;
import com.jc.yhf.MApplication;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.util.JsonUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class MyCallback extends StringCallback {
    @Override
    public void onResponse(String response, int id) {
        try {
            // Only the envelope is parsed here; the raw string goes to onSuccess so each subclass
            // parses its own type.
            CodeBean codeBean = (CodeBean) JsonUtil.stringToObject(response, CodeBean.class);
            if (codeBean != null) {
                if (codeBean.isSuccess()) {
                    onSuccess(response);
                } else {
                    onFail(codeBean);
                }
            } else {
                onFail(new CodeBean("网络繁忙,请稍后再试"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFail(new CodeBean("网络繁忙,请稍后再试"));
        }
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        try {
            call.cancel();
            ExecptionMsg(e);
        } catch (Exception e1) {
            e1.printStackTrace();
            onFail(new CodeBean("网络繁忙,请稍后再试"));
        }
    }

    public void ExecptionMsg(Exception e) {
        String tempMessage = "";
        // Order matters: ConnectException is a subclass of SocketException, so testing it after
        // the next branch would report it as a timeout.
        if (e instanceof ConnectException) {//网络未连接
            tempMessage = "网络未连接";
        } else if (e instanceof SocketTimeoutException
                || e instanceof SocketException) {//网络连接超时
            tempMessage = "网络连接超时";
        } else if (e instanceof IOException) {
            tempMessage = e.getMessage();
            if (!TextUtils.isEmpty(tempMessage) && tempMessage.contains("999")) {
                // The message is cleared, but onFail still runs below, so subclasses get an
                // empty-message CodeBean after logout.
                tempMessage = "";
                //进行退出登录操作
                MApplication.LoginOut();
            } else {
                tempMessage = "网络繁忙,请稍后再试";
            }
        } else {
            tempMessage = "网络繁忙,请稍后再试";
        }
        onFail(new CodeBean(tempMessage));
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return super.parseNetworkResponse(response, id);
    }

    public void onLoginOut() {
        //退出登录
        MApplication.LoginOut();
    }

    public abstract void onSuccess(String success);

    public abstract void onFail(CodeBean codeBean);
}
