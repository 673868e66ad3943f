/*
 * Drives the food-market encouragement screens of a shop account against a stub server, and checks
 * both what the screens show and the rows the server holds afterwards. setUp logs in, opens the
 * screen through the home tile and waits for its header, so every test starts from a loaded
 * screen. The withdraw tests tap a button, confirm in the latest dialog, then poll until the
 * screen reloads, and read the server's rows through status to see what the tap changed. The
 * policy test fetches the page the WebView was given, and the page behind the share sheet,
 * straight from the server.
 */
package com.jc.yhf;

import static com.jc.yhf.CouponTestSupport.page;
import static com.jc.yhf.CouponTestSupport.sharedPage;
import static com.jc.yhf.CouponTestSupport.pick;
import static com.jc.yhf.CouponTestSupport.tapTile;
import static com.jc.yhf.StartTestSupport.rows;
import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.jc.yhf.ui.home.FoodMarketRateActivity;
import com.jc.yhf.ui.home.FoodMarketRateExplainActivity;
import com.jc.yhf.ui.home.FoodMarketRateRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** C6-C8: a food-market shop's encouragement (balances, record marquee, withdraw all), its records, the policy page. */
@RunWith(RobolectricTestRunner.class)
public class C6C8FoodMarketTest {

    /**
     * Started in setUp and stopped in tearDown around each test; status reads its rows.
     */
    private StubServer server;
    private FoodMarketRateActivity market;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        market = tapTile(loginToHome("zhangsan"), R.id.home_to_my, FoodMarketRateActivity.class);
        // Waiting for the market name keeps the tests from reading the balances before the
        // screen's first load has filled them.
        assertTrue(waitFor(() -> text(market, R.id.tv_food_market_name).contains("城东农贸市场")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the tstatus of the marketrecords row with this recordid; the tests see "0" before a
     * withdrawal and "1" after it.
     */
    private static String status(String recordid, StubServer server) {
        return server.record("marketrecords", "recordid", recordid).get("tstatus").getAsString();
    }

    @Test
    public void c6_balancesMarqueeAndWithdrawAll() {
        assertEquals("城东农贸市场 菜市场 橙子生鲜总店 商户您好！(已认证)", text(market, R.id.tv_food_market_name));
        assertEquals("4.17", text(market, R.id.tv_food_market_submit_money));
        assertEquals("7.21", text(market, R.id.tv_food_market_submit_count_money));
        assertEquals("1.43", text(market, R.id.tv_food_market_submit_ing));
        // The marquee's last line pairs a trade with its encouragement: 86.50 at the 0.5% rate the
        // policy page states is 0.4325, shown as 0.43.
        assertTrue(screenText(market.findViewById(R.id.mv_food_market_rate)).endsWith("交易86.50元，可提鼓励金0.43元\n"));

        market.findViewById(R.id.btn_food_market_submit).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(screenText(dialog).contains("本次累计申请提现4.17元"));
        dialog.findViewById(R.id.btn_dialog_food_market_submit).performClick();
        assertTrue(waitFor(() -> text(market, R.id.tv_food_market_submit_money).equals("0.00")));
        // After withdrawing everything, the withdrawable 4.17 has moved into the pending amount:
        // 1.43 + 4.17 = 5.60.
        assertEquals("5.60", text(market, R.id.tv_food_market_submit_ing));
        assertEquals("1", status("M003", server));
        assertEquals("0", status("M015", server)); // the branch's records are its own
        assertFalse(market.findViewById(R.id.btn_food_market_submit).isEnabled());
        assertEquals(View.VISIBLE, market.findViewById(R.id.tv_food_market_submit_empty).getVisibility());
    }

    @Test
    public void c7_recordsPageFilterByStateAndWithdrawOne() {
        market.findViewById(R.id.ll_food_market_record).performClick();
        FoodMarketRateRecordActivity records = open(market, FoodMarketRateRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_food_market_rate_record);
        // Records load ten at a time: scrolling to position 10 fetches a second page of two rows
        // (12), and scrolling past it fetches an empty third page, after which the count stays at
        // 12.
        assertTrue(waitFor(() -> rows(list) == 10));
        list.scrollToPosition(10);
        assertTrue(waitFor(() -> rows(list) == 12));
        list.scrollToPosition(12);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12)); // page 3 is empty: the end
        assertTrue(screenText(list).contains("55.00"));

        records.findViewById(R.id.ll_food_market_record_state).performClick();
        pick(1); // 未提现
        records.findViewById(R.id.btn_food_market_record_query).performClick();
        // Wheel value 1 keeps three records, with the 86.50 one as the first row.
        assertTrue(waitFor(() -> rows(list) == 3 && screenText(list).startsWith("86.50\n")));
        list.getChildAt(0).findViewById(R.id.btn_item_food_market_rate_record).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(screenText(dialog).contains("本日可提0.43元"));
        dialog.findViewById(R.id.btn_dialog_food_market_submit).performClick();
        // Withdrawing one row drops it from the filtered list and marks only its record, M002,
        // leaving M001 at "0".
        assertTrue(waitFor(() -> rows(list) == 2));
        assertEquals("1", status("M002", server));
        assertEquals("0", status("M001", server));
    }

    @Test
    public void c8_policyPageOfTheMarket() throws Exception {
        market.findViewById(R.id.ll_food_market_explain).performClick();
        FoodMarketRateExplainActivity explain = open(market, FoodMarketRateExplainActivity.class);
        String url = shadowOf((WebView) explain.findViewById(R.id.pw_food_market)).getLastLoadedUrl();
        // The policy page is addressed by the market's pfid and pfname; its HTML is fetched from
        // that URL directly, since the shadow WebView only records what it was asked to load.
        assertEquals(server.baseUrl() + "page/rateallowance/market?pfid=8&pfname=城东农贸市场", url);
        String html = page(url);
        assertTrue(html, html.contains("交易额 0.5% 的鼓励金，每日最多 20.00 元"));
        assertTrue(html, html.contains("已加入商户 2 家"));
        explain.findViewById(R.id.use_ask).performClick();
        // The shared text ends with a link whose page restates the policy in one paragraph.
        assertTrue(sharedPage(explain).contains("<p>城东农贸市场：每笔交易得交易额 0.5% 的鼓励金，每日最多 20.00 元，次日到账</p>"));
    }
}
