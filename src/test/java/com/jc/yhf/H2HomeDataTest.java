package com.jc.yhf;

import static com.jc.yhf.B1TurnoverTest.pull;
import static com.jc.yhf.B1TurnoverTest.sum;
import static com.jc.yhf.B1TurnoverTest.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.BillEndpoints;
import stubserver.StubServer;

/** H2: the home tab's totals follow the server's records; a swipe reloads today's; a restricted account sees none. */
@RunWith(RobolectricTestRunner.class)
public class H2HomeDataTest {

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

    /** zhangsan's (shops 101, 102) completed payments from that day on. */
    private List<JsonObject> paidSince(Calendar from) {
        List<JsonObject> rows = new ArrayList<>();
        String start = String.format("%tF", from);
        for (JsonObject t : server.records("transactions")) {
            String shop = t.get("shopid").getAsString();
            if ((shop.equals("101") || shop.equals("102")) && t.get("dealtime").getAsString().compareTo(start) >= 0
                    && t.get("tradetype").getAsString().equals("1") && t.get("trstatus").getAsString().equals("1")) {
                rows.add(t);
            }
        }
        return rows;
    }

    @Test
    public void h2_homeTotalsFollowTheRecordsAndASwipeReloadsToday() {
        View tab = loginToHome("zhangsan").getSupportFragmentManager().findFragmentByTag("0").getView();
        List<JsonObject> today = B1TurnoverTest.today(server, "1", true);
        assertTrue(waitFor(() -> text(tab, R.id.receipt_count).equals(String.valueOf(today.size()))
                && !text(tab, R.id.member_addcount).isEmpty() && !text(tab, R.id.sevenday_amount).isEmpty()));
        assertEquals("￥" + sum(today), text(tab, R.id.receipt_money));
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, -6);
        assertEquals(sum(paidSince(week)), text(tab, R.id.sevenday_amount));
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(sum(paidSince(month)), text(tab, R.id.month_amount));
        assertTrue(text(tab, R.id.sevenday_amount_rise).matches(tab.getContext().getString(R.string.meanwhile) + "(-?[0-9.]+[↑↓]|--)"));
        long members = server.records("members").stream()
                .filter(m -> m.get("shopid").getAsString().matches("10[12]")).count();
        assertEquals(String.valueOf(members), text(tab, R.id.member_addcount));

        BillEndpoints.customerPays(server, "1", "1", "10.00");
        pull(tab.findViewById(R.id.srl_home));
        assertTrue(waitFor(() -> text(tab, R.id.receipt_count).equals(String.valueOf(today.size() + 1))));
        assertEquals("￥" + sum(B1TurnoverTest.today(server, "1", true)), text(tab, R.id.receipt_money));
    }

    @Test
    public void h2_restrictedAccountDoesNotSeeTodaysTotals() {
        View tab = loginToHome("shouyin01").getSupportFragmentManager().findFragmentByTag("0").getView();
        assertEquals(View.GONE, tab.findViewById(R.id.ll_today_data).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_today_data_title).getVisibility());
    }
}
