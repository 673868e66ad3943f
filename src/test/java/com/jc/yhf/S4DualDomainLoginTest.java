/*
 * Covers login for accounts on both platforms. After the password, NewLoginDialog offers the new
 * or old entrance, and NewEntranceDialog then asks for an SMS code. The test reads that code back
 * from the server for the account's phone. The cached "switchOldNew" records the chosen entrance,
 * "1" for new and "2" for old in these assertions. The last test switches platform from the My tab
 * and checks that the next login skips the dialogs. pass() advances virtual time for the resend
 * countdown.
 */
package com.jc.yhf;

import static com.jc.yhf.SessionTestSupport.dialog;
import static com.jc.yhf.SessionTestSupport.popup;
import static com.jc.yhf.SessionTestSupport.popupText;
import static com.jc.yhf.SessionTestSupport.settle;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.typeLogin;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.login.LoginActivity;
import com.jc.yhf.util.BaseCacheUtil;
import com.jc.yhf.util.NewEntranceDialog;
import com.jc.yhf.util.NewLoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** S4: a dual-domain account logs in through the entrance dialogs with an SMS code; S10: switch platform. */
@RunWith(RobolectricTestRunner.class)
public class S4DualDomainLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void pass(long ms) {
        // Moves the main looper's clock forward and runs every task due within that span, with no
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Asks for the SMS code in the entrance dialog, types it as read on the phone and confirms. */
    private void confirmSms(NewEntranceDialog entrance, String phone) {
        entrance.tv_send_code.performClick();
        // A code recorded by the server and a disabled button together show that the request went
        // out and the countdown began.
        assertTrue(waitFor(() -> server.lastSmsCode(phone) != null && !entrance.tv_send_code.isEnabled()));
        entrance.mobile_code.setText(server.lastSmsCode(phone));
        entrance.gologin.performClick();
    }

    @Test
    public void s4_newEntranceWithSmsCodeLogsInToHome() {
        LoginActivity login = typeLogin("zhaoliu", "123456");
        NewLoginDialog chooser = dialog(NewLoginDialog.class);
        chooser.findViewById(R.id.new_login_title).performClick();
        NewEntranceDialog entrance = dialog(NewEntranceDialog.class);
        assertFalse(chooser.isShowing());
        assertEquals("新版入口登录", entrance.tv_title.getText().toString());
        // The phone is masked to its first three and last four digits: 13700000004 shows as
        // 137****0004.
        assertEquals("137****0004", entrance.usphone.getText().toString());
        assertEquals("1", BaseCacheUtil.getString(login, "switchOldNew"));

        entrance.tv_send_code.performClick();
        assertTrue(waitFor(() -> server.lastSmsCode("13700000004") != null && !entrance.tv_send_code.isEnabled()));
        // The first label, at 60, uses different wording from the later ticks, as the check one
        // second later shows.
        assertEquals("60秒后重新发送", entrance.tv_send_code.getText().toString());
        pass(1000);
        assertEquals("59秒后重新获取", entrance.tv_send_code.getText().toString());
        // After 60 seconds in all, the countdown ends and the button is enabled again with its
        // first label.
        pass(59_000);
        assertTrue(entrance.tv_send_code.isEnabled());
        assertEquals("发送验证码", entrance.tv_send_code.getText().toString());

        entrance.mobile_code.setText(server.lastSmsCode("13700000004"));
        entrance.gologin.performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertFalse(entrance.isShowing());
        assertTrue(server.hasSession("zhaoliu"));
    }

