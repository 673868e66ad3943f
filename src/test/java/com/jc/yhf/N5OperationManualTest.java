/*
 * Tests the operation manual screen, reached through the notice tab's menu with fromMenu. It
 * checks the cards, each with a class name, a more link and three titles here. It also opens one
 * title's page in WebActivity and a whole class in AnswerMoreActivity. The tall screen qualifier
 * keeps every card laid out, so the full screen text can be compared as one string.
 */
package com.jc.yhf;

import static com.jc.yhf.N1N2NoticeTabTest.shownPage;
import static com.jc.yhf.N1N2NoticeTabTest.tap;
import static com.jc.yhf.N3N4AnswerCenterTest.fromMenu;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.jc.yhf.api.Api;
import com.jc.yhf.ui.other.AnswerMoreActivity;
import com.jc.yhf.ui.other.OperationManualActivity;
import com.jc.yhf.ui.other.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** N5: the operation manual's cards (class, titles), a title's page in WebActivity, a card's whole class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class N5OperationManualTest {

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
    public void n5_manualShowsClassCardsAndOpensPages() throws Exception {
        OperationManualActivity manual = fromMenu(loginToHome("zhangsan"), "运营手册", OperationManualActivity.class);
        View screen = manual.getWindow().getDecorView();
        assertEquals("返回\n运营手册\n新手入门\n更多 >\n收款操作指南\n查看营业明细\n门店收款码的使用\n"
                + "营销工具\n更多 >\n创建优惠券\n会员卡核销\n推广优惠券\n", screenText(screen));

        // A card title opens its notice by id; shownPage fetches that page from the server to
        // check the body.
        tap(screen, "门店收款码的使用");
        WebActivity web = open(manual, WebActivity.class);
        assertEquals(Api.baseUrl + "page/notice/noticeDetail.do?id=13",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(shownPage(web).contains("把门店收款码摆在收银台"));

        // Tapping the class name reaches its first clickable ancestor, which opens the class's
        // full list in AnswerMoreActivity.
        tap(screen, "营销工具");
        AnswerMoreActivity more = open(manual, AnswerMoreActivity.class);
        ListView list = more.findViewById(R.id.listview);
        // The full class holds the same 3 titles the card showed.
        assertTrue(waitFor(() -> list.getChildCount() == 3));
        assertEquals("返回\n营销工具\n创建优惠券\n>\n会员卡核销\n>\n推广优惠券\n>\n", screenText(more.getWindow().getDecorView()));
    }
}
