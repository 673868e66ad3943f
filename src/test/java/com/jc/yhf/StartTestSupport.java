package com.jc.yhf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.helper.Constans;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.login.LoginActivity;

import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the start tests and tries: the stand-in server, waiting for OkHttp answers, and a login typed into
 * LoginActivity (the screen behind the signature check).
 */
public final class StartTestSupport {

    private StartTestSupport() {
    }

    /** Starts the stand-in server on a free port and points the app at it. */
    public static StubServer startServer() throws IOException {
        StubServer server = new StubServer(0);
        server.start();
        Api.baseHttp = "http://";
        Api.baseUrl = server.baseUrl();
        Api.CACHEURL = server.baseUrl();
        // A fresh process starts with the login flags cleared.
        Constans.LOGINOUT = false;
        Constans.LOGINNUMBERABNORMAL = false;
        // ButterKnife's click debounce re-enables itself on the main looper, which ends with each test.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Runs the main looper, with short sleeps for the answers OkHttp posts to it, until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Opens LoginActivity, types the account and password, ticks the agreement and taps login. */
    public static LoginActivity typeLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> true);
        ((EditText) login.findViewById(R.id.loginPhone)).setText(account);
        ((EditText) login.findViewById(R.id.loginpassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    /** Logs in at LoginActivity and opens the HomeActivity it starts, its home tab shown. */
    public static HomeActivity loginToHome(String account) {
        HomeActivity home = open(typeLogin(account, "123456"), HomeActivity.class);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("0") != null);
        return home;
    }

    /** Opens the screen the activity starts next, as Android would, after checking that it is of this type. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The next screen the activity starts, waiting for it (null if none within 10 s). */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's TextView with this id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows a list's BaseQuickAdapter holds. */
    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The shown texts of a view tree, one a line, as a user reads the screen. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView shown = (TextView) view;
            CharSequence text = shown instanceof EditText && shown.getText().length() == 0 ? shown.getHint()
                    : shown.getTransformationMethod() instanceof PasswordTransformationMethod
                    ? "******" : shown.getText();
            if (text != null && text.length() > 0) {
                out.append(view instanceof EditText ? "[" + text + "]" : text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
