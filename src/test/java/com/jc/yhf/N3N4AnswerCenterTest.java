/*
 * Tests the Q&A center reached from the notice tab's menu, one problem class's list, and keyword
 * search over notices, all against a stub server. The tall screen qualifier lets every row lay out
 * at once, so a whole screen's text can be compared as one string. fromMenu is shared with the
 * manual test: it opens the tab's popup menu, taps an item by its text, and waits until the
 * started screen's list has rows laid out.
 */
package com.jc.yhf;

import static com.jc.yhf.N1N2NoticeTabTest.noticeTab;
import static com.jc.yhf.N1N2NoticeTabTest.tap;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.jc.yhf.api.Api;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.SearchNoticeActivity;
import com.jc.yhf.ui.other.AnswerCenterActivity;
import com.jc.yhf.ui.other.AnswerMoreActivity;
import com.jc.yhf.ui.other.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** N3: the Q&A center (common problems, classes) and one class's notices; N4: keyword search from it (a tall screen shows whole lists). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class N3N4AnswerCenterTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the notice tab's top-right menu and taps the item; answers the screen it starts, its list loaded. */
    static <T extends Activity> T fromMenu(HomeActivity home, String item, Class<T> screen) {
        noticeTab(home).findViewById(R.id.rl_toolbar_right).performClick();
        // The menu is a PopupWindow; Robolectric keeps the latest one shown, and the item is found
        // in its content view by text.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
        T shown = open(home, screen);
        ListView list = shown.findViewById(R.id.listview);
        // Requiring laid-out children as well as adapter data means row views exist for the text
        // checks that follow.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        return shown;
    }

    private static SearchNoticeActivity search(AnswerCenterActivity center, String word) {
        ((EditText) center.findViewById(R.id.edit_text)).setText(word);
        center.findViewById(R.id.search).performClick();
        SearchNoticeActivity found = open(center, SearchNoticeActivity.class);
        waitFor(() -> true);
        return found;
    }

    @Test
    public void n3_answerCenterShowsCommonProblemsAndOneClassesNotices() throws Exception {
        HomeActivity home = loginToHome("zhangsan");
        AnswerCenterActivity center = fromMenu(home, "问答中心", AnswerCenterActivity.class);
        assertEquals("返回\n问答中心\n[请输入要查找的问题]\n常见问题\n1、顾客付款成功但未到账怎么办\n2、如何给顾客退款\n"
                + "3、结算款什么时候到账\n收款问题\n>\n结算问题\n>\n账户问题\n>\n", screenText(center.getWindow().getDecorView()));

        // Tapping a class entry opens AnswerMoreActivity, which lists that class's 2 notices.
        tap(center.getWindow().getDecorView(), "结算问题");
        AnswerMoreActivity more = open(center, AnswerMoreActivity.class);
        ListView list = more.findViewById(R.id.listview);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertEquals("返回\n结算问题\n结算款什么时候到账\n>\n结算金额与收款金额不一致\n>\n",
                screenText(more.getWindow().getDecorView()));
        tap(list, "结算金额与收款金额不一致");
        WebActivity web = open(more, WebActivity.class);
        // The second notice in the class is id 8, and the server's page for it carries its body
        // text.
        assertEquals(Api.baseUrl + "page/notice/noticeDetail.do?id=8",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(N1N2NoticeTabTest.shownPage(web).contains("结算金额为收款金额扣除手续费后的金额"));
    }

    @Test
    public void n4_keywordSearchListsNoticesMatchingTitleOrBody() {
        HomeActivity home = loginToHome("zhangsan");
        AnswerCenterActivity center = fromMenu(home, "问答中心", AnswerCenterActivity.class);
        // 付款 is in one title (id 5) and in three bodies (ids 2, 11, 13); newest first
        SearchNoticeActivity found = search(center, "付款");
        // Four rows come back: the 1 title match plus the 3 body matches.
        assertEquals("返回\n搜索结果\n顾客付款成功但未到账怎么办\n收款码使用说明\n收款操作指南\n门店收款码的使用\n",
                screenText(found.getWindow().getDecorView()));
        // This row is id 11, one of the body matches, and tapping it opens its detail page.
        tap(found.findViewById(R.id.listview), "收款操作指南");
        WebActivity web = open(found, WebActivity.class);
        assertEquals(Api.baseUrl + "page/notice/noticeDetail.do?id=11",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void n4_emptyKeywordIsRefusedAndNoMatchShowsNoData() {
        HomeActivity home = loginToHome("zhangsan");
        AnswerCenterActivity center = fromMenu(home, "问答中心", AnswerCenterActivity.class);
        // With an empty keyword the search is refused on the spot: a toast, and no screen is
        // started.
        center.findViewById(R.id.search).performClick();
        waitFor(() -> true);
        assertEquals("请输入查找内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(center).getNextStartedActivity());
        // A keyword with no match still opens the results screen, which then shows its no-data
        // text.
        assertEquals("返回\n搜索结果\n还没有数据哦\n", screenText(search(center, "转账").getWindow().getDecorView()));
    }
}
