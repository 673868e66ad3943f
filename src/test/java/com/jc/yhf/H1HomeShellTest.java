/*
 * Logs in through the login screen, starts the home shell from the intent that login started, and
 * checks that each bottom button shows exactly one of the four tab fragments, tagged "0" to "3".
 * It then sends two back presses without moving the clock, so both fall in one 2 s window: the
 * first only shows a toast, the second moves the task back without finishing the screen.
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

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.jc.yhf.ui.bill.fragment.TurnoverFragment;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.fragment.HomeFragment;
import com.jc.yhf.ui.notice.fragment.NoticeFragment;
import com.jc.yhf.ui.self.fragment.MyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** H1: the home shell's four tabs switch fragments; back twice within 2 s moves the task back. */
@RunWith(RobolectricTestRunner.class)
public class H1HomeShellTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True only when the fragment tagged tag exists and is visible and every other tag is either
     * absent or hidden; a tab not yet opened has no fragment, which counts as hidden.
     */
    private static boolean showsOnly(FragmentManager fm, String tag) {
        for (String t : new String[]{"0", "1", "2", "3"}) {
            Fragment f = fm.findFragmentByTag(t);
            if (t.equals(tag) ? f == null || !f.isVisible() : f != null && f.isVisible()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void h1_fourTabsSwitchFragmentsAndBackTwiceMovesTaskBack() throws Exception {
        server = startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                nextStarted(typeLogin("zhangsan", "123456"))).setup().get();
        FragmentManager fm = home.getSupportFragmentManager();
        assertTrue(waitFor(() -> showsOnly(fm, "0")));
        // Tag "0" is the home fragment, shown first after login.
        assertTrue(fm.findFragmentByTag("0") instanceof HomeFragment);

        home.findViewById(R.id.bt_turnover).performClick();
        assertTrue(waitFor(() -> showsOnly(fm, "1")));
        assertTrue(fm.findFragmentByTag("1") instanceof TurnoverFragment);
        home.findViewById(R.id.bt_notice).performClick();
        assertTrue(waitFor(() -> showsOnly(fm, "2")));
        assertTrue(fm.findFragmentByTag("2") instanceof NoticeFragment);
        home.findViewById(R.id.bt_my).performClick();
        assertTrue(waitFor(() -> showsOnly(fm, "3")));
        assertTrue(fm.findFragmentByTag("3") instanceof MyFragment);
        home.findViewById(R.id.bt_home).performClick();
        assertTrue(waitFor(() -> showsOnly(fm, "0")));

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.one_more_exit), ShadowToast.getTextOfLatestToast());
        // The first press only warns; the task stays in front.
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(home).isTaskMovedToBack());
        // Moving the task back keeps the activity alive rather than finishing it.
        assertFalse(home.isFinishing());
    }
}
