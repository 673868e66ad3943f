package com.jc.yhf;

import static com.jc.yhf.B1TurnoverTest.pull;
import static com.jc.yhf.B1TurnoverTest.text;
import static com.jc.yhf.B2FiltrateTest.choose;
import static com.jc.yhf.B2FiltrateTest.tap;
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
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** B5: the settlement report's totals and paged list with its filter; B6: a row's settlement detail. */
@RunWith(RobolectricTestRunner.class)
public class B5SettlementTest {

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

    private SettlementActivity openSettlement() {
        return open(B2FiltrateTest.tapped(loginToHome("zhangsan"), R.id.home_top_settlement), SettlementActivity.class);
    }

    /** zhangsan's (shops 101, 102) settlement rows of the days from that many days ago to today. */
    private List<JsonObject> rows(int days) {
        String from = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
        return server.records("settlements").stream().filter(s -> s.get("shopid").getAsString().matches("10[12]")
                && s.get("sttimeStr").getAsString().compareTo(from) >= 0).collect(Collectors.toList());
    }

    private static BigDecimal total(List<JsonObject> rows, String plus, String minus) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject s : rows) {
            t = t.add(new BigDecimal(s.get(plus).getAsString()));
            t = minus == null ? t : t.subtract(new BigDecimal(s.get(minus).getAsString()));
        }
        return t;
    }

    /** Scrolls the list to its last row (the loading footer below it) and lets it come to rest, as a fling does; waits past the screen's 1 s delay. */
    private static void scrollToEnd(MyListView list) {
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void b5_settlementShowsTotalsAndPagesThroughTheFilteredRange() {
        SettlementActivity settlement = openSettlement();
        View screen = settlement.findViewById(android.R.id.content);
        MyListView list = settlement.findViewById(R.id.listview);
        List<JsonObject> today = rows(0);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == today.size() + 1));
        assertTrue(waitFor(() -> text(screen, R.id.netpayment).equals("￥" + total(today, "totalamount", "refundamount").doubleValue())));
        assertEquals("￥" + total(today, "cleanpayamount", null).doubleValue(), text(screen, R.id.totalcredit));

        choose(settlement, R.id.filtrate, FiltrateActivity.class, filtrate -> {
            assertEquals(View.GONE, filtrate.findViewById(R.id.pay_ll).getVisibility());
            choose(filtrate, R.id.rl_one, CustomDateActivity.class, dates -> {
                tap(dates, R.id.seven_day_btn);
                tap(dates, R.id.submit);
            });
            tap(filtrate, R.id.submit);
        });
        List<JsonObject> week = rows(7);
        assertTrue(week.size() > 10);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10 + 1));
        assertTrue(waitFor(() -> text(screen, R.id.netpayment).equals("￥" + total(week, "totalamount", "refundamount").doubleValue())));
        scrollToEnd(list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == week.size() + 1));
        scrollToEnd(list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == week.size() + 1));

        pull(settlement.findViewById(R.id.swipe_ly));
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10 + 1));
    }

    @Test
    public void b6_aSettlementRowOpensItsDetail() {
        SettlementActivity settlement = openSettlement();
        MyListView list = settlement.findViewById(R.id.listview);
        assertTrue(waitFor(() -> list.getChildCount() > 1));
        String shop = text(list.getChildAt(0), R.id.text_name);
        list.getChildAt(0).performClick();
        SettlementDetailActivity detail = open(settlement, SettlementDetailActivity.class);
        JsonObject row = rows(0).stream().filter(s -> s.get("shopname").getAsString().equals(shop)).findFirst().get();
        BigDecimal net = total(Collections.singletonList(row), "totalamount", "refundamount");
        String day = row.get("sttimeStr").getAsString().replace("-", "");
        assertEquals(String.join("|", shop, "￥" + row.get("cleanpayamount").getAsString(), net.toString(),
                net.subtract(new BigDecimal(row.get("cleanpayamount").getAsString())).toString(), day + "-" + day),
                String.join("|", text(detail.findViewById(android.R.id.content), R.id.shopname),
                        text(detail.findViewById(android.R.id.content), R.id.text_money),
                        text(detail.findViewById(android.R.id.content), R.id.transactionamount),
                        text(detail.findViewById(android.R.id.content), R.id.commissionamount),
                        text(detail.findViewById(android.R.id.content), R.id.startendtime)));
    }
}
