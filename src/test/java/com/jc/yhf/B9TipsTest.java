package com.jc.yhf;

import static com.jc.yhf.B1TurnoverTest.text;
import static com.jc.yhf.B2FiltrateTest.tap;
import static com.jc.yhf.B2FiltrateTest.tapped;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jc.yhf.ui.bill.RefundFailureActivity;
import com.jc.yhf.ui.home.MoneyInputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** B9: the amount screen's tips icon opens the tips page, which closes. */
@RunWith(RobolectricTestRunner.class)
public class B9TipsTest {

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

    @Test
    public void b9_tipsIconOpensTheTipsPage() {
        MoneyInputActivity input = open(tapped(loginToHome("zhangsan"), R.id.home_top_receipt), MoneyInputActivity.class);
        RefundFailureActivity tips = open(tapped(input, R.id.iv_money_input_tips), RefundFailureActivity.class);
        assertEquals("温馨小贴士", text(tips.findViewById(android.R.id.content), R.id.tltle));
        tap(tips, R.id.text_close);
        assertTrue(tips.isFinishing());
    }
}
