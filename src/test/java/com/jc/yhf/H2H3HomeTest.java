/*
 * Checks the home tab's figures against totals recomputed from the stub server's own records with
 * the turnover tests' helpers, so no expected amount is hard-coded, and shows a swipe reloading
 * them after a new payment. A cashier account gets the today blocks hidden. The tile test taps
 * every home tile in turn and reads the activity each one started, including a tile whose target
 * follows a static flag and one that needs the camera permission.
 */
package com.jc.yhf;

import static com.jc.yhf.B1B2TurnoverTest.day;
import static com.jc.yhf.B1B2TurnoverTest.paid;
import static com.jc.yhf.B1B2TurnoverTest.pull;
import static com.jc.yhf.B1B2TurnoverTest.sum;
import static com.jc.yhf.B1B2TurnoverTest.tap;
import static com.jc.yhf.CouponTestSupport.page;
import static com.jc.yhf.StartTestSupport.text;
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

import com.google.gson.JsonObject;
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

import java.util.Calendar;
import java.util.List;

import stubserver.BillEndpoints;
import stubserver.StubServer;

/** H2: the home tab's totals follow the server's records, a swipe reloads today's, a restricted account sees none; H3: the tiles. */
@RunWith(RobolectricTestRunner.class)
public class H2H3HomeTest {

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
    public void h2_homeTotalsFollowTheRecordsAndASwipeReloadsToday() {
        View tab = loginToHome("zhangsan").getSupportFragmentManager().findFragmentByTag("0").getView();
        // Today's paid records; their count and summed amount are what the first card should show.
        List<JsonObject> today = paid(server, day(0), day(0), ".*");
        // Counts members of shops 101 and 102, matched by the regex "10[12]", whose addtime starts
        // with today's day string.
        long members = server.records("members").stream().filter(m -> m.get("shopid").getAsString().matches("10[12]")
                && m.get("addtime").getAsString().startsWith(day(0))).count();
        // The three figures arrive from separate loads, so the test waits until all of them are
        // filled before comparing.
        assertTrue(waitFor(() -> text(tab, R.id.receipt_count).equals(String.valueOf(today.size()))
                && text(tab, R.id.member_addcount).equals(String.valueOf(members)) && !text(tab, R.id.sevenday_amount).isEmpty()));
        assertEquals("￥" + sum(today), text(tab, R.id.receipt_money));
        // The seven-day figure spans offsets -6 through 0: today and the six days before it.
        assertEquals(sum(paid(server, day(-6), day(0), ".*")), text(tab, R.id.sevenday_amount));
        // day(1 - DAY_OF_MONTH) is the month's first day: on the 15th it is day(-14).
        assertEquals(sum(paid(server, day(1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), day(0), ".*")),
                text(tab, R.id.month_amount));
        // The comparison must be the meanwhile label followed either by a signed number with an up
        // or down arrow, or by "--".
        assertTrue(text(tab, R.id.sevenday_amount_rise).matches(tab.getContext().getString(R.string.meanwhile) + "(-?[0-9.]+[↑↓]|--)"));

        // Adds one 10.00 payment on the server; it shows only after the pull reloads, as one more
        // receipt and a sum that includes it.
        BillEndpoints.customerPays(server, "1", "1", "10.00");
        pull(tab.findViewById(R.id.srl_home));
        assertTrue(waitFor(() -> text(tab, R.id.receipt_count).equals(String.valueOf(today.size() + 1))));
        assertEquals("￥" + sum(paid(server, day(0), day(0), ".*")), text(tab, R.id.receipt_money));
    }

    @Test
    public void h2_restrictedAccountDoesNotSeeTodaysTotals() {
        View tab = loginToHome("shouyin01").getSupportFragmentManager().findFragmentByTag("0").getView();
        // For shouyin01 both the today data and its title are hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_today_data).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_today_data_title).getVisibility());
    }

    private static Intent opens(HomeActivity home, int tile, Class<?> screen) {
        // Returns the started intent, after checking which screen it targets, so a test can read
        // its extras.
        Intent started = nextStarted(tap(home, tile));
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void h3_eachHomeTileOpensItsScreen() throws Exception {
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
        // Setting this static flag to "0" makes the same home_to_my tile open the rate rebate
        // screen instead of the food-market one.
        Constans.WHOLEFOODMARKETAC = "0";
        opens(home, R.id.home_to_my, RatePreferenceActivity.class);
        String poster = opens(home, R.id.iv_home_poster, WebActivity.class).getStringExtra("web_url");
        // The poster link carries the market and shop names, and the page it points to shows both.
        assertTrue(poster.endsWith("/page/minipro/miniprogram?pfid=8&pfname=城东农贸市场&shopname=橙子生鲜总店"));
        assertTrue(page(poster).contains("<p>城东农贸市场</p><p>橙子生鲜总店</p>"));

        tap(home, R.id.home_top_bill);
        waitFor(() -> true);
        // Without camera permission the scan tile only toasts and starts nothing; once granted, it
        // opens the write-off scanner.
        assertEquals("未授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        opens(home, R.id.home_top_bill, QRWriteoffActivity.class);

        for (int tile : new int[]{R.id.home_to_turnover, R.id.ll_to_turnover}) {
            // Each turnover tile is tapped from the home tab, reached through bt_home first, and
            // must switch the shell to the turnover fragment, tag "1", hiding the home tab's view.
            tap(tap(home, R.id.bt_home), tile);
            assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("1") != null
                    && home.getSupportFragmentManager().findFragmentByTag("1").isVisible()));
            assertEquals(View.GONE, home.getSupportFragmentManager().findFragmentByTag("0").getView().getVisibility());
        }
    }
}
