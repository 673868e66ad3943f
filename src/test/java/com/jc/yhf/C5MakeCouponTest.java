/*
 * Checks creating a coupon against a fresh stub server seeded with 25 coupon records. setUp logs
 * in, opens the coupon list, picks the type in the create dialog and opens the make screen. Each
 * setting row opens its own screen, the test fills it in, and returnResult hands the result back
 * to make before the next row is used. One test fills every setting and a cover, then previews
 * (saving a draft on the server), publishes and finds the coupon in the list. Two tests check the
 * refusal messages and that no record is added when a check fails.
 */
package com.jc.yhf;

import static com.jc.yhf.CouponTestSupport.page;
import static com.jc.yhf.CouponTestSupport.pick;
import static com.jc.yhf.CouponTestSupport.returnResult;
import static com.jc.yhf.CouponTestSupport.tapTile;
import static com.jc.yhf.CouponTestSupport.toast;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.home.CouponActivity;
import com.jc.yhf.ui.home.CouponDetailActivty;
import com.jc.yhf.ui.home.MakeCouponActivity;
import com.jc.yhf.ui.home.MakeCouponUseLimitActivity;
import com.jc.yhf.ui.home.MakeExplainActivity;
import com.jc.yhf.ui.home.MakeMoneySettingActivity;
import com.jc.yhf.ui.home.MakeReceiveLimitActivity;
import com.jc.yhf.ui.home.MakeTimeSettingActivity;
import com.jc.yhf.view.MyListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;

import stubserver.StubServer;

/** C5: a coupon made with its four setting screens and a cover, previewed (a draft) and published. */
@RunWith(RobolectricTestRunner.class)
public class C5MakeCouponTest {

