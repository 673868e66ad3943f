package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.Y1ProfileTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.jc.yhf.ui.other.AboutActivity;
import com.jc.yhf.ui.self.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** Y6: About shows the version; its update tap asks Bugly's upgrade module for a newer version, nothing more. */
@RunWith(RobolectricTestRunner.class)
public class Y6AboutTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Threads inside Bugly's Beta.checkUpgrade: under Robolectric the Beta module never finishes its init (it has
     * no installed APK to hash), so a check it was asked for waits there on Bugly's own thread.
     */
    private static long upgradeChecks() {
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.toString(stack).contains("com.tencent.bugly.beta.Beta.checkUpgrade")).count();
    }

    @Test
    public void y6_aboutShowsVersionAndUpdateAsksBuglyForAnUpgrade() {
        MyFragment my = myTab("zhangsan");
        my.getView().findViewById(R.id.rl_about).performClick();
        AboutActivity about = open(my.getActivity(), AboutActivity.class);
        assertEquals("关于", ((TextView) about.findViewById(R.id.tltle)).getText().toString());
        assertEquals("当前版本 V1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        long before = upgradeChecks();
        about.findViewById(R.id.iv_updateversion).performClick();
        assertTrue(waitFor(() -> upgradeChecks() == before + 1));
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
