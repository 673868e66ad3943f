package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.jc.yhf.helper.Constans;
import com.jc.yhf.ui.bill.SettlementActivity;
import com.jc.yhf.ui.bill.TransactionAnalysisActivity;
import com.jc.yhf.ui.bill.TransactionXYNumActivity;
import com.jc.yhf.ui.home.CouponActivity;
import com.jc.yhf.ui.home.FoodMarketRateActivity;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.MemberManaageActivity;
import com.jc.yhf.ui.home.MoneyInputActivity;
import com.jc.yhf.ui.home.QRWriteoffActivity;
import com.jc.yhf.ui.home.RatePreferenceActivity;
import com.jc.yhf.ui.home.SecretaryActivity;
import com.jc.yhf.ui.home.WriteOffActivity;
import com.jc.yhf.ui.other.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** H3: each home tile opens the screen its code names (zhangsan passes the permission gate). */
@RunWith(RobolectricTestRunner.class)
public class H3HomeTilesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        waitFor(() -> true); // ButterKnife's one-tap guard re-arms on this pass, before the next test
        server.stop();
    }

    /** Taps the tile and returns the screen it starts. */
    private static Intent tap(HomeActivity home, int tile) {
        waitFor(() -> true);
        home.findViewById(tile).performClick();
        return nextStarted(home);
    }

    private static void opens(HomeActivity home, int tile, Class<?> screen) {
        assertEquals(screen.getName(), tap(home, tile).getComponent().getClassName());
    }

    @Test
    public void h3_eachHomeTileOpensItsScreen() {
        HomeActivity home = loginToHome("zhangsan");
        opens(home, R.id.home_top_receipt, MoneyInputActivity.class);
        opens(home, R.id.home_top_settlement, SettlementActivity.class);
        opens(home, R.id.home_to_transactionanalysis, TransactionAnalysisActivity.class);
        opens(home, R.id.home_to_transactionxy, TransactionXYNumActivity.class);
        opens(home, R.id.ll_campaign, WriteOffActivity.class);
        opens(home, R.id.home_to_member, MemberManaageActivity.class);
        opens(home, R.id.home_to_coupon, CouponActivity.class);
        opens(home, R.id.home_to_secretary, SecretaryActivity.class);
        opens(home, R.id.home_to_my, FoodMarketRateActivity.class);
        Constans.WHOLEFOODMARKETAC = "0";
        opens(home, R.id.home_to_my, RatePreferenceActivity.class);

        Intent poster = tap(home, R.id.iv_home_poster);
        assertEquals(WebActivity.class.getName(), poster.getComponent().getClassName());
        assertTrue(poster.getStringExtra("web_url").endsWith(
                "/page/minipro/miniprogram?pfid=8&pfname=城东农贸市场&shopname=橙子生鲜总店"));

        home.findViewById(R.id.home_top_bill).performClick();
        waitFor(() -> true);
        assertEquals("未授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        opens(home, R.id.home_top_bill, QRWriteoffActivity.class);

        for (int tile : new int[]{R.id.home_to_turnover, R.id.ll_to_turnover}) {
            home.findViewById(R.id.bt_home).performClick();
            waitFor(() -> true);
            home.findViewById(tile).performClick();
            assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("1") != null
                    && home.getSupportFragmentManager().findFragmentByTag("1").isVisible()));
            assertEquals(View.GONE, home.getSupportFragmentManager().findFragmentByTag("0").getView().getVisibility());
        }
    }
}
