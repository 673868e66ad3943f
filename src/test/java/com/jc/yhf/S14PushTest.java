/*
 * Drives push handling end to end. Each test first logs in through the shared helpers against a
 * fresh local StubServer, which setUp starts and tearDown stops. Notifications are then injected
 * as broadcasts to the app's own package, carrying the JSON extra and alert text. Assertions read
 * the alias JPushInterface reports, the texts SpeechSynthesizer records as spoken, and the
 * activity the receiver starts.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.iflytek.cloud.SpeechSynthesizer;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.WriteOffDetailActivity;
import com.jc.yhf.ui.other.VideoActivity;
import com.jc.yhf.util.ShareUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

/** S14: the push alias set at login; a payment push spoken or not by the voice switch; a write-off push opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class S14PushTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so one test's sessions never carry over to the next.
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The push service delivers a notification to the app, as a broadcast for the receiver the manifest declares. */
    private static void push(String action, String extra, String alert) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers. In the extra, extras.type selects
        // the handling: "1" is a payment and "2" is a write-off in these tests.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra).putExtra(JPushInterface.EXTRA_ALERT, alert));
        // Advances the main looper by 600 ms of virtual time, so the receiver and any work it
        // posts run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Sets the voice switch on the My tab's voice screen (VideoActivity). */
    private static void voice(HomeActivity home, boolean on) {
        home.findViewById(R.id.bt_my).performClick();
        // The My tab's fragment is added under tag "3" once the bottom button switches to it.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null);
        home.findViewById(R.id.rl_switch).performClick();
        SwitchCompat box = open(home, VideoActivity.class).findViewById(R.id.sc_switch_compat);
        // Setting the opposite value first makes the second call a real change, so the switch's
        // listener fires and stores the setting even if it already held the wanted value.
        box.setChecked(!on);
        box.setChecked(on);
        assertEquals(on, ShareUtil.getInstance(home).get_voice());
    }

    @Test
    public void s14_loginSetsTheShopAliasAndAPaymentPushIsSpoken() {
        HomeActivity home = loginToHome("zhangsan");
        // The test name ties this alias to the shop; for the owner account it is "101".
        assertEquals("101", JPushInterface.getAlias());
        assertFalse(JPushInterface.isPushStopped(home));
        voice(home, true);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"extras\":{\"type\":\"1\"}}", "收款58.00元");
        assertTrue(waitFor(() -> SpeechSynthesizer.getSpokenTexts().contains("收款58.00元")));
    }

    @Test
    public void s14_aPaymentPushIsSilentWithVoiceOff() throws Exception {
        // A restricted account (ismain "1") is addressed by its user id.
        HomeActivity home = loginToHome("shouyin01");
        assertEquals("5", JPushInterface.getAlias());
        voice(home, false);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"extras\":{\"type\":\"1\"}}", "收款12.00元");
        Thread.sleep(500); // as long as the spoken push above takes, and more
        assertFalse(SpeechSynthesizer.getSpokenTexts().contains("收款12.00元"));
    }

    @Test
    public void s14_openingAWriteOffPushShowsItsDetail() {
        loginToHome("zhangsan");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"extras\":{\"type\":\"2\",\"data\":{\"orderId\":\"C202600001\"}}}", "核销成功");
        // The receiver starts the detail screen itself, so the start is recorded on the
        // application rather than on an activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WriteOffDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("C202600001", opened.getStringExtra("weite_off_infoid"));
        // The push carries no counter name, and the extra is then an empty string rather than
        // missing.
        assertEquals("", opened.getStringExtra("weite_off_counname"));
        // NEW_TASK is needed because the start comes from a non-activity context.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        WriteOffDetailActivity detail = Robolectric.buildActivity(WriteOffDetailActivity.class, opened).setup().get();
        TextView order = detail.findViewById(R.id.tv_transaction_ordernum);
        // The order number is filled in by a request made after the screen is created, so it is
        // awaited before the amount is read.
        assertTrue(waitFor(() -> order.getText().toString().equals("C202600001")));
        assertEquals("￥58.00", ((TextView) detail.findViewById(R.id.tv_transaction_money)).getText().toString());
    }
}
