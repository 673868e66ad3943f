package com.jc.yhf;

import static com.jc.yhf.B1TurnoverTest.pastDelay;
import static com.jc.yhf.B1TurnoverTest.sum;
import static com.jc.yhf.B1TurnoverTest.text;
import static com.jc.yhf.B2FiltrateTest.tap;
import static com.jc.yhf.B2FiltrateTest.tapped;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.bill.TransactionAnalysisActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import lecho.lib.hellocharts.view.PieChartView;
import stubserver.StubServer;

/** B7: one day's analysis: a pie of the channels, a row per shop; the pay type and the date (unpadded) query again. */
@RunWith(RobolectricTestRunner.class)
public class B7AnalysisTest {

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

    /** zhangsan's completed payments of the day, of shop 101 and 102 or of one of them, of a pay code ("" any). */
    private List<JsonObject> paid(Calendar day, String shops, String paycode) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        return server.records("transactions").stream().filter(t -> t.get("shopid").getAsString().matches(shops)
                && t.get("dealtime").getAsString().startsWith(date) && t.get("tradetype").getAsString().equals("1")
                && t.get("trstatus").getAsString().equals("1")
                && (paycode.isEmpty() || t.get("paycode").getAsString().equals(paycode))).collect(Collectors.toList());
    }

    @Test
    public void b7_analysisShowsTheDayByChannelAndShopAndQueriesByPayTypeAndDate() {
        TransactionAnalysisActivity analysis = open(tapped(loginToHome("zhangsan"), R.id.home_to_transactionanalysis),
                TransactionAnalysisActivity.class);
        ListView list = analysis.findViewById(R.id.listview);
        PieChartView pie = analysis.findViewById(R.id.piecharview);
        Calendar day = Calendar.getInstance();
        List<JsonObject> today = paid(day, "10[12]", "");
        long channels = today.stream().map(t -> t.get("paycode").getAsString()).distinct().count();
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() > 0));
        assertEquals(channels, pie.getPieChartData().getValues().size());
        View first = list.getChildAt(0);
        List<JsonObject> shop = paid(day, "101", "");
        assertEquals(shop.size() + "笔 ￥" + sum(shop) + " 微信支付￥" + sum(paid(day, "101", "1")),
                text(first, R.id.text_count) + " " + text(first, R.id.text_money) + " " + text(first, R.id.text_wchat));

        ((Spinner) analysis.findViewById(R.id.spinner)).setSelection(1);
        pastDelay();
        assertTrue(waitFor(() -> pie.getPieChartData().getValues().size() == 1));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.alipay_ll).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.wchat_ll).getVisibility());

        day.add(Calendar.DAY_OF_MONTH, -1);
        tap(analysis, R.id.text_calendar);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(new SimpleDateFormat("yyyy-M-d ").format(day.getTime()), text(analysis.findViewById(android.R.id.content), R.id.text_calendar));
        List<JsonObject> yesterday = paid(day, "10[12]", "1");
        long shops = yesterday.stream().map(t -> t.get("shopid").getAsString()).distinct().count();
        assertEquals(1, shops);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1));
        assertEquals("￥" + sum(yesterday), text(list.getChildAt(0), R.id.text_money));
    }
}
