// A stand-in for okhttputils' cookie classes (com.zhy.http.okhttp.cookie), written from this app's
// callers.
package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Where CookieJarImpl keeps cookies. */
public interface CookieStore {
    void add(HttpUrl uri, List<Cookie> cookies);

    List<Cookie> get(HttpUrl uri);

    boolean removeAll();
}
