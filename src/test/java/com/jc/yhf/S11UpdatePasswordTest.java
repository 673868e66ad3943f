/*
 * Changes the password of zhangsan through the SMS-code screen reached from the My tab, against a
 * stub server that records sent codes and stored passwords. openFromMyTab must run first: it opens
 * the screen, checks the shown phone number and requests a code, waiting until the stub holds it.
 * submit() fills the four fields and taps submit. popupText then reads the message from the popup
 * that appears. Tests check both the popup text and the password stored on the stub afterwards.
 */
package com.jc.yhf;

import static com.jc.yhf.SessionTestSupport.popup;
import static com.jc.yhf.SessionTestSupport.popupText;
import static com.jc.yhf.SessionTestSupport.settle;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.typeLogin;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.UpdatePasswordActivity;
import com.jc.yhf.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** S11: change the password with an SMS code (My tab, rl_four, UpdatePasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class S11UpdatePasswordTest {

    /**
     * The number shown for zhangsan, and the key under which the stub keeps the last SMS code.
     */
    private static final String PHONE = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UpdatePasswordActivity openFromMyTab() {
        HomeActivity home = loginToHome("zhangsan");
        home.findViewById(R.id.bt_my).performClick();
        // The My tab's fragment, tagged "3", must be attached and settled before rl_four can be
        // tapped.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null);
        settle();
        home.findViewById(R.id.rl_four).performClick();
        UpdatePasswordActivity screen = open(home, UpdatePasswordActivity.class);
        assertEquals(PHONE, ((TextView) screen.findViewById(R.id.phone)).getText().toString());
        screen.findViewById(R.id.get_code).performClick();
        assertTrue(waitFor(() -> server.lastSmsCode(PHONE) != null));
        return screen;
    }

    /** Fills the four fields and taps submit. */
    private static void submit(UpdatePasswordActivity screen, String code, String old, String pw, String again) {
        ((EditText) screen.findViewById(R.id.code)).setText(code);
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(pw);
        ((EditText) screen.findViewById(R.id.new_password_affirm)).setText(again);
        screen.findViewById(R.id.submit).performClick();
        // Settling after the click lets the reply's popup appear before the caller reads it.
        settle();
    }

    @Test
    public void s11_smsCodeAndOldPasswordChangeThePasswordForTheNextLogin() {
        UpdatePasswordActivity screen = openFromMyTab();
        submit(screen, server.lastSmsCode(PHONE), "123456", "654321", "654321");
        assertEquals("密码修改成功，请重新登录", popupText(R.id.hint));
        popup().getContentView().findViewById(R.id.close_text).performClick();
        // Closing the success popup sends the user to login and finishes this screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("654321", server.record("users", "userid", "zhangsan").get("password").getAsString());

        // The new password now logs in to home, while the old one is refused and brings up the
        // captcha row.
        assertEquals(HomeActivity.class.getName(),
                nextStarted(typeLogin("zhangsan", "654321")).getComponent().getClassName());
        LoginActivity refused = typeLogin("zhangsan", "123456");
        View captchaRow = refused.findViewById(R.id.ll_login_vcode);
        assertTrue(waitFor(() -> captchaRow.getVisibility() == View.VISIBLE));
    }

    @Test
    public void s11_emptyMismatchedOrWrongFieldsAreRefused() {
        UpdatePasswordActivity screen = openFromMyTab();
        String code = server.lastSmsCode(PHONE);
        // Picks a code that differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        String wrongCode = code.equals("000000") ? "111111" : "000000";
        // Each row is code, old password, new password, confirmation and the expected popup text.
        // The first five cases use the screen's own string resources, the last two the server's
        // messages.
        String[][] cases = {
                {"", "123456", "1", "1", screen.getString(R.string.please_input_code)},
                {code, "", "1", "1", screen.getString(R.string.please_input_old_password)},
                {code, "123456", "", "1", screen.getString(R.string.please_input_new_password)},
                {code, "123456", "1", "", screen.getString(R.string.please_input_confirm_new_password)},
                {code, "123456", "1", "2", screen.getString(R.string.password_unlike)},
                {wrongCode, "123456", "1", "1", "验证码错误"},
                {code, "654321", "1", "1", "原密码错误"},
        };
        for (String[] c : cases) {
            submit(screen, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], popupText(R.id.tv_one_line_hint));
            // Dismissing the popup matters, so the next case's popupText reads a new popup.
            popup().dismiss();
        }
        // No refused case changed the stored password.
        assertEquals("123456", server.record("users", "userid", "zhangsan").get("password").getAsString());
    }
}
