/*
 * Checks the keep-alive pieces in one test. It first takes the earliest service start recorded
 * since the application was created and expects the daemon service. It then sends screen-off and
 * screen-on broadcasts and watches the one-pixel activity start and finish. Finally it logs in and
 * opens HomeActivity, checking that InnerRecevier is registered for ACTION_CLOSE_SYSTEM_DIALOGS
 * while Home lives and unregistered after destroy.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.typeLogin;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.jc.yhf.receiver.InnerRecevier;
import com.jc.yhf.receiver.YHFDaemonService;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.other.OnePiexlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** S15: the daemon service started at launch; the one-pixel screen on screen off and on; InnerRecevier while Home is open. */
@RunWith(RobolectricTestRunner.class)
public class S15KeepAliveTest {

    private static boolean innerReceiverRegistered(Application app) {
        // Lists every receiver whose filter matches the close-system-dialogs action and looks for
        // an InnerRecevier among them.
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))) {
            if (r instanceof InnerRecevier) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void s15_daemonOnePixelScreenAndInnerReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(YHFDaemonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> true);
        Intent pixel = shadowOf(app).getNextStartedActivity();
        assertEquals(OnePiexlActivity.class.getName(), pixel.getComponent().getClassName());
        OnePiexlActivity one = Robolectric.buildActivity(OnePiexlActivity.class, pixel).setup().get();
        // The one-pixel screen's window is one pixel wide.
        assertEquals(1, one.getWindow().getAttributes().width);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> true);
        assertTrue(one.isFinishing());
        // Screen-on also starts an intent with CATEGORY_HOME after finishing the one-pixel screen.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        StubServer server = startServer();
        try {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                    nextStarted(typeLogin("zhangsan", "123456"))).setup();
            assertTrue(innerReceiverRegistered(app));
            // "homekey" is the reason extra a home-key press carries; Home must stay open after
            // it.
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            waitFor(() -> true);
            assertFalse(home.get().isFinishing());
            // Taking Home through destroy must unregister the receiver, which the next line
            // checks.
            home.pause().stop().destroy();
            assertFalse(innerReceiverRegistered(app));
        } finally {
            server.stop();
        }
    }
}
