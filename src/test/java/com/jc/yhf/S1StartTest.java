/*
 * Checks what application start-up leaves behind: the MApplication instance, its cookie jar and
 * the daemon service start. It then launches the manifest's launcher activity and expects it to
 * call System.exit. A temporary SecurityManager turns that exit into an ExitCalled exception
 * carrying the status. launchAndCatchExit then digs that exception out of whatever the activity's
 * setup throws.
 */
package com.jc.yhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.receiver.YHFDaemonService;
import com.jc.yhf.ui.SplashActivity;
import com.zhy.http.okhttp.cookie.CookieJarImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

/** S1: the launcher runs MApplication and SplashActivity, whose signature check refuses: the app exits there. */
@RunWith(RobolectricTestRunner.class)
public class S1StartTest {

    /** Thrown in place of System.exit, so the test sees the exit. */
    static class ExitCalled extends SecurityException {
        /**
         * Status passed to System.exit; the test expects 0.
         */
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** Starts the manifest's launcher as Android does; returns the exit status it calls, or throws if it never exits. */
    static int launchAndCatchExit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Throwing here stops the JVM from exiting and unwinds out of the activity's setup
                // instead.
                throw new ExitCalled(status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            Robolectric.buildActivity(launcher, launch).setup();
        } catch (Throwable t) {
            // The exit may arrive wrapped in other exceptions, so the whole cause chain is
            // searched.
            for (Throwable c = t; c != null; c = c.getCause()) {
                if (c instanceof ExitCalled) {
                    return ((ExitCalled) c).status;
                }
            }
            // Any failure other than an exit is rethrown unchanged.
            throw t;
        } finally {
            // The interceptor is removed whether setup exits, fails or returns, so it stays active
            // only during the launch.
            System.setSecurityManager(before);
        }
        // Reached only when setup returned without any exit.
        throw new AssertionError("the launcher did not exit");
    }

    @Test
    public void s1_launcherRunsApplicationAndSplashWhoseSignatureCheckExits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MApplication);
        assertSame(app, MApplication.appContext);
        // MApplication installs a CookieJarImpl on the shared client at start-up, which keeps the
        // login session's cookies.
        assertTrue(OkHttpUtils.getInstance().getOkHttpClient().cookieJar() instanceof CookieJarImpl);
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(YHFDaemonService.class.getName(), service.getComponent().getClassName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        assertEquals(0, launchAndCatchExit());
    }
}
