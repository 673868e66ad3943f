/*
 * Tests three parts of LoginActivity. The first is the image captcha that appears after a failed
 * password. The second is the agreement checkbox, which gates the login button and whose link
 * opens WebActivity. The third is the merchant application link, which opens
 * ShopAdmissionActivity. Captcha checks compare the bitmap on screen with the code the server
 * issued last, so each reload has to change both.
 */
package com.jc.yhf;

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
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.yhf.api.Api;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.login.LoginActivity;
import com.jc.yhf.ui.other.WebActivity;
import com.jc.yhf.ui.self.ShopAdmissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** S5: the image captcha; S6: the agreement; S7: the merchant application link (all on LoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class S5LoginScreenTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Bitmap shown(ImageView image) {
        // Null while no bitmap drawable is set, for example before the captcha answer arrives.
        Drawable d = image.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void s5_captchaLoadsReloadsOnTapAndIsChecked() {
        LoginActivity login = typeLogin("zhangsan", "wrong");
        ImageView image = login.findViewById(R.id.iv_image_code);
        assertTrue(waitFor(() -> shown(image) != null && server.lastCaptcha() != null));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_vcode).getVisibility());
        Bitmap first = shown(image);
        String firstCode = server.lastCaptcha();

        // the failed login and the screen's own captcha check may each have loaded one: wait for the tap's
        image.performClick();
        // Both the bitmap object and the server's last code must change, showing that this tap
        // fetched a new captcha.
        assertTrue(waitFor(() -> shown(image) != first && !firstCode.equals(server.lastCaptcha())));

        // A wrong captcha is refused (and a new one loads); the shown one, with the password, logs in.
        EditText typed = login.findViewById(R.id.et_imageCode);
        typed.setText("1111");
        ((EditText) login.findViewById(R.id.loginpassword)).setText("123456");
        // Kept so the wait below can see that the refused attempt caused a new captcha.
        String shownCode = server.lastCaptcha();
        login.findViewById(R.id.loginBtn).performClick();
        assertTrue(waitFor(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast())
                && !shownCode.equals(server.lastCaptcha())));
        // The server's latest code is the one now on screen, so typing it passes the check.
        typed.setText(server.lastCaptcha());
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // A successful login clears the server's captcha demand for the account.
        assertFalse(server.needsCaptcha("zhangsan"));
    }

    @Test
    public void s6_agreementBoxGatesLoginAndTheLinkOpensItsPage() throws Exception {
        // Built with no intent and no prior login, so the button starts disabled until the box is
        // checked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox box = login.findViewById(R.id.cb_login_agreement);
        View button = login.findViewById(R.id.loginBtn);
        assertFalse(button.isEnabled());
        box.performClick();
        assertTrue(button.isEnabled());
        box.performClick();
        assertFalse(button.isEnabled());

        login.findViewById(R.id.tv_login_agreement).performClick();
        WebActivity web = open(login, WebActivity.class);
        // Built on the current base URL, so the agreement page follows any domain switch.
        String url = Api.baseUrl + "/page/notice/noticeAgreement";
        assertEquals(url, web.getIntent().getStringExtra("web_url"));
        assertEquals("软件使用许可协议", ((TextView) web.findViewById(R.id.tltle)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // The page is there, as the web view would fetch it.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            // Only the prefix is checked, so a charset parameter may follow.
            assertTrue(page.header("Content-Type").startsWith("text/html"));
        }
    }

    @Test
    public void s7_merchantApplicationLinkOpensShopAdmission() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_shop_admission).performClick();
        ShopAdmissionActivity admission = open(login, ShopAdmissionActivity.class);
        assertEquals("新商户入驻", ((TextView) admission.findViewById(R.id.tltle)).getText().toString());
        // Closing finishes only the admission screen; the login screen underneath stays open.
        admission.findViewById(R.id.text_close).performClick();
        assertTrue(admission.isFinishing());
        assertFalse(login.isFinishing());
    }
}
