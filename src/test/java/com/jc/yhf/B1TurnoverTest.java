package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.bill.adapter.TransactionAdapter;
import com.jc.yhf.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** B1: the turnover tab's summary and paged list (today by default), pull to refresh, load more to the end. */
@RunWith(RobolectricTestRunner.class)
public class B1TurnoverTest {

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

    /** Runs the main looper past the screens' 1.5 s refresh delay, then waits for the answers. */
    static void pastDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** Today's rows of the shops 101 and 102 (zhangsan's) held by the server, of this trade type ("" any), completed only if asked. */
    static List<JsonObject> today(StubServer server, String tradetype, boolean completed) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : server.records("transactions")) {
            String shop = t.get("shopid").getAsString();
            if ((shop.equals("101") || shop.equals("102")) && t.get("dealtime").getAsString().startsWith(day)
                    && (tradetype.isEmpty() || t.get("tradetype").getAsString().equals(tradetype))
                    && (!completed || t.get("trstatus").getAsString().equals("1"))) {
                rows.add(t);
            }
        }
        return rows;
    }

    static String sum(List<JsonObject> rows) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject t : rows) {
            s = s.add(new BigDecimal(t.get("favoredmoney").getAsString()));
        }
        return s.setScale(2).toPlainString();
    }

    /** Taps the turnover tab and waits for its first load. */
    static Fragment openTurnover(HomeActivity home) {
        home.findViewById(R.id.bt_turnover).performClick();
        pastDelay();
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("1");
        RecyclerView rv = f.getView().findViewById(R.id.rv_turnover);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > 1));
        return f;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Pulls the list down as a user does: the layout's refresh listener runs. */
    static void pull(SwipeRefreshLayout swipe) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        pastDelay();
    }

    /** Shows the list's last row, as a user scrolling down, and waits for what that starts. */
    static void scrollToEnd(RecyclerView rv) {
        int before = rv.getAdapter().getItemCount();
        rv.scrollToPosition(before - 1);
        pastDelay();
        waitFor(() -> rv.getAdapter().getItemCount() != before || "没有更多数据".equals(rowText(rv, before - 1)));
    }

    /** The text of the list's row at this position when it is a text (the load-more row). */
    static String rowText(RecyclerView rv, int position) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        return row instanceof TextView ? ((TextView) row).getText().toString() : "";
    }

    @Test
    public void b1_turnoverShowsTodaysSummaryPagesToTheEndAndPullReloads() {
        View tab = openTurnover(loginToHome("zhangsan")).getView();
        List<JsonObject> paid = today(server, "1", true);
        assertTrue(waitFor(() -> text(tab, R.id.receipt_count).equals(String.valueOf(paid.size()))));
        assertEquals("￥" + sum(paid), text(tab, R.id.receipt_money));

        RecyclerView rv = tab.findViewById(R.id.rv_turnover);
        TransactionAdapter adapter = (TransactionAdapter) rv.getAdapter();
        List<JsonObject> all = today(server, "", false);
        all.sort((a, b) -> b.get("dealtime").getAsString().compareTo(a.get("dealtime").getAsString()));
        assertEquals(10, adapter.getData().size());
        assertEquals(all.get(0).get("id").getAsInt(), adapter.getData().get(0).getId());
        assertTrue(all.size() > 10 && all.size() <= 20);
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("￥" + all.get(0).get("favoredmoney").getAsString(), text(first, R.id.text_money));

        scrollToEnd(rv);
        assertEquals(all.size(), adapter.getData().size());
        scrollToEnd(rv);
        assertEquals(all.size(), adapter.getData().size());
        assertEquals("没有更多数据", rowText(rv, all.size()));

        pull(tab.findViewById(R.id.swipe_ly));
        assertTrue(waitFor(() -> adapter.getData().size() == 10));
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.swipe_ly)).isRefreshing());
    }
}
