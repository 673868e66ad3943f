/*
 * Robolectric tests against a fresh stub server per test. They log in, open the turnover tab, tap
 * rows to open transaction details and compare the shown texts with the server's records. They
 * then drive the refund screen. Helpers build "a|b|c" strings from view texts and from record
 * fields, so one assertEquals checks a whole screen.
 */
package com.jc.yhf;

import static com.jc.yhf.B1B2TurnoverTest.openTurnover;
import static com.jc.yhf.B1B2TurnoverTest.pastDelay;
import static com.jc.yhf.B1B2TurnoverTest.scrollToEnd;
import static com.jc.yhf.B1B2TurnoverTest.tap;
import static com.jc.yhf.B1B2TurnoverTest.tapRow;
import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jc.yhf.bean.TransactionListBean;
import com.jc.yhf.ui.bill.RefundActivity;
import com.jc.yhf.ui.bill.TransactionDetailActivity;
import com.jc.yhf.ui.bill.adapter.TransactionAdapter;
import com.jc.yhf.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** B3: a turnover row opens its detail (a refund row the refund detail); B4: refund from the detail. */
@RunWith(RobolectricTestRunner.class)
public class B3B4DetailRefundTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the first completed turnover row of this trade type and opens the detail it starts. */
    private static TransactionDetailActivity openRow(HomeActivity home, RecyclerView rv, String tradetype) {
        List<TransactionListBean.DataBean.ResultlistBean> rows = ((TransactionAdapter) rv.getAdapter()).getData();
        int i = 0;
        // Scans from the top for the first row of this trade type with status "1"; the loop stops
        // only on a match, so the loaded rows must contain one.
        while (!rows.get(i).getTradetype().equals(tradetype) || !rows.get(i).getTrstatus().equals("1")) {
            i++;
        }
        tapRow(rv, i, 0);
        // shown waits until the opened detail fills in its order id, which marks its data as
        // loaded.
        return shown(open(home, TransactionDetailActivity.class));
    }

    private static TransactionDetailActivity shown(TransactionDetailActivity detail) {
        assertTrue(waitFor(() -> !text(detail, R.id.orderid_text).isEmpty()));
        return detail;
    }

    /**
     * Joins the view texts in order with "|"; for example, texts A and B give "A|B".
     */
    private static String shown(Activity screen, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() == 0 ? "" : "|").append(text(screen, id));
        }
        return out.toString();
    }

    /**
     * A name the record has gives its value, a name starting with ￥ gives ￥ plus that field's
     * value, and any other name is kept as literal text; for example, a title and "￥usemoney" with
     * usemoney 12.00 give "title|￥12.00".
     */
    private static String fields(JsonObject t, String... names) {
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            out.append(out.length() == 0 ? "" : "|").append(n.startsWith("￥") ? "￥" + t.get(n.substring(1)).getAsString()
                    : t.has(n) ? t.get(n).getAsString() : n);
        }
        return out.toString();
    }

    @Test
    public void b3_rowsOpenTheirDetailAndRefundRowsTheRefundDetail() {
        HomeActivity home = loginToHome("zhangsan");
        RecyclerView rv = openTurnover(home).findViewById(R.id.rv_turnover);
        TransactionDetailActivity detail = openRow(home, rv, "1");
        // The record is found by the order id the screen shows, so the check holds for whichever
        // row was tapped.
        JsonObject t = server.record("transactions", "orderid", text(detail, R.id.orderid_text));
        // The detail shows the entrance's name, not its id, so paysetid is replaced by that
        // entrance's payname before comparing.
        t.add("paysetid", server.record("entrances", "id", t.get("paysetid").getAsString()).get("payname"));
        // Both the amount and the payable text come from usemoney, so that field is named twice.
        assertEquals(fields(t, "交易详情", "shopname", "￥usemoney", "￥usemoney", "￥favoredmoney", "￥firstfree", "paysetid",
                "dealtimeString", "收款成功"), shown(detail, R.id.tltle, R.id.business_name, R.id.text_money, R.id.amount_text,
                R.id.receipts_text, R.id.discounts_text, R.id.trade_source_text, R.id.time_text, R.id.state_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());

        // The first completed refund row (trade type 3) opens the same detail activity with refund
        // labels and no refund action.
        TransactionDetailActivity refund = openRow(home, rv, "3");
        t = server.record("transactions", "orderid", text(refund, R.id.orderid_text));
        assertEquals(fields(t, "退款详情", "￥favoredmoney", "operationname", "退款成功"),
                shown(refund, R.id.tltle, R.id.text_money, R.id.tv_refund_account, R.id.state_text));
        assertEquals(View.GONE, refund.findViewById(R.id.tv_right).getVisibility());
    }

    private static RefundActivity refundScreen(TransactionDetailActivity detail) {
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());
        RefundActivity refund = open(tap(detail, R.id.tv_right), RefundActivity.class);
        assertEquals(text(detail, R.id.orderid_text), text(refund, R.id.tv_orderId));
        return refund;
    }

    /**
     * tap first lets the main looper pass, since ButterKnife's listeners take one click per pass.
     */
    private static void submit(RefundActivity refund, String money, String password) {
        ((EditText) refund.findViewById(R.id.et_money)).setText(money);
        ((EditText) refund.findViewById(R.id.et_refund_pass)).setText(password);
        tap(refund, R.id.btn_submit);
    }

    @Test
    public void b4_refundAddsARefundRowReloadsTheListAndClosesTheDetail() {
        HomeActivity home = loginToHome("zhangsan");
        RecyclerView rv = openTurnover(home).findViewById(R.id.rv_turnover);
        TransactionAdapter adapter = (TransactionAdapter) rv.getAdapter();
        // A second page is loaded first, so the later drop back to 10 rows shows a real reload.
        scrollToEnd(rv);
        assertTrue(adapter.getData().size() > 10);
        TransactionDetailActivity detail = openRow(home, rv, "1");
        String order = text(detail, R.id.orderid_text);
        RefundActivity refund = refundScreen(detail);

        // Expected to succeed: the server must then hold a 1.50 refund of trade type 3 and status
        // 1 whose refundof is this order.
        submit(refund, "1.50", "123456");
        assertTrue(waitFor(refund::isFinishing));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        JsonObject added = server.record("transactions", "refundof", order);
        assertEquals("1.50|3|1", fields(added, "favoredmoney", "tradetype", "trstatus"));

        // After the refresh delay the list restarts at page one; scrolling on must reach the new
        // refund row.
        pastDelay();
        assertTrue(waitFor(() -> adapter.getData().size() == 10));
        scrollToEnd(rv);
        assertTrue(adapter.getData().stream().anyMatch(row -> row.getId() == added.get("id").getAsInt()));
    }

    @Test
    public void b4_refundChecksAmountPasswordWhatIsLeftAndTheRight() {
        HomeActivity home = loginToHome("zhangsan");
        // Counted before the attempts, so the final check proves that no rejected case wrote a
        // transaction.
        int before = server.records("transactions").size();
        TransactionDetailActivity.StartActivity(home, 1002, "101", "1");
        RefundActivity refund = refundScreen(shown(open(home, TransactionDetailActivity.class)));
        // Each case is amount, password and expected toast; 25.01 is one cent over the refundable
        // 25.00, and 0 counts as a bad format.
        String[][] cases = {{"", "123456", "请输入退款金额"}, {"1.00", "", "请输入密码"}, {"1.00", "654321", "密码错误"},
                {"25.01", "123456", "退款金额超过可退金额25.00元"}, {"0", "123456", "退款金额格式不正确"}};
        for (String[] c : cases) {
            submit(refund, c[0], c[1]);
            assertTrue(c[2], waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(refund.isFinishing());
        }
        assertEquals(before, server.records("transactions").size());

        // A restricted account without the refund right: the detail offers no refund.
        home = loginToHome("shouyin01");
        TransactionDetailActivity.StartActivity(home, 1015, "102", "1");
        // The restricted account opens transaction 1015 of shop 102, and its detail must hide the
        // refund action.
        assertEquals(View.GONE, shown(open(home, TransactionDetailActivity.class)).findViewById(R.id.tv_right).getVisibility());
    }
}
