package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.bill.ChooseGatheringActivity;
import com.jc.yhf.ui.bill.CustomDateActivity;
import com.jc.yhf.ui.bill.FiltrateActivity;
import com.jc.yhf.ui.bill.MainShopActivity;
import com.jc.yhf.ui.bill.adapter.TransactionAdapter;
import com.jc.yhf.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** B1: the turnover tab's summary and paged list; B2: its filter (dates, shop, entrance, deal and pay type). */
@RunWith(RobolectricTestRunner.class)
public class B1B2TurnoverTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- Shared by the home and bill tests ----

    /** "yyyy-MM-dd" of today plus offset days. */
    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + offset * 86400000L);
    }

    /** The server's transactions dealt on the days from..to whose fields match the regexes (field, regex, ...). */
    static List<JsonObject> rows(StubServer server, String from, String to, String... matches) {
        return server.records("transactions").stream().filter(t -> {
            String at = t.get("dealtime").getAsString().substring(0, 10);
            for (int i = 0; i < matches.length; i += 2) {
                if (!t.get(matches[i]).getAsString().matches(matches[i + 1])) {
                    return false;
                }
            }
            return at.compareTo(from) >= 0 && at.compareTo(to) <= 0;
        }).collect(Collectors.toList());
    }

    /** zhangsan's (shops 101 and 102) completed payments of these days, of the pay codes matching paycode. */
    static List<JsonObject> paid(StubServer server, String from, String to, String paycode) {
        return rows(server, from, to, "shopid", "10[12]", "tradetype", "1", "trstatus", "1", "paycode", paycode);
    }

    static String sum(List<JsonObject> rows) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject t : rows) {
            s = s.add(new BigDecimal(t.get("favoredmoney").getAsString()));
        }
        return s.setScale(2).toPlainString();
    }

    /** Runs the main looper past the screens' 1.5 s refresh delay. */
    static void pastDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** Taps the view as a user does (ButterKnife's listeners take one tap per pass of the main looper). */
    static <A extends Activity> A tap(A screen, int id) {
        waitFor(() -> true);
        screen.findViewById(id).performClick();
        return screen;
    }

    /** Pulls the list down as a user does: the layout's refresh listener runs. */
    static void pull(SwipeRefreshLayout swipe) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        pastDelay();
    }

    /** Taps the turnover tab and waits for its first load; returns its view. */
    static View openTurnover(HomeActivity home) {
        home.findViewById(R.id.bt_turnover).performClick();
        pastDelay();
        View tab = home.getSupportFragmentManager().findFragmentByTag("1").getView();
        assertTrue(waitFor(() -> ((RecyclerView) tab.findViewById(R.id.rv_turnover)).getAdapter().getItemCount() > 1));
        return tab;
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

    /** Taps the list's row at this position (on its child view when one is named), once the list has it. */
    static void tapRow(RecyclerView rv, int position, int child) {
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > position));
        rv.scrollToPosition(position);
        pastDelay();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (child == 0 ? row : row.findViewById(child)).performClick();
    }

    /** Taps the view that opens a screen for a result, acts on it, and hands its result back, as Android does. */
    static <T extends Activity> void choose(Activity from, int id, Class<T> type, Consumer<T> act) {
        tap(from, id);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        act.accept(screen);
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static <V extends View> List<V> views(View root, Class<V> type, List<V> into) {
        if (type.isInstance(root)) {
            into.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    /** In the picker dialog shown last, turns the wheel at index to value as a swipe does, then confirms. */
    static void pick(int wheel, int value) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ReflectionHelpers.callInstanceMethod(views(root, NumberPicker.class, new ArrayList<>()).get(wheel), "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
        views(root, Button.class, new ArrayList<>()).get(1).performClick();
    }

    // ---- Tests ----

    @Test
    public void b1_turnoverShowsTodaysSummaryPagesToTheEndAndPullReloads() {
        View tab = openTurnover(loginToHome("zhangsan"));
        List<JsonObject> paid = paid(server, day(0), day(0), ".*");
        assertTrue(waitFor(() -> text(tab, R.id.receipt_count).equals(String.valueOf(paid.size()))));
        assertEquals("￥" + sum(paid), text(tab, R.id.receipt_money));

        RecyclerView rv = tab.findViewById(R.id.rv_turnover);
        TransactionAdapter adapter = (TransactionAdapter) rv.getAdapter();
        List<JsonObject> all = rows(server, day(0), day(0), "shopid", "10[12]");
        all.sort((a, b) -> b.get("dealtime").getAsString().compareTo(a.get("dealtime").getAsString()));
        assertTrue(all.size() > 10);
        assertEquals(10, adapter.getData().size());
        assertEquals(all.get(0).get("id").getAsInt(), adapter.getData().get(0).getId());
        assertEquals("￥" + all.get(0).get("favoredmoney").getAsString(),
                text(rv.getLayoutManager().findViewByPosition(0), R.id.text_money));

        for (int page = 2; page <= (all.size() + 9) / 10; page++) {
            scrollToEnd(rv);
            assertEquals(Math.min(all.size(), page * 10), adapter.getData().size());
        }
        scrollToEnd(rv);
        assertEquals(all.size(), adapter.getData().size());
        assertEquals("没有更多数据", rowText(rv, all.size()));

        pull(tab.findViewById(R.id.swipe_ly));
        assertTrue(waitFor(() -> adapter.getData().size() == 10));
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.swipe_ly)).isRefreshing());
    }

    /** Taps the turnover's filter, lets act choose, submits, and hands the result back to the turnover. */
    private static void filter(HomeActivity home, Consumer<FiltrateActivity> act) {
        choose(home, R.id.filtrate, FiltrateActivity.class, filtrate -> {
            act.accept(filtrate);
            tap(filtrate, R.id.submit);
        });
        pastDelay();
    }

    @Test
    public void b2_filterByDatesShopEntranceDealAndPayType() {
        HomeActivity home = loginToHome("zhangsan");
        View tab = openTurnover(home);
        filter(home, filtrate -> {
            choose(filtrate, R.id.rl_one, CustomDateActivity.class, dates -> tap(tap(dates, R.id.seven_day_btn), R.id.submit));
            choose(filtrate, R.id.rl_two, MainShopActivity.class, shops -> {
                tapRow(shops.findViewById(R.id.recylerview), 1, 0);
                tap(shops, R.id.submit);
            });
            choose(filtrate, R.id.rl_entrance, ChooseGatheringActivity.class, entrances -> {
                tapRow(entrances.findViewById(R.id.rv_choose), 1, R.id.check_btn);
                tap(entrances, R.id.tv_submit);
            });
            tap(filtrate, R.id.rl_deal_type);
            pick(0, 1);
            tap(filtrate, R.id.wechat_btn);
            assertEquals("近7天 橙子生鲜总店 总店收银台 交易", text(filtrate, R.id.time) + " " + text(filtrate, R.id.shop_name)
                    + " " + text(filtrate, R.id.entrance_name) + " " + text(filtrate, R.id.deal_type_name));
        });
        List<JsonObject> wanted = rows(server, day(-7), day(0), "shopid", "101", "paysetid", "1", "tradetype", "1", "paycode", "1");
        TransactionAdapter adapter = (TransactionAdapter) ((RecyclerView) tab.findViewById(R.id.rv_turnover)).getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == wanted.size()));
        assertEquals(wanted.stream().map(t -> t.get("id").getAsInt()).sorted().collect(Collectors.toList()),
                adapter.getData().stream().map(r -> r.getId()).sorted().collect(Collectors.toList()));
        wanted.removeIf(t -> !t.get("trstatus").getAsString().equals("1"));
        assertTrue(waitFor(() -> text(tab, R.id.receipt_count).equals(String.valueOf(wanted.size()))));
        assertEquals("￥" + sum(wanted), text(tab, R.id.receipt_money));

        // The refund deal type: today's refunds, under refund labels.
        filter(home, filtrate -> {
            tap(filtrate, R.id.rl_deal_type);
            pick(0, 2);
        });
        List<JsonObject> refunds = rows(server, day(0), day(0), "shopid", "10[12]", "tradetype", "3", "trstatus", "1");
        assertTrue(waitFor(() -> text(tab, R.id.receipt_count).equals(String.valueOf(refunds.size()))));
        assertEquals("￥" + sum(refunds), text(tab, R.id.receipt_money));
        assertEquals("退款笔数 退款总额", text(tab, R.id.tv_number) + " " + text(tab, R.id.tv_total_number));
    }

    @Test
    public void b2_customDatesMustBeInOrderAndWithinFifteenDays() {
        CustomDateActivity dates = Robolectric.buildActivity(CustomDateActivity.class).setup().get();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] hints = {dates.getString(R.string.end_date_exceed_start), "查询间隔时间不能超过十五天"};
        for (int i = 0; i < 2; i++) {
            tap(dates, R.id.start_time);
            pick(0, i == 0 ? year + 1 : year - 1);
            tap(dates, R.id.submit);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals(hints[i], text(popup.getContentView(), R.id.tv_one_line_hint));
            assertFalse(dates.isFinishing());
        }
    }
}
