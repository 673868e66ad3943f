// A stand-in for okhttputils' cookie classes (com.zhy.http.okhttp.cookie), written from this app's
// callers.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host. Session cookies live in memory; cookies with an expiry are also written to
 * SharedPreferences (one entry per host, in Set-Cookie form) and read back on the next start.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private static final String HOST_PREFIX = "host_";

    private final SharedPreferences cookiePrefs;
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith(HOST_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            String host = entry.getKey().substring(HOST_PREFIX.length());
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null) {
                continue;
            }
            for (String line : ((String) entry.getValue()).split("\n")) {
                Cookie cookie = line.isEmpty() ? null : Cookie.parse(url, line);
                if (cookie != null) {
                    hostCookies(host).put(token(cookie), cookie);
                }
            }
        }
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new LinkedHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String token(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean expired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void add(HttpUrl uri, List<Cookie> list) {
        Map<String, Cookie> map = hostCookies(uri.host());
        for (Cookie cookie : list) {
            if (expired(cookie)) {
                map.remove(token(cookie));
            } else {
                map.put(token(cookie), cookie);
            }
        }
        save(uri.host());
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl uri) {
        List<Cookie> result = new ArrayList<>();
        // This stub searches every host's map and keeps the unexpired cookies whose domain and
        // path match the request, whereas okhttputils returns only the cookies stored under the
        // request's own host.
        for (Map<String, Cookie> map : cookies.values()) {
            for (Iterator<Cookie> it = map.values().iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                if (expired(cookie)) {
                    it.remove();
                } else if (cookie.matches(uri)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized boolean removeAll() {
        cookies.clear();
        cookiePrefs.edit().clear().apply();
        return true;
    }

    private void save(String host) {
        StringBuilder lines = new StringBuilder();
        for (Cookie cookie : hostCookies(host).values()) {
            if (cookie.persistent()) {
                lines.append(cookie.toString()).append('\n');
            }
        }
        cookiePrefs.edit().putString(HOST_PREFIX + host, lines.toString()).apply();
    }
}
