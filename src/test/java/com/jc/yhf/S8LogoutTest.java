package com.jc.yhf;

import static com.jc.yhf.SessionTestSupport.endSession;
import static com.jc.yhf.SessionTestSupport.popup;
import static com.jc.yhf.SessionTestSupport.popupText;
import static com.jc.yhf.SessionTestSupport.settle;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.jc.yhf.api.Api;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.login.LoginActivity;
import com.jc.yhf.util.ShareUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import okhttp3.HttpUrl;
import stubserver.StubServer;

/** S8: log out from the My tab; S9: an HTTP 999 answer (the session ended on the server) logs out the same way. */
@RunWith(RobolectricTestRunner.class)
public class S8LogoutTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app is back on LoginActivity, the old screens gone, with nothing of the session left. */
    private void assertLoggedOut(HomeActivity home) {
        Intent next = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(home.isFinishing());
        waitFor(() -> true);
        Context app = RuntimeEnvironment.getApplication();
        assertNull(MApplication.currentUser);
        assertEquals(Api.CACHEURL, Api.baseUrl);
        assertEquals("", ShareUtil.getInstance(app).get_account());
        assertEquals("", ShareUtil.getInstance(app).get_password());
        assertNull(JPushInterface.getAlias());
        assertTrue(JPushInterface.isPushStopped(app));
        assertTrue(MApplication.cookieJar.getCookieStore().get(HttpUrl.parse(server.baseUrl())).isEmpty());
    }

    @Test
    public void s8_logoutFromMyTabEndsTheSessionAndReturnsToLogin() {
        HomeActivity home = loginToHome("zhangsan");
        // What the start's auto-login (SplashActivity) reads next time, until a logout clears it.
        assertEquals("zhangsan", ShareUtil.getInstance(home).get_account());
        assertEquals("123456", ShareUtil.getInstance(home).get_password());
        ShareUtil.getInstance(home).put_voice(false);
        home.findViewById(R.id.bt_my).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null);
        settle();
        home.findViewById(R.id.rl_five).performClick();
        assertEquals("确定退出登录吗?", popupText(R.id.tv_out_context));
        popup().getContentView().findViewById(R.id.submit_text).performClick();

        assertLoggedOut(home);
        assertFalse(server.hasSession("zhangsan"));
        // The voice switch is a setting of the phone, not of the session: it stays.
        assertFalse(ShareUtil.getInstance(home).get_voice());
    }

    @Test
    public void s9_anHttp999AnswerLogsOutThroughEitherCallback() throws Exception {
        // MyCallback: the My tab's profile request.
        HomeActivity home = loginToHome("zhangsan");
        settle();
        endSession(server);
        home.findViewById(R.id.bt_my).performClick();
        assertLoggedOut(home);

        // NormalCallBack: the notice tab's list.
        HomeActivity again = loginToHome("zhangsan");
        settle();
        endSession(server);
        again.findViewById(R.id.bt_notice).performClick();
        assertLoggedOut(again);
    }
}
