package com.jc.yhf;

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

import android.view.View;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.bill.TransactionXYNumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.PreviewLineChartView;
import stubserver.StubServer;

/** B8: the 7/30-day statistics: one line a channel with a point a day under date labels, and each channel's totals. */
@RunWith(RobolectricTestRunner.class)
public class B8StatisticsTest {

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

    /** zhangsan's completed payments of a pay code over the last days, today included. */
    private List<JsonObject> paid(int days, String paycode) {
        String from = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - (days - 1) * 86400000L);
        return server.records("transactions").stream().filter(t -> t.get("shopid").getAsString().matches("10[12]")
                && t.get("dealtime").getAsString().compareTo(from) >= 0 && t.get("tradetype").getAsString().equals("1")
                && t.get("trstatus").getAsString().equals("1") && t.get("paycode").getAsString().equals(paycode))
                .collect(Collectors.toList());
    }

    @Test
    public void b8_sevenAndThirtyDayStatistics() {
        TransactionXYNumActivity stats = open(tapped(loginToHome("zhangsan"), R.id.home_to_transactionxy),
                TransactionXYNumActivity.class);
        View screen = stats.findViewById(android.R.id.content);
        PreviewLineChartView chart = stats.findViewById(R.id.lineChartView);
        String today = new SimpleDateFormat("MM-dd").format(System.currentTimeMillis());
        for (int days : new int[]{7, 30}) {
            if (days == 30) {
                tap(stats, R.id.mouth_rl);
            }
            List<JsonObject> wx = paid(days, "1");
            List<JsonObject> ali = paid(days, "2");
            assertTrue(waitFor(() -> text(screen, R.id.wchat_money).equals("￥" + sum(wx))
                    && chart.getLineChartData().getLines().get(0).getValues().size() == days));
            assertEquals(wx.size() + "笔 ￥" + sum(ali) + " " + ali.size() + "笔",
                    text(screen, R.id.wchat_num) + " " + text(screen, R.id.alipay_money) + " " + text(screen, R.id.alipay_num));
            LineChartData data = chart.getLineChartData();
            assertEquals(7, data.getLines().size());
            List<AxisValue> labels = data.getAxisXBottom().getValues();
            assertEquals(days, labels.size());
            assertEquals(today, new String(labels.get(days - 1).getLabelAsChars()));
        }
    }
}
