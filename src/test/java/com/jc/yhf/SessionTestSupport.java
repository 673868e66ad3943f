package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.waitFor;

import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jc.core.httputils.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.Cookie;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import stubserver.StubServer;

/** Shared by the session tests (S4-S15): waiting for the app's requests, the server ending a session, popups. */
final class SessionTestSupport {

    private SessionTestSupport() {
    }

    /** Waits until the app has no request in flight and their answers have been handled. */
    static void settle() {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        waitFor(() -> true);
    }

    /** The server ends the app's session (as when it is logged out elsewhere): exit.do with the app's cookie. */
    static void endSession(StubServer server) throws IOException {
        StringBuilder cookies = new StringBuilder();
        for (Cookie c : MApplication.cookieJar.getCookieStore().get(HttpUrl.parse(server.baseUrl()))) {
            cookies.append(c.name()).append('=').append(c.value()).append("; ");
        }
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "loginData!exit.do")
                .header("Cookie", cookies.toString()).post(RequestBody.create(null, new byte[0])).build())
                .execute().close();
    }

    /** The latest dialog once it is of this type and showing. */
    static <T extends Dialog> T dialog(Class<T> type) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The latest popup window, once one shows. */
    static PopupWindow popup() {
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }

    static String popupText(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
