package com.jc.yhf;

import static com.jc.yhf.B1TurnoverTest.openTurnover;
import static com.jc.yhf.B1TurnoverTest.pastDelay;
import static com.jc.yhf.B1TurnoverTest.sum;
import static com.jc.yhf.B1TurnoverTest.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jc.yhf.bean.TransactionListBean;
import com.jc.yhf.ui.bill.ChooseGatheringActivity;
import com.jc.yhf.ui.bill.CustomDateActivity;
import com.jc.yhf.ui.bill.FiltrateActivity;
import com.jc.yhf.ui.bill.MainShopActivity;
import com.jc.yhf.ui.bill.adapter.TransactionAdapter;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import stubserver.StubServer;

/** B2: filter the turnover by dates, shop, pay entrance, deal type and pay type (FiltrateActivity and its pickers). */
@RunWith(RobolectricTestRunner.class)
public class B2FiltrateTest {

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

    /** Taps the view as a user does (ButterKnife's listeners take one tap per pass of the main looper). */
    static void tap(Activity screen, int id) {
        waitFor(() -> true);
        screen.findViewById(id).performClick();
    }

    /** Taps the row that opens a screen for a result, acts on it, and hands its result back, as Android does. */
    static <T extends Activity> void choose(Activity from, int row, Class<T> type, Consumer<T> act) {
        tap(from, row);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        act.accept(screen);
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the list's row at this position (on its child view when one is named), once the list has it. */
    static void tapRow(RecyclerView rv, int position, int child) {
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > position));
        rv.scrollToPosition(position);
        pastDelay();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (child == 0 ? row : row.findViewById(child)).performClick();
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

    /** In the picker dialog shown last, turns the wheel at index to value, then confirms. */
    static void pick(int wheel, int value) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ReflectionHelpers.callInstanceMethod(views(root, NumberPicker.class, new ArrayList<>()).get(wheel), "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
        views(root, android.widget.Button.class, new ArrayList<>()).get(1).performClick();
    }

    @Test
    public void b2_filterByDatesShopEntranceDealAndPayType() throws Exception {
        View tab = openTurnover(loginToHome("zhangsan")).getView();
        Activity home = (Activity) tab.getContext();
        tap(home, R.id.filtrate);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        FiltrateActivity filtrate = Robolectric.buildActivity(FiltrateActivity.class, started.intent).setup().get();

        choose(filtrate, R.id.rl_one, CustomDateActivity.class, dates -> {
            tap(dates, R.id.seven_day_btn);
            tap(dates, R.id.submit);
        });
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
        View f = filtrate.findViewById(android.R.id.content);
        assertEquals("近7天\n橙子生鲜总店\n总店收银台\n交易", String.join("\n", text(f, R.id.time),
                text(f, R.id.shop_name), text(f, R.id.entrance_name), text(f, R.id.deal_type_name)));
        tap(filtrate, R.id.submit);
        shadowOf(home).receiveResult(started.intent, shadowOf(filtrate).getResultCode(), shadowOf(filtrate).getResultIntent());
        pastDelay();

        String since = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 7 * 86400000L);
        List<JsonObject> wanted = new ArrayList<>();
        for (JsonObject t : server.records("transactions")) {
            if (t.get("shopid").getAsString().equals("101") && t.get("paysetid").getAsString().equals("1")
                    && t.get("tradetype").getAsString().equals("1") && t.get("paycode").getAsString().equals("1")
                    && t.get("dealtime").getAsString().compareTo(since) >= 0) {
                wanted.add(t);
            }
        }
        TransactionAdapter adapter = (TransactionAdapter) ((RecyclerView) tab.findViewById(R.id.rv_turnover)).getAdapter();
        assertTrue(waitFor(() -> adapter.getData().size() == wanted.size()));
        for (TransactionListBean.DataBean.ResultlistBean row : adapter.getData()) {
            assertTrue(wanted.stream().anyMatch(t -> t.get("id").getAsInt() == row.getId()));
        }
        wanted.removeIf(t -> !t.get("trstatus").getAsString().equals("1"));
        assertTrue(waitFor(() -> text(tab, R.id.receipt_count).equals(String.valueOf(wanted.size()))));
        assertEquals("￥" + sum(wanted), text(tab, R.id.receipt_money));

        // The refund deal type: today's refunds, under refund labels.
        tap(home, R.id.filtrate);
        started = shadowOf(home).getNextStartedActivityForResult();
        filtrate = Robolectric.buildActivity(FiltrateActivity.class, started.intent).setup().get();
        tap(filtrate, R.id.rl_deal_type);
        pick(0, 2);
        tap(filtrate, R.id.submit);
        shadowOf(home).receiveResult(started.intent, shadowOf(filtrate).getResultCode(), shadowOf(filtrate).getResultIntent());
        pastDelay();
        List<JsonObject> refunds = B1TurnoverTest.today(server, "3", true);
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
            assertEquals(hints[i], ((TextView) popup.getContentView().findViewById(R.id.tv_one_line_hint)).getText().toString());
            assertTrue(!dates.isFinishing());
        }
    }
}
