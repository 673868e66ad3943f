/*
 * OkHttp logging sink whose log method discards every message.
 */
package com.jc.yhf.api;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
    }
}
