/*
 * Exercises the rate rebate screens of a second account against a stub server: the total and month
 * progress, withdrawing month by month through either the records screen or a dialog, the records
 * filter, and the policy page's JavaScript bridge. Months are named the way the server's bills
 * name them, through month, so the assertions hold whatever the current date. A withdrawal is
 * checked both on screen, after polling for the reload, and in the server's ratebills row through
 * status. When the records screen is left, returnResult hands its result back to the rate screen,
 * whose total is then seen to change.
 */
package com.jc.yhf;

import static com.jc.yhf.CouponTestSupport.page;
import static com.jc.yhf.CouponTestSupport.pick;
import static com.jc.yhf.CouponTestSupport.returnResult;
import static com.jc.yhf.CouponTestSupport.sharedPage;
import static com.jc.yhf.CouponTestSupport.tapTile;
import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jc.yhf.ui.home.RateExplainActivity;
import com.jc.yhf.ui.home.RatePreferenceActivity;
import com.jc.yhf.ui.home.RateReachActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.StubServer;

/** C8-C10: the rate rebate (total, month progress, withdraw), its records with a status filter, its policy page. */
@RunWith(RobolectricTestRunner.class)
public class C8C10RateRebateTest {

    private StubServer server;
    private RatePreferenceActivity rate;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        rate = tapTile(loginToHome("lisi"), R.id.home_to_my, RatePreferenceActivity.class);
        // The total of 60.00 is two withdrawable months of 30.00 each; c9 takes them out one at a
        // time.
        assertTrue(waitFor(() -> text(rate, R.id.tv_rate_totalmoney).equals("60.00")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A month before this one, as the bills name it (yyyyMM). */
    private static String month(int back) {
        Calendar c = Calendar.getInstance();
        // Pinning the day to the 1st before stepping back makes the result depend only on the
        // month; Calendar.add carries into the year, so back 1 from January gives December of the
        // year before.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -back);
        // %tY prints the four-digit year and %<tm reuses the same argument for the two-digit
        // month, giving yyyyMM with no separator.
        return String.format("%tY%<tm", c);
    }

    private String status(int back) {
        // Looks up the ratebills row whose billdate is that month and returns its status, which
        // the tests see as "1" once a withdrawal was submitted.
        return server.record("ratebills", "billdate", month(back)).get("status").getAsString();
    }

    private static View dialog() {
        // Fetched anew at each use because a tap may show a new dialog, and the latest one is what
        // the next step acts on.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void c9_withdrawThroughTheRecordsThenTheDialogUntilNothingIsLeft() {
        rate.findViewById(R.id.tv_rate_month_progress).performClick();
        // The progress dialog fills in after its data arrives, so the test waits for its total
        // view to exist before reading it.
        assertTrue(waitFor(() -> dialog().findViewById(R.id.tv_rate_average_total) != null));
        assertEquals("225.00", ((TextView) dialog().findViewById(R.id.tv_rate_average_total)).getText().toString());
        assertEquals("10.00", ((TextView) dialog().findViewById(R.id.tv_rate_average_total_expect)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // With two months open, this button opens the records screen rather than a dialog.
        rate.findViewById(R.id.btn_write_off_submitStatus).performClick(); // two months to withdraw: the records
        RateReachActivity open = open(rate, RateReachActivity.class);
        RecyclerView list = open.findViewById(R.id.rv_rate_reach);
        // The date is shown as yyyy-MM, rebuilt here from month(1) by splitting after the
        // four-digit year.
        assertTrue(waitFor(() -> screenText(list).contains("达标时间: " + month(1).substring(0, 4) + "-" + month(1).substring(4)
                + "\n月交易额\n6200.00\n/\n20000.00\n档位奖励\n30.00\n/\n5000.00\n提现时间\n可提30.00元")));
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.btn_rate_reach_item_status).performClick();
        dialog().findViewById(R.id.btn_dialog_rate_reach).performClick();
        assertTrue(waitFor(() -> "提现申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", status(1));
        open.finish();
        // finish alone leaves the result with the records screen; handing it back is what lets the
        // rate screen show the total dropping from 60.00 to 30.00.
        returnResult(rate, open);

        assertTrue(waitFor(() -> text(rate, R.id.tv_rate_totalmoney).equals("30.00"))); // one left: the dialog
        // With one month left, the same button now shows a confirm dialog naming the remaining
        // month, month(3), and its 30.00.
        rate.findViewById(R.id.btn_write_off_submitStatus).performClick();
        String shown = screenText(dialog());
        String failed = month(3);
        assertTrue(shown, shown.contains("30.00元\n") && shown.contains(failed.substring(0, 4) + "-" + failed.substring(4)));
        dialog().findViewById(R.id.btn_dialog_rate_reach).performClick();
        assertTrue(waitFor(() -> text(rate, R.id.tv_rate_totalmoney).equals("0.00")));
        assertEquals("1", status(3));
        // Nothing left to withdraw leaves the button disabled.
        assertFalse(rate.findViewById(R.id.btn_write_off_submitStatus).isEnabled());
    }

    @Test
    public void c10_recordsFilteredByStatusAndAFailedOneWithdrawnAgain() {
        rate.findViewById(R.id.ll_rate_reach_record).performClick();
        RateReachActivity records = open(rate, RateReachActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_rate_reach);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));
        // The header shows 225.00, the same figure the month progress dialog showed in c9.
        assertEquals("225.00", text(records, R.id.tv_rate_reach_submit_money));

        records.findViewById(R.id.ll_rate_reach_forward).performClick();
        pick(5); // 提现失败
        // Wheel value 5 leaves a single month, whose row offers to withdraw again.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(waitFor(() -> screenText(list).contains("重新提现")));
        list.getChildAt(0).findViewById(R.id.btn_rate_reach_item_status).performClick();
        dialog().findViewById(R.id.btn_dialog_rate_reach).performClick();
        // Withdrawing it empties the filter's result, so the list shows its empty text instead of
        // a row.
        assertTrue(waitFor(() -> screenText(list).contains("暂无达标记录")));
        assertEquals("1", status(3));

        // A filter that finds nothing leaves none of the rows the last filter showed.
        records.findViewById(R.id.ll_rate_reach_forward).performClick();
        pick(0); // 全部
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));
        records.findViewById(R.id.ll_rate_reach_forward).performClick();
        pick(5);
        assertTrue(waitFor(() -> screenText(list).contains("暂无达标记录")));
    }

