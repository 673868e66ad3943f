/*
 * Receives either the response body or an error together with a message to show.
 */
package com.jc.yhf.util.newokhttp;

import org.apache.http.HttpException;

/**
 * NetInterfaceEngine 的请求结果回调（主线程）
 */
public interface NetHelper {
    void onSuccess(String result);

    void onFail(HttpException error, String msg);
}
