/*
 * Runs the campaign-transaction screens against a fresh stub server for each test: the list with
 * its totals, paging and phone search, the filter chain through date, shop and voucher-type
 * pickers, and the detail screen. Robolectric only records the intents an activity starts, so each
 * later screen is built by hand from the recorded intent. A picker's outcome is handed back with
 * receiveResult, which mimics that screen finishing. Each test logs in first, and detail screens
 * built from getInstance also need that login.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.rows;
import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jc.yhf.ui.bill.CustomDateActivity;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.ScreenMarketActivity;
import com.jc.yhf.ui.home.VoucherChoiceActivity;
import com.jc.yhf.ui.home.WriteOffActivity;
import com.jc.yhf.ui.home.WriteOffDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** R2-R4: campaign transactions (WriteOffActivity), its filter and one transaction's detail. */
@RunWith(RobolectricTestRunner.class)
public class R2CampaignTest {

    /**
     * Started before each test and stopped after it, so every test sees the stub's seeded data and
     * no changes from an earlier test.
     */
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
     * Logs in as zhangsan, taps the campaign tile on home and returns the WriteOffActivity that
     * tap launched, already set up.
     */
    private WriteOffActivity openList() {
        HomeActivity home = loginToHome("zhangsan");
        home.findViewById(R.id.ll_campaign).performClick();
        return open(home, WriteOffActivity.class);
    }

    @Test
    public void r2_todaysCampaignSalesWithTotalsPagesAndPhoneSearch() {
        WriteOffActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_write_off);
        // The first page holds 10 of the 12 orders the totals report, so the header counts the
        // whole result and not just the rows on screen.
        assertTrue(waitFor(() -> rows(rv) == 10));
        assertEquals("12", text(list, R.id.tv_write_off_orderNum));
        assertEquals("735.50", text(list, R.id.tv_write_off_consumption));
        assertEquals("625.50", text(list, R.id.tv_write_off_realmoney));
        // Scrolling to the last row loads the next page: 10 + 2 = 12 rows. A second scroll finds
        // nothing more and shows the end-of-list text instead.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> rows(rv) == 12));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> StartTestSupport.screenText(rv).contains("没有更多数据")));

        EditText phone = list.findViewById(R.id.et_write_off_phone);
        phone.setText("13600000011");
        // The search action sends the typed phone number as a filter, and the totals are
        // recomputed for it: 3 orders and 188.00 received.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> rows(rv) == 3 && text(list, R.id.tv_write_off_orderNum).equals("3")));
        assertEquals("188.00", text(list, R.id.tv_write_off_realmoney));
    }

    @Test
    public void r3_filterByDatesShopAndVoucherType() {
        WriteOffActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_write_off);
        assertTrue(waitFor(() -> rows(rv) == 10));
        list.findViewById(R.id.tv_right).performClick();
        // The recorded intent is kept because receiveResult at 114 must be given the same intent
        // the list started.
        Intent toFilter = nextStarted(list);
        ScreenMarketActivity filter = Robolectric.buildActivity(ScreenMarketActivity.class, toFilter).setup().get();

        filter.findViewById(R.id.ll_screen_time).performClick();
        Intent toDates = nextStarted(filter);
        CustomDateActivity dates = Robolectric.buildActivity(CustomDateActivity.class, toDates).setup().get();
        dates.findViewById(R.id.seven_day_btn).performClick();
        // The always-true wait is used only for its side effect of letting queued work run, so the
        // seven-day preset is in place before submit is tapped.
        waitFor(() -> true);
        dates.findViewById(R.id.submit).performClick();
        // Hands the date screen's own result code and intent back to the filter, as if the date
        // screen had closed.
        shadowOf(filter).receiveResult(toDates, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());

        filter.findViewById(R.id.ll_screen_shopname).performClick();
        // The shop picker is never built; its result is supplied by hand with shop id 101 and its
        // name.
        shadowOf(filter).receiveResult(nextStarted(filter), Activity.RESULT_OK,
                new Intent().putExtra("shop_id", "101").putExtra("shop_name", "橙子生鲜总店"));

        filter.findViewById(R.id.ll_screen_coupon_type).performClick();
        Intent toTypes = nextStarted(filter);
        VoucherChoiceActivity types = Robolectric.buildActivity(VoucherChoiceActivity.class, toTypes).setup().get();
        RecyclerView grid = types.findViewById(R.id.rv_voucher_choice);
        // Row 2 has to be bound before its item view can be clicked; picking it and confirming
        // sets the type label to 团购券.
        assertTrue(waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null));
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        types.findViewById(R.id.btn_voucher_choice).performClick();
        shadowOf(filter).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("团购券", text(filter, R.id.tv_screen_coupon_type));

        filter.findViewById(R.id.btn_screen_submit).performClick();
        // With dates, shop and type combined, the reloaded list has 3 orders and 204.00 received.
        shadowOf(list).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertTrue(waitFor(() -> text(list, R.id.tv_write_off_orderNum).equals("3") && rows(rv) == 3));
        assertEquals("204.00", text(list, R.id.tv_write_off_realmoney));
    }

    @Test
    public void r4_rowOpensDetailWithCouponsUsed() {
        WriteOffActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_write_off);
        EditText phone = list.findViewById(R.id.et_write_off_phone);
        phone.setText("13600000012");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching this phone number leaves a single row, and row 0 must be bound before it can
        // be tapped.
        assertTrue(waitFor(() -> rows(rv) == 1 && rv.findViewHolderForAdapterPosition(0) != null));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        WriteOffDetailActivity detail = open(list, WriteOffDetailActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.tv_transaction_ordernum).equals("C202600002")));
        // The amounts agree with one another: 88.00 total minus 20.00 discount gives 68.00
        // received, and that same 68.00 shows as the coupon price.
        assertEquals("￥88.00", text(detail, R.id.tv_transaction_money));
        assertEquals("￥20.00", text(detail, R.id.tv_discount_money));
        assertEquals("￥68.00", text(detail, R.id.tv_received_money));
        assertEquals("68.00", text(detail, R.id.tv_transaction_cprice));
        assertEquals("靠窗座位", text(detail, R.id.tv_remark));
        RecyclerView used = detail.findViewById(R.id.rv_detail_use);
        assertEquals(2, rows(used));
        // Each used-coupon row shows the coupon name and its code on two lines.
        assertTrue(StartTestSupport.screenText(used).contains("饮品券\nYP05-0002"));
    }

    @Test
    public void r4_detailWithoutCouponsHidesThemAndUnknownOrderFails() {
        loginToHome("zhangsan");
        // Builds the detail screen straight from getInstance with an empty second argument,
        // skipping the list. An order without coupons hides both the coupon section and the
        // coupon-price row.
        WriteOffDetailActivity plain = Robolectric.buildActivity(WriteOffDetailActivity.class,
                WriteOffDetailActivity.getInstance(RuntimeEnvironment.getApplication(), "C202600004", "")).setup().get();
        assertTrue(waitFor(() -> text(plain, R.id.tv_transaction_ordernum).equals("C202600004")));
        assertEquals(View.GONE, plain.findViewById(R.id.ll_detail_use).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.ll_transaction_cprice).getVisibility());

        // Only the toast matters here, so the controller is not kept: an order number the stub
        // does not hold ends in 订单不存在.
        Robolectric.buildActivity(WriteOffDetailActivity.class,
                WriteOffDetailActivity.getInstance(RuntimeEnvironment.getApplication(), "C202600015", "")).setup();
        assertTrue(waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast())));
    }
}
