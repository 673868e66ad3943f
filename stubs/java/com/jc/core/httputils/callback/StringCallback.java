// A stand-in for the maker's com.jc.core.httputils (the okhttputils-style API over OkHttp 3),
// written from this app's callers.
package com.jc.core.httputils.callback;

import java.io.IOException;

import okhttp3.Response;

/** Delivers the reply body as text. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
