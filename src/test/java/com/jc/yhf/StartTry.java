/*
 * Two tries run under Robolectric, and each one starts the stub server first and stops it in a
 * finally block, so the port is freed even when a step throws. launcher prints the activity that
 * the package manager resolves as the app's launcher, together with the Application class. It then
 * runs the launch through S1StartTest.launchAndCatchExit and prints the status it returns. login
 * types an account into LoginActivity and waits for the first visible outcome. If a screen was
 * started it opens that screen, then prints the screen, any popup or NewLoginDialog still showing,
 * and the latest toast.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.typeLogin;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.jc.yhf.ui.login.LoginActivity;
import com.jc.yhf.util.NewLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Tries, not tests (run one by name, see README): the program started under Robolectric with the stand-in server.
 * launcher: the manifest's launcher, as Android starts it. login: behind the signature check, LoginActivity with the
 * account -Dtry.user / -Dtry.password (default zhangsan / 123456) typed in; prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTry {

    @Test
    public void launcher() throws Exception {
        StubServer server = startServer();
        try {
            // getLaunchIntentForPackage resolves the activity that declares the launcher filter; a
            // null result would throw on getComponent just below.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            System.out.println("== Launcher: " + launch.getComponent().getClassName()
                    + " (application " + RuntimeEnvironment.getApplication().getClass().getName() + ")");
            int status = S1StartTest.launchAndCatchExit();
            System.out.println("== The signature check refused: System.exit(" + status + "), the screen closes");
        } finally {
            server.stop();
        }
    }

    @Test
    public void login() throws Exception {
        StubServer server = startServer();
        try {
            // System properties choose the account, so a run can try another stored user without
            // edits; the defaults apply when no -D value is given.
            String user = System.getProperty("try.user", "zhangsan");
            String password = System.getProperty("try.password", "123456");
            LoginActivity login = typeLogin(user, password);
            // The one-slot array lets the lambda keep the Intent it finds, because a lambda can
            // only capture effectively final locals, and getNextStartedActivity hands each started
            // intent out once.
            Intent[] next = new Intent[1];
            // Any of four outcomes ends the wait: a screen started, a popup, a toast, or
            // NewLoginDialog. If none comes within 10 s, waitFor's false is ignored and the login
            // screen itself is printed.
            waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                    || shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    || ShadowToast.getTextOfLatestToast() != null
                    || ShadowDialog.getLatestDialog() instanceof NewLoginDialog);
            Activity shown = login;
            if (next[0] != null) {
                // The class is loaded by the name in the intent and built with that intent, so the
                // new screen sees the extras the login screen set.
                shown = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                        .asSubclass(Activity.class), next[0]).setup().get();
                // Used as a two-second pause that keeps running the main looper, so the new
                // screen's server answers are shown before its text is read.
                long end = System.currentTimeMillis() + 2000;
                waitFor(() -> System.currentTimeMillis() > end);
            }
            System.out.println("== Screen: " + shown.getClass().getSimpleName());
            System.out.print(screenText(shown.getWindow().getDecorView()));
            // The latest popup may already be dismissed, so only one that is still showing is
            // printed.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("== Popup:");
                System.out.print(screenText(popup.getContentView()));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof NewLoginDialog && dialog.isShowing()) {
                System.out.println("== Dialog:");
                System.out.print(screenText(dialog.getWindow().getDecorView()));
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }
}
