/*
 * Checks three screens reached from the home page after logging in as zhangsan, each against a
 * fresh stub server started and stopped around every test. Expected figures come from the turnover
 * test's helpers over the server's transactions. b7 checks the analysis screen's pie and per-shop
 * rows for today, then narrows it by the pay-type spinner and by a date picked in the dialog. b8
 * checks the statistics screen's money, counts and chart for 7 days and then for 30 days. b9 opens
 * the tips page from the money-input screen and closes it.
 */
package com.jc.yhf;

import static com.jc.yhf.B1B2TurnoverTest.day;
import static com.jc.yhf.B1B2TurnoverTest.paid;
import static com.jc.yhf.B1B2TurnoverTest.pastDelay;
import static com.jc.yhf.B1B2TurnoverTest.rows;
import static com.jc.yhf.B1B2TurnoverTest.sum;
import static com.jc.yhf.B1B2TurnoverTest.tap;
import static com.jc.yhf.StartTestSupport.text;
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
import com.jc.yhf.ui.bill.RefundFailureActivity;
import com.jc.yhf.ui.bill.TransactionAnalysisActivity;
import com.jc.yhf.ui.bill.TransactionXYNumActivity;
import com.jc.yhf.ui.home.MoneyInputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.PieChartView;
import lecho.lib.hellocharts.view.PreviewLineChartView;
import stubserver.StubServer;

/** B7: one day's analysis; B8: the 7/30-day statistics; B9: the tips page. */
@RunWith(RobolectricTestRunner.class)
public class B7B8B9AnalysisStatisticsTipsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void b7_analysisShowsTheDayByChannelAndShopAndQueriesByPayTypeAndDate() {
        TransactionAnalysisActivity analysis = open(tap(loginToHome("zhangsan"), R.id.home_to_transactionanalysis),
                TransactionAnalysisActivity.class);
        ListView list = analysis.findViewById(R.id.listview);
        PieChartView pie = analysis.findViewById(R.id.piecharview);
        // ".*" matches every paycode, so this counts the distinct payment channels paid today.
        long channels = paid(server, day(0), day(0), ".*").stream().map(t -> t.get("paycode").getAsString()).distinct().count();
        // Two adapter rows are expected, and a laid-out child is awaited so getChildAt(0) below is
        // not null.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() > 0));
        // The pie has one slice per channel.
        assertEquals(channels, pie.getPieChartData().getValues().size());
        View first = list.getChildAt(0);
        // shop holds the first row's records for shop 101 with tradetype and trstatus both "1".
        // wxShop narrows them to paycode "1", the part shown in text_wchat.
        List<JsonObject> shop = rows(server, day(0), day(0), "shopid", "101", "tradetype", "1", "trstatus", "1");
        List<JsonObject> wxShop = rows(server, day(0), day(0), "shopid", "101", "tradetype", "1", "trstatus", "1", "paycode", "1");
        // The three fields are joined with spaces into one string, so the count, total and
        // paycode-1 amount are checked together.
        assertEquals(shop.size() + "笔 ￥" + sum(shop) + " 微信支付￥" + sum(wxShop),
                text(first, R.id.text_count) + " " + text(first, R.id.text_money) + " " + text(first, R.id.text_wchat));

        ((Spinner) analysis.findViewById(R.id.spinner)).setSelection(1);
        // pastDelay lets the screen's delayed reload run after the spinner change.
        pastDelay();
        // Spinner position 1 leaves a single channel, hence one slice.
        assertTrue(waitFor(() -> pie.getPieChartData().getValues().size() == 1));
        // Only the paycode-1 section stays visible in the row.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.alipay_ll).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.wchat_ll).getVisibility());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        tap(analysis, R.id.text_calendar);
        // Tapping the calendar label opens a DatePickerDialog, which the shadow returns as the
        // latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // Clicking the positive button commits the date; updateDate alone only moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // The label uses "yyyy-M-d " with no zero padding and a trailing space.
        assertEquals(new SimpleDateFormat("yyyy-M-d ").format(yesterday.getTime()), text(analysis, R.id.text_calendar));
        // The spinner still selects paycode "1", so yesterday's expected rows are the paycode-1
        // payments only.
        List<JsonObject> wx = paid(server, day(-1), day(-1), "1");
        // Checks that the stub data puts those payments in one shop, so the list should show
        // exactly one row.
        assertEquals(1, wx.stream().map(t -> t.get("shopid").getAsString()).distinct().count());
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1));
        assertEquals("￥" + sum(wx), text(list.getChildAt(0), R.id.text_money));
    }

    @Test
    public void b8_sevenAndThirtyDayStatistics() {
        // The statistics screen opens on the 7-day view.
        TransactionXYNumActivity stats = open(tap(loginToHome("zhangsan"), R.id.home_to_transactionxy), TransactionXYNumActivity.class);
        PreviewLineChartView chart = stats.findViewById(R.id.lineChartView);
        for (int days : new int[]{7, 30}) {
            if (days == 30) {
                // The 30-day view is selected only on the second pass, after the 7-day checks.
                tap(stats, R.id.mouth_rl);
            }
            // day(1 - days) to day(0) spans days inclusive. For 7, that is day(-6) through today.
            List<JsonObject> wx = paid(server, day(1 - days), day(0), "1");
            List<JsonObject> ali = paid(server, day(1 - days), day(0), "2");
            // Both the money text and the point count are awaited, because just after switching,
            // the chart can still hold the 7 points of the earlier view.
            assertTrue(waitFor(() -> text(stats, R.id.wchat_money).equals("￥" + sum(wx))
                    && chart.getLineChartData().getLines().get(0).getValues().size() == days));
            assertEquals(wx.size() + "笔 ￥" + sum(ali) + " " + ali.size() + "笔",
                    text(stats, R.id.wchat_num) + " " + text(stats, R.id.alipay_money) + " " + text(stats, R.id.alipay_num));
            LineChartData data = chart.getLineChartData();
            // The chart has 7 lines whichever range is shown.
            assertEquals(7, data.getLines().size());
            List<AxisValue> labels = data.getAxisXBottom().getValues();
            // There is one x-axis label per day.
            assertEquals(days, labels.size());
            // The last label is today's date without its first five characters, so a date laid out
            // as yyyy-MM-dd shows as MM-dd.
            assertEquals(day(0).substring(5), new String(labels.get(days - 1).getLabelAsChars()));
        }
    }

    @Test
    public void b9_tipsIconOpensTheTipsPage() {
        MoneyInputActivity input = open(tap(loginToHome("zhangsan"), R.id.home_top_receipt), MoneyInputActivity.class);
        RefundFailureActivity tips = open(tap(input, R.id.iv_money_input_tips), RefundFailureActivity.class);
        assertEquals("温馨小贴士", text(tips, R.id.tltle));
        // tap returns the screen, and the close button must leave it finishing.
        assertTrue(tap(tips, R.id.text_close).isFinishing());
    }
}