    @Test
    public void c8_ratePolicyPageClosesThroughTheBridge() throws Exception {
        rate.findViewById(R.id.ll_rate_preference_explan).performClick();
        RateExplainActivity explain = open(rate, RateExplainActivity.class);
        WebView web = explain.findViewById(R.id.pw_rate_explain);
        String html = page(shadowOf(web).getLastLoadedUrl());
        // The page names the account's shop and lists a tier row pairing 5000.00 with 30.00, the
        // same pair the records show for a month's tier reward.
        assertTrue(html, html.contains("南湖水果店") && html.contains("<td>5000.00 元</td><td>30.00 元</td>"));
        explain.findViewById(R.id.use_ask).performClick();
        String shared = sharedPage(explain);
        assertTrue(shared, shared.contains("<p>南湖商圈商户月交易额达标即可获得返现：</p>") && shared.contains("<td>5000.00 元</td><td>30.00 元</td>"));
        // The regex, in dotall mode, takes the argument of the last contact.clickAndroid('...')
        // call in the page, up to its first closing quote, and &quot; is unescaped so the message
        // is what the page's script would pass; calling the bridge with it finishes the screen.
        String message = html.replaceAll("(?s).*contact\\.clickAndroid\\('(.*?)'\\).*", "$1").replace("&quot;", "\"");
        ((RateExplainActivity.JCInterface) shadowOf(web).getJavascriptInterface("contact")).clickAndroid(message);
        assertTrue(explain.isFinishing());
    }
}
