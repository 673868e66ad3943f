/*
 * Posts a JSON body to a URL through the shared OkHttp client and reports the outcome to a
 * NetHelper. The call is enqueued, so it runs off the caller's thread. Every outcome is posted
 * through a main-looper Handler, so the helper's methods run on the main thread. getEngine creates
 * one shared instance lazily under the class lock.
 */
package com.jc.yhf.util.newokhttp;

import android.os.Handler;
import android.os.Looper;

import com.jc.core.httputils.OkHttpUtils;

import org.apache.http.HttpException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以 JSON 正文提交请求，结果回到主线程
 */
public class NetInterfaceEngine {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static NetInterfaceEngine engine;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public static synchronized NetInterfaceEngine getEngine() {
        if (engine == null) {
            engine = new NetInterfaceEngine();
        }
        return engine;
    }

    public String jsonData(JSONObject json) {
        return json.toString();
    }

    public void commitOKHttpJson(String url, String json, NetHelper helper) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json))
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as no connection or a timeout reach the helper with a
                // fixed busy-network message rather than the exception text.
                mDelivery.post(() -> helper.onFail(new HttpException(e.getMessage(), e), "网络繁忙,请稍后再试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread before posting, because a response
                // body can be consumed only once; a missing body becomes the empty string.
                String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    mDelivery.post(() -> helper.onSuccess(body));
                } else {
                    // Non-2xx statuses go to onFail with the code in both the exception and the
                    // message; for example, a 500 ends with "is : 500".
                    String msg = "request failed , reponse's code is : " + response.code();
                    mDelivery.post(() -> helper.onFail(new HttpException(msg), msg));
                }
            }
        });
    }
}
