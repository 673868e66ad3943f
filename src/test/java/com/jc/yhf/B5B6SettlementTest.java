/*
 * Checks the settlement report against a fresh stub server that each test starts in setUp and
 * stops in tearDown. Each test logs in as zhangsan and opens the settlement screen from the home
 * tile. The helpers do the rest: rows picks the server's settlement records for shops 101 and 102
 * from a given day on, total sums them with BigDecimal, and scrollToEnd drives the list's
 * load-more. b5 checks today's totals, then switches the filter to seven days, pages through the
 * range and pulls to refresh. b6 opens the first row and checks its five detail fields.
 */
package com.jc.yhf;

import static com.jc.yhf.B1B2TurnoverTest.choose;
import static com.jc.yhf.B1B2TurnoverTest.day;
import static com.jc.yhf.B1B2TurnoverTest.pull;
import static com.jc.yhf.B1B2TurnoverTest.tap;
import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.bill.CustomDateActivity;
import com.jc.yhf.ui.bill.FiltrateActivity;
import com.jc.yhf.ui.bill.SettlementActivity;
import com.jc.yhf.ui.bill.SettlementDetailActivity;
import com.jc.yhf.view.MyListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** B5: the settlement report's totals and paged list with its filter; B6: a row's settlement detail. */
@RunWith(RobolectricTestRunner.class)
public class B5B6SettlementTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SettlementActivity openSettlement() {
        // Tapping the home tile starts the settlement screen, and open returns that started
        // SettlementActivity.
        return open(tap(loginToHome("zhangsan"), R.id.home_top_settlement), SettlementActivity.class);
    }

    /** zhangsan's (shops 101, 102) settlement rows from that day on. */
    private List<JsonObject> rows(String from) {
        // String.matches needs the whole id to match, so "10[12]" accepts only 101 and 102. The
        // date test compares strings, so it orders days correctly only while sttimeStr and from
        // share the same zero-padded layout.
        return server.records("settlements").stream().filter(s -> s.get("shopid").getAsString().matches("10[12]")
                && s.get("sttimeStr").getAsString().compareTo(from) >= 0).collect(Collectors.toList());
    }

    /** Σ plus (less minus) over the rows, as the screen shows a double. */
    private static String total(List<JsonObject> rows, String plus, String minus) {
        // BigDecimal keeps cents exact while summing. For example, totals 10.50 and 5.00 with
        // refunds 0.50 and 0 give 15.00.
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject s : rows) {
            // A null minus subtracts "0", so total(rows, "cleanpayamount", null) is a plain sum.
            t = t.add(new BigDecimal(s.get(plus).getAsString())).subtract(new BigDecimal(minus == null ? "0" : s.get(minus).getAsString()));
        }
        // doubleValue drops trailing zeros to match the screen, so the 15.00 above becomes
        // "￥15.0".
        return "￥" + t.doubleValue();
    }

    /** Scrolls to the last row (the loading footer below it) and lets the list come to rest, as a fling does; waits past the screen's 1 s delay. */
    private static void scrollToEnd(MyListView list) {
        // getCount includes the footer, so count - 2 is the last data row and selecting it brings
        // the footer into view.
        list.setSelection(list.getCount() - 2);
        // Idles briefly so the selection is laid out before the scroll state is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A Robolectric list never flings on its own, so the idle scroll state is sent directly to
        // trigger the screen's end-of-list check.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 1100 ms runs the main looper past the screen's 1 s load delay, so the next page's
        // request goes out before the caller waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void b5_settlementShowsTotalsAndPagesThroughTheFilteredRange() {
        SettlementActivity settlement = openSettlement();
        MyListView list = settlement.findViewById(R.id.listview);
        List<JsonObject> today = rows(day(0));
        // The + 1 is the loading footer, so today's rows are all in the first page.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == today.size() + 1));
        // Net payment is the sum of totalamount less refundamount.
        assertTrue(waitFor(() -> text(settlement, R.id.netpayment).equals(total(today, "totalamount", "refundamount"))));
        assertEquals(total(today, "cleanpayamount", null), text(settlement, R.id.totalcredit));

        choose(settlement, R.id.filtrate, FiltrateActivity.class, filtrate -> {
            assertEquals(View.GONE, filtrate.findViewById(R.id.pay_ll).getVisibility());
            choose(filtrate, R.id.rl_one, CustomDateActivity.class, dates -> tap(tap(dates, R.id.seven_day_btn), R.id.submit));
            tap(filtrate, R.id.submit);
        });
        List<JsonObject> week = rows(day(-7));
        // The range must hold more than one page of 10, or paging would never be exercised.
        assertTrue(week.size() > 10);
        // After the filter, only the first page of 10 rows plus the footer is shown.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10 + 1));
        // The totals already cover the whole week, not just the loaded page.
        assertTrue(waitFor(() -> text(settlement, R.id.netpayment).equals(total(week, "totalamount", "refundamount"))));
        // The first pass must load the rest of the week in one more page, which fits only if the
        // week has at most 20 rows. The second pass checks that scrolling at the end adds nothing.
        for (int i = 0; i < 2; i++) {
            scrollToEnd(list);
            assertTrue(waitFor(() -> list.getAdapter().getCount() == week.size() + 1));
        }
        // Pull-to-refresh reloads from the first page, so the count drops back to 10 plus the
        // footer.
        pull(settlement.findViewById(R.id.swipe_ly));
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10 + 1));
    }

    @Test
    public void b6_aSettlementRowOpensItsDetail() {
        SettlementActivity settlement = openSettlement();
        MyListView list = settlement.findViewById(R.id.listview);
        // More than one child means at least one data row is laid out besides the footer.
        assertTrue(waitFor(() -> list.getChildCount() > 1));
        String shop = text(list.getChildAt(0), R.id.text_name);
        list.getChildAt(0).performClick();
        SettlementDetailActivity detail = open(settlement, SettlementDetailActivity.class);
        // The record is found by the shop name the row shows. get() fails the test if today has no
        // such shop.
        JsonObject row = rows(day(0)).stream().filter(s -> s.get("shopname").getAsString().equals(shop)).findFirst().get();
        // BigDecimal.toString keeps the scale, so 12.30 - 0.30 prints as "12.00", matching the
        // screen.
        BigDecimal net = new BigDecimal(row.get("totalamount").getAsString()).subtract(new BigDecimal(row.get("refundamount").getAsString()));
        String clean = row.get("cleanpayamount").getAsString();
        // The detail shows the day without dashes, twice, as start-end of a one-day settlement.
        String date = row.get("sttimeStr").getAsString().replace("-", "");
        // Joining the five fields with "|" makes one assertion whose failure shows every mismatch
        // at once. Commission is net less cleanpayamount, for example 12.00 - 11.94 = 0.06.
        assertEquals(String.join("|", shop, "￥" + clean, net.toString(), net.subtract(new BigDecimal(clean)).toString(), date + "-" + date),
                String.join("|", text(detail, R.id.shopname), text(detail, R.id.text_money), text(detail, R.id.transactionamount),
                        text(detail, R.id.commissionamount), text(detail, R.id.startendtime)));
    }
}
