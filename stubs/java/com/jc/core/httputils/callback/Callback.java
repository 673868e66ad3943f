// A stand-in for the maker's com.jc.core.httputils (the okhttputils-style API over OkHttp 3),
// written from this app's callers.
package com.jc.core.httputils.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns a successful reply into T on the network thread; onResponse and onError then run on the
 * main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
