/*
 * Opens the shop papers screen from the My tab and walks its tabs in order, checking that each
 * selection moves the pager to the same index and that the page shows the expected content. A
 * selection only starts the pager's move, so each step waits on getCurrentItem before it looks up
 * that page's views. The authentication page's rate text opens a popup with the fee note, and the
 * test dismisses that popup before moving to the next tab.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.YStoreSupport.myTab;
import static com.jc.yhf.YStoreSupport.row;
import static com.jc.yhf.YStoreSupport.rows;
import static com.jc.yhf.YStoreSupport.screenTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.jc.core.view.ProgressWebView;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.self.ShopDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Y14: the shop papers: four tabs (basics, authentication with its fee note, qualifications, contract). */
@RunWith(RobolectricTestRunner.class)
public class Y14ShopPapersTest {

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
    public void y14_fourTabsShowThePapers() {
        HomeActivity home = myTab("zhangsan");
        // The contract row of the My tab is the one that leads to ShopDataActivity.
        home.findViewById(R.id.rl_self_contract).performClick();
        ShopDataActivity papers = open(home, ShopDataActivity.class);
        TabLayout tabs = papers.findViewById(R.id.tl_shop_data);
        ViewPager pager = papers.findViewById(R.id.vp_shop_data);
        // Each tab text is followed by a space, so four tabs give the expected string with a
        // trailing space after the last title.
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles += tabs.getTabAt(i).getText() + " ";
        }
        assertEquals("基础资料 认证资料 商户资质 电子合约 ", titles);
        assertTrue(screenTextOf(papers).contains("商户名称\n以开户资料为准\n"));

        tabs.getTabAt(1).select();
        assertTrue(waitFor(() -> pager.getCurrentItem() == 1));
        papers.findViewById(R.id.tv_self_authentication_rate).performClick();
        // The popup is taken from the application's shadow, which tracks the latest PopupWindow
        // shown in the app rather than in one activity.
        PopupWindow fees = shadowOf(papers.getApplication()).getLatestPopupWindow();
        assertTrue(fees.isShowing());
        assertTrue(screenText(fees.getContentView()).contains("签约后签约费率为0.3%"));
        fees.dismiss();

        tabs.getTabAt(2).select();
        assertTrue(waitFor(() -> pager.getCurrentItem() == 2));
        RecyclerView sections = papers.findViewById(R.id.rv_self_qualifications);
        assertEquals(3, rows(sections));
        // Only the first section has content after its title line; the other two render just their
        // title and a newline.
        assertTrue(screenText(row(sections, 0)).startsWith("营业执照图片\n"));
        assertEquals("门店照片\n", screenText(row(sections, 1)));
        assertEquals("特殊资质\n", screenText(row(sections, 2)));

        tabs.getTabAt(3).select();
        assertTrue(waitFor(() -> pager.getCurrentItem() == 3));
        ProgressWebView contract = papers.findViewById(R.id.pw_self_data_contract);
        // The contract page passes once the web view has been asked to load any URL; the URL
        // itself is not checked.
        assertNotNull(shadowOf(contract).getLastLoadedUrl());
    }
}