    @Test
    public void s4_entranceSwitchEmptyPhoneEmptyAndWrongCodes() throws Exception {
        // sunqi's new entrance has no phone: the chooser stays, and switching to it shows no number.
        LoginActivity login = typeLogin("sunqi", "123456");
        NewLoginDialog chooser = dialog(NewLoginDialog.class);
        chooser.findViewById(R.id.new_login_title).performClick();
        waitFor(() -> true);
        // Picking the new entrance for an account without a phone leaves the chooser open.
        assertTrue(chooser.isShowing());
        chooser.findViewById(R.id.old_login_title).performClick();
        NewEntranceDialog entrance = dialog(NewEntranceDialog.class);
        assertEquals("旧版入口登录", entrance.tv_title.getText().toString());
        assertEquals("139****0006", entrance.usphone.getText().toString());

        // tv_oldlogin toggles between the two entrances inside the dialog, changing the title, the
        // shown phone and the cached choice together.
        entrance.tv_oldlogin.performClick();
        assertEquals("新版入口登录", entrance.tv_title.getText().toString());
        assertEquals("", entrance.usphone.getText().toString());
        assertEquals("1", BaseCacheUtil.getString(login, "switchOldNew"));
        entrance.tv_send_code.performClick();
        // Asking for a code while no phone is shown gives a toast asking for the mobile number.
        assertTrue(waitFor(() -> login.getString(R.string.please_print_mobile).equals(ShadowToast.getTextOfLatestToast())));

        entrance.tv_oldlogin.performClick();
        assertEquals("139****0006", entrance.usphone.getText().toString());
        assertEquals("2", BaseCacheUtil.getString(login, "switchOldNew"));
        entrance.gologin.performClick();
        // Confirming with the code field empty gets its own toast and no login.
        assertEquals(login.getString(R.string.please_print_mobile_code), ShadowToast.getTextOfLatestToast());

        // A wrong code is refused and brings the dialog's own image captcha.
        entrance.tv_send_code.performClick();
        assertTrue(waitFor(() -> server.lastSmsCode("13900000006") != null));
        // Types a code sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        entrance.mobile_code.setText(server.lastSmsCode("13900000006").equals("000000") ? "111111" : "000000");
        Thread.sleep(1000); // the confirm button ignores a second tap within a second
        entrance.gologin.performClick();
        // The dialog's captcha row is visible and its image holds a bitmap once the captcha
        // request has answered.
        assertTrue(waitFor(() -> entrance.lin_img_code.getVisibility() == View.VISIBLE
                && ((BitmapDrawable) entrance.get_img_code.getDrawable()).getBitmap() != null));
        settle();
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(entrance.isShowing());
        // S5: a tap on the dialog's captcha loads a new one.
        Bitmap first = ((BitmapDrawable) entrance.get_img_code.getDrawable()).getBitmap();
        entrance.get_img_code.performClick();
        // Compared by identity, since a reload sets a new Bitmap object.
        assertTrue(waitFor(() -> ((BitmapDrawable) entrance.get_img_code.getDrawable()).getBitmap() != first));
        assertFalse(server.hasSession("sunqi"));
    }

    @Test
    public void s10_switchPlatformLogsOutAndTheNextLoginEntersTheOtherOne() {
        LoginActivity login = typeLogin("zhaoliu", "123456");
        dialog(NewLoginDialog.class).findViewById(R.id.new_login_title).performClick();
        confirmSms(dialog(NewEntranceDialog.class), "13700000004");
        HomeActivity home = open(login, HomeActivity.class);
        home.findViewById(R.id.bt_my).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null);
        settle();
        home.findViewById(R.id.rl_out_login).performClick();
        // For an account logged in on the new platform, the logout row offers a switch to the old
        // one.
        assertEquals("您当前登录的为新版平台，确认切换登录旧版平台?", popupText(R.id.tv_out_context));
        popup().getContentView().findViewById(R.id.submit_text).performClick();

        LoginActivity again = open(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        // The key is the account plus "_isoldout"; "0" here, with switchOldNew at "2", sends the
        // next login to the old platform.
        assertEquals("0", BaseCacheUtil.getString(again, "zhaoliu_isoldout"));
        assertEquals("2", BaseCacheUtil.getString(again, "switchOldNew"));
        // The account name stays filled in on the login screen after the switch.
        assertEquals("zhaoliu", ((EditText) again.findViewById(R.id.loginPhone)).getText().toString());

        // The next password login goes straight to the old platform, with no entrance dialog.
        ((EditText) again.findViewById(R.id.loginpassword)).setText("123456");
        again.findViewById(R.id.cb_login_agreement).performClick();
        // Clearing the recorded dialogs makes getLatestDialog reflect only what this login shows.
        ShadowDialog.reset();
        again.findViewById(R.id.loginBtn).performClick();
        HomeActivity oldHome = open(again, HomeActivity.class);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewEntranceDialog);
        assertTrue(server.hasSession("zhaoliu"));
        // After the old-platform login has used the flag, it is empty again.
        assertEquals("", BaseCacheUtil.getString(oldHome, "zhaoliu_isoldout"));
    }
}
