/*
 * Exercises the outcomes of the password login against the local server. A normal account reaches
 * HomeActivity with its first tab shown. An account that must change its password first gets a
 * popup. Another account moves the app to its own domain, and a wrong password brings the captcha
 * row. typeLogin fills the form and taps login; nextStarted gives the intent LoginActivity starts
 * next.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.typeLogin;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jc.yhf.api.Api;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.fragment.HomeFragment;
import com.jc.yhf.ui.login.LoginActivity;
import com.jc.yhf.util.BaseCacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** S3: log in with account and password at LoginActivity, behind the signature check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class S3LoginTest {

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
    public void s3_account2LogsInAndEndsOnHome() {
        LoginActivity login = typeLogin("zhangsan", "123456");
        Intent home = nextStarted(login);
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(server.hasSession("zhangsan"));
        // currentUser is filled from the login answer, so its user id matches the typed account.
        assertEquals("zhangsan", MApplication.currentUser.getData().getUserid());

        HomeActivity shell = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The first tab's fragment is added under tag "0" and may appear only after setup returns,
        // hence the wait.
        waitFor(() -> shell.getSupportFragmentManager().findFragmentByTag("0") != null);
        Fragment first = shell.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(first instanceof HomeFragment);
        assertTrue(first.isVisible());
    }

    @Test
    public void s3_account0ShowsTheChangePasswordPopup() {
        LoginActivity login = typeLogin("wangwu", "123456");
        // This account is stopped at a popup on the login screen; it gets no next activity and no
        // session.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView hint = popup.getContentView().findViewById(R.id.tv_one_line_hint);
        assertEquals(login.getString(R.string.login_error_update_password), hint.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!server.hasSession("wangwu"));
    }

    @Test
    public void s3_account1SwitchesToTheAccountDomainThenHome() {
        LoginActivity login = typeLogin("lisi", "123456");
        Intent home = nextStarted(login);
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        String appdomain = server.record("users", "userid", "lisi").get("appdomain").getAsString();
        assertEquals("http://" + appdomain + "/", Api.baseUrl);
        assertTrue(server.hasSession("lisi"));
    }

    @Test
    public void s3_failureWithAccount3ShowsTheCaptchaRow() {
        LoginActivity login = typeLogin("zhangsan", "wrong");
        View row = login.findViewById(R.id.ll_login_vcode);
        assertTrue(waitFor(() -> row.getVisibility() == View.VISIBLE && server.lastCaptcha() != null));
        // Once the captcha row shows, the cache key "errorthree" holds "3".
        assertEquals("3", BaseCacheUtil.getString(login, "errorthree"));
        assertTrue(server.needsCaptcha("zhangsan"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