    private StubServer server;
    private CouponActivity coupons;
    private MakeCouponActivity make;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        coupons = tapTile(loginToHome("zhangsan"), R.id.home_to_coupon, CouponActivity.class);
        coupons.findViewById(R.id.tv_coupon_create).performClick();
        // The create button shows a dialog. Its decor view holds the coupon-type options, and the
        // "generation" option is chosen before next is tapped.
        View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        types.findViewById(R.id.ll_make_coupon_dialog_generation).performClick();
        types.findViewById(R.id.btn_make_coupon_dialog_next).performClick();
        make = open(coupons, MakeCouponActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps a setting row on make and returns the screen that row starts.
     */
    private <T extends Activity> T setting(int row, Class<T> screen) {
        make.findViewById(row).performClick();
        return open(make, screen);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static void tapItem(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // getChildAt counts laid-out children, so the wait makes sure the item at position exists
        // before it is clicked.
        assertTrue(waitFor(() -> rv.getChildCount() > position));
        rv.getChildAt(position).performClick();
    }

    /** Money: 20 off 100; receive limit: 2 a day. */
    private void setMoneyAndReceiveLimit() {
        // Sets a minimum spend of 100 and a face value of 20.
        MakeMoneySettingActivity money = setting(R.id.tv_make_coupon_money, MakeMoneySettingActivity.class);
        type(money, R.id.et_money_setting_min_money, "100");
        type(money, R.id.et_money_setting_fixed_facavalue, "20");
        money.findViewById(R.id.btn_money_setting_confirm).performClick();
        // Returns the money screen's result to make before the next row is tapped.
        returnResult(make, money);
        MakeReceiveLimitActivity receive = setting(R.id.tv_make_coupon_receive_limit, MakeReceiveLimitActivity.class);
        // Sets a limit of 2, applied per day by the item at position 1.
        type(receive, R.id.et_make_receive_limit_num, "2");
        tapItem(receive, R.id.rv_recevice_limit, 1); // 每天
        receive.findViewById(R.id.btn_make_receive_limit_confirm).performClick();
        returnResult(make, receive);
    }

    @Test
    public void c5_madeWithSettingsAndCoverPreviewedPublishedThenListed() throws Exception {
        // The title confirms that the type chosen in setUp reached this screen.
        assertEquals("创建优惠券（代金券）", ((TextView) make.findViewById(R.id.tltle)).getText().toString());
        setMoneyAndReceiveLimit();
        MakeTimeSettingActivity time = setting(R.id.tv_make_coupon_time_setting, MakeTimeSettingActivity.class);
        tapItem(time, R.id.rv_make_time_setting_use_type, 1); // 每天 10:00-12:00
        time.findViewById(R.id.btn_make_time_setting_confirm).performClick();
        returnResult(make, time);
        MakeCouponUseLimitActivity use = setting(R.id.tv_make_coupon_uselimit, MakeCouponUseLimitActivity.class);
        // Opens the use-type picker; pick(1) chooses the option named in the comment.
        use.findViewById(R.id.tv_make_coupon_use_limit_type).performClick();
        pick(1); // 领取次日可用
        use.findViewById(R.id.btn_use_limit_confirm).performClick();
        returnResult(make, use);
        // After all four results return, each setting row reads "已设置".
        for (int row : new int[]{R.id.tv_make_coupon_money, R.id.tv_make_coupon_receive_limit,
                R.id.tv_make_coupon_time_setting, R.id.tv_make_coupon_uselimit}) {
            assertEquals("已设置", ((TextView) make.findViewById(row)).getText().toString());
        }

        make.findViewById(R.id.ll_make_coupon_upload).performClick();
        // The upload row starts a GET_CONTENT chooser, which is captured to answer with a result.
        Intent gallery = nextStarted(make);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A short byte array is written to a temp .png file to act as the chosen picture.
        File cover = File.createTempFile("cover", ".png");
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(cover.toPath(), picture);
        // Feeding the file URI back as the chooser result makes the screen upload it. getCOVER_PIC
        // then holds the URL it was stored at.
        shadowOf(make).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        assertTrue(waitFor(() -> !make.getCOVER_PIC().isEmpty()));
        // Reading the URL back must give exactly the bytes written, so the upload kept the content
        // unchanged.
        try (InputStream in = new URL(make.getCOVER_PIC()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }

        make.findViewById(R.id.use_ask).performClick();
        MakeExplainActivity explain = open(make, MakeExplainActivity.class);
        explain.findViewById(R.id.tv_make_coupon_explain).performClick();
        // The explain screen's link starts an activity whose data is a tel: URI.
        assertEquals(Uri.parse("tel:400-000-0000"), shadowOf(explain).getNextStartedActivity().getData());

        make.findViewById(R.id.tv_make_coupon_sync).performClick();
        // The sync row starts a web page whose web_url extra is fetched, and it must contain the
        // agreement title.
        assertTrue(page(nextStarted(make).getStringExtra("web_url")).contains("平台共享优惠协议"));

        type(make, R.id.et_make_coupon_name, "店庆满100减20券");
        type(make, R.id.et_make_coupon_sendNum, "100");
        // Preview needs a name and a send count besides the settings.
        make.findViewById(R.id.btn_make_coupon_preview).performClick();
        CouponDetailActivty preview = open(make, CouponDetailActivty.class);
        assertTrue(waitFor(() -> screenText(preview.getWindow().getDecorView()).contains("店庆满100减20券")));
        // The preview's bottom action bar is hidden, unlike a listed coupon's detail.
        assertEquals(View.GONE, preview.findViewById(R.id.ll_bottom).getVisibility());
        // Previewing also saves a record on the server, found by its name.
        JsonObject draft = server.record("coupons", "couname", "店庆满100减20券");
        // The saved record has cstatus "0", and its coupic is the uploaded cover URL.
        assertEquals("0", draft.get("cstatus").getAsString());
        assertEquals(make.getCOVER_PIC(), draft.get("coupic").getAsString());
        JsonObject rules = draft.getAsJsonObject("touser");
        // The five rule fields are joined into one string, so one assertion checks the receive
        // limit of 2 and the time setting's 10:00-12:00 window together.
        assertEquals("2 2 1 10:00 12:00", rules.get("isgetlimit").getAsString() + " " + rules.get("daygets").getAsString()
                + " " + rules.get("istimelimit").getAsString() + " " + rules.get("begintime").getAsString()
                + " " + rules.get("endtime").getAsString());

        make.findViewById(R.id.btn_make_coupon_release).performClick();
        // Publishing finishes the make screen once the server accepts.
        assertTrue(waitFor(make::isFinishing));
        coupons.findViewById(R.id.rl_in).performClick();
        MyListView list = coupons.findViewById(R.id.listview);
        // The new coupon heads the rl_in list, with none claimed yet.
        assertTrue(waitFor(() -> screenText(list).startsWith("店庆满100减20券")));
        assertTrue(screenText(list).contains("已领取0张"));
        list.getChildAt(0).findViewById(R.id.image).performClick();
        CouponDetailActivty detail = open(coupons, CouponDetailActivty.class);
        assertTrue(waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("代金券20.0元")));
        String shown = screenText(detail.getWindow().getDecorView());
        // %tF formats today as yyyy-MM-dd, the start date the validity line must show.
        String today = String.format("%tF", Calendar.getInstance());
        assertTrue(shown, shown.contains("有效期：" + today + "至"));
        assertTrue(shown, shown.contains("领取限制：每人限领2张"));
        assertTrue(shown, shown.contains("消费限制：单笔消费满100.0元"));
        assertTrue(shown, shown.contains("使用方式：领取次日可用"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void c5_checksRefuseEmptyFieldsAMinimumOverTheMaximumAndDatesOutOfOrder() {
        // The first check is the name: preview with an empty name is refused.
        make.findViewById(R.id.btn_make_coupon_preview).performClick();
        assertEquals("券名称不能为空", toast());
        type(make, R.id.et_make_coupon_name, "测试券");
        // With a name, publish is refused next for the missing money setting.
        make.findViewById(R.id.btn_make_coupon_release).performClick();
        assertEquals("金额未设置", toast());

        MakeMoneySettingActivity money = setting(R.id.tv_make_coupon_money, MakeMoneySettingActivity.class);
        // Confirming with no minimum spend is refused.
        money.findViewById(R.id.btn_money_setting_confirm).performClick();
        assertEquals("请输入最低消费金额", toast());
        type(money, R.id.et_money_setting_min_money, "100");
        money.findViewById(R.id.tv_money_setting_face_value_type).performClick();
        // Switches to a random face value, then gives a minimum of 30 over a maximum of 20, which
        // must be refused with the screen left open.
        pick(1); // 随机金额
        type(money, R.id.et_money_setting_random_min_facavalue, "30");
        type(money, R.id.et_money_setting_random_max_facavalue, "20");
        money.findViewById(R.id.btn_money_setting_confirm).performClick();
        assertEquals("随机券面额最低金额超过了上限金额", toast());
        assertFalse(money.isFinishing());

        MakeReceiveLimitActivity receive = setting(R.id.tv_make_coupon_receive_limit, MakeReceiveLimitActivity.class);
        // A limit of "0" is refused with the message shown.
        type(receive, R.id.et_make_receive_limit_num, "0");
        receive.findViewById(R.id.btn_make_receive_limit_confirm).performClick();
        assertEquals("限制次数不能小于零", toast());

        MakeTimeSettingActivity time = setting(R.id.tv_make_coupon_time_setting, MakeTimeSettingActivity.class);
        time.findViewById(R.id.tv_make_time_setting_send_start).performClick();
        // Picking next year as the send start puts it after the end, so confirm is refused and the
        // screen stays open.
        pick(Calendar.getInstance().get(Calendar.YEAR) + 1);
        time.findViewById(R.id.btn_make_time_setting_confirm).performClick();
        assertEquals("券发放开始时间不能大于结束时间", toast());
        assertFalse(time.isFinishing());
        // No failed check may save a record, so the count stays at the seeded 25.
        assertEquals(0, server.records("coupons").size() - 25);
    }

    @Test
    public void c5_publishBeforeTheTimeSettingIsRefusedAndStaysOpen() {
        // Money and receive limit are set, but the time setting is left untouched.
        setMoneyAndReceiveLimit();
        type(make, R.id.et_make_coupon_name, "无有效期券");
        type(make, R.id.et_make_coupon_sendNum, "10");
        make.findViewById(R.id.btn_make_coupon_release).performClick();
        // The refusal is awaited, since publishing goes through the server before the toast
        // appears.
        assertTrue(waitFor(() -> "券有效期有误".equals(toast())));
        assertFalse(make.isFinishing());
        // The refused publish adds no record, so the count stays 25.
        assertEquals(25, server.records("coupons").size());
    }
}
