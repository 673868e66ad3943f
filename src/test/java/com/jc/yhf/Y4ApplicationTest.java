/*
 * Opens the applications list from the My tab and checks its two rows from the stub data: one
 * still valid and one lapsed. The valid row's expiry text is the server's eddate for application 1
 * followed by a suffix, so the test reads that value from the stub instead of fixing a date. The
 * lapsed row shows a fixed expired label and a different button text. Its button opens a popup,
 * which the popup's close text dismisses.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.Y1ProfileTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jc.yhf.ui.self.ApplicationActivity;
import com.jc.yhf.ui.self.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Y4: my applications with their expiry, and the call-service popup of a row's button. */
@RunWith(RobolectricTestRunner.class)
public class Y4ApplicationTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void y4_applicationsShowExpiryAndButtonsOpenCallService() {
        MyFragment my = myTab("zhangsan");
        my.getView().findViewById(R.id.rl_two).performClick();
        ApplicationActivity apps = open(my.getActivity(), ApplicationActivity.class);
        ListView list = apps.findViewById(R.id.listview);
        // ListView creates child views only for rows it has laid out, so waiting on getChildCount
        // also waits for both rows to be filled.
        assertTrue(waitFor(() -> list.getChildCount() == 2));

        View valid = list.getChildAt(0);
        assertEquals("智慧收银", text(valid, R.id.name));
        // Comparing against the stored eddate keeps the test independent of whichever date the
        // stub data holds.
        assertEquals(server.record("applications", "id", "1").get("eddate").getAsString() + "到期", text(valid, R.id.time));
        assertEquals("申请延期", text(valid, R.id.btn));
        View lapsed = list.getChildAt(1);
        assertEquals("会员营销", text(lapsed, R.id.name));
        assertEquals("已过期", text(lapsed, R.id.time));
        assertEquals("立即开通", text(lapsed, R.id.btn));

        lapsed.findViewById(R.id.btn).performClick();
        // The popup is found through the application shadow as the latest one shown, not through
        // the activity.
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(call.isShowing());
        call.getContentView().findViewById(R.id.close_text).performClick();
        assertFalse(call.isShowing());
    }
}
