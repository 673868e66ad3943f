/*
 * Checks the My tab's profile header for a full account and for a restricted one, and that a
 * pull-to-refresh fetches the profile again. myTab is the entry point the other Y tests import: it
 * logs in, switches to the fragment tagged "3", and returns once the name is filled and the
 * refresh spinner has stopped. Loading the profile also writes the shop's ids into static fields
 * of Constans; the first test clears one of them and expects the refresh to restore it.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.jc.yhf.helper.Constans;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.self.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Y1: the My tab's profile header, loaded on entry and on a pull. */
@RunWith(RobolectricTestRunner.class)
public class Y1ProfileTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in and taps the 我的 tab; returns its fragment once the profile has loaded. */
    static MyFragment myTab(String user) {
        HomeActivity home = loginToHome(user);
        home.findViewById(R.id.bt_my).performClick();
        // The fragment is added only after the tab click, so the wait needs both the fragment
        // under tag "3" and its view; reading getView any earlier could give null.
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("3") instanceof MyFragment
                && home.getSupportFragmentManager().findFragmentByTag("3").getView() != null));
        MyFragment my = (MyFragment) home.getSupportFragmentManager().findFragmentByTag("3");
        // A filled name is not enough by itself: the spinner must also have stopped, so callers
        // see the settled screen rather than a load still in progress.
        assertTrue(waitFor(() -> ((TextView) my.getView().findViewById(R.id.my_text_name)).length() > 0
                && !((SwipeRefreshLayout) my.getView().findViewById(R.id.srl_Me)).isRefreshing()));
        return my;
    }

    @Test
    public void y1_myTabShowsProfileAndPullReloadsIt() throws Exception {
        View my = myTab("zhangsan").getView();
        assertEquals("橙子生鲜总店", text(my, R.id.my_text_name));
        assertEquals("zhangsan", text(my, R.id.my_text_phone));
        assertEquals("店铺二维码", text(my, R.id.tv_my_qrcode));
        assertEquals("1", Constans.WHOLEID);
        assertEquals("101", Constans.WHOLESHOPID);
        assertEquals("13800000001", Constans.WHOLEUPHONE);
        assertEquals("城东农贸市场", Constans.WHOLEPFNAME);

        ((TextView) my.findViewById(R.id.my_text_name)).setText("");
        Constans.WHOLEID = "";
        SwipeRefreshLayout srl = my.findViewById(R.id.srl_Me);
        // SwipeRefreshLayout calls its listener only on a drag, so the test reads the private
        // mListener field by reflection and calls onRefresh directly; this ties the test to that
        // field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // Because onRefresh is called directly, the layout never starts its own spinner, so this
        // check shows that the listener itself turns refreshing on.
        assertTrue(srl.isRefreshing());
        assertTrue(waitFor(() -> !srl.isRefreshing()));
        assertEquals("橙子生鲜总店", text(my, R.id.my_text_name));
        assertEquals("1", Constans.WHOLEID);
    }

    @Test
    public void y1_restrictedAccountSwapsHeaderAndHidesRows() {
        View my = myTab("shouyin01").getView();
        assertEquals("shouyin01", text(my, R.id.my_text_name));
        assertEquals("橙子生鲜二分店", text(my, R.id.my_text_phone));
        assertEquals("收款二维码", text(my, R.id.tv_my_qrcode));
        // Every row listed here is hidden for the restricted account, while rl_one, which opens
        // the store codes, stays visible.
        for (int id : new int[]{R.id.rl_two, R.id.rl_three, R.id.rl_about, R.id.rl_self_shop_data, R.id.rl_account_manager}) {
            assertEquals(View.GONE, my.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, my.findViewById(R.id.rl_one).getVisibility());
    }
}
