/*
 * Tests the home screen's notice tab against a stub server. It covers the first page newest first,
 * pull-to-refresh, a notice opened in WebActivity, a failed load, and the share icon. Expected
 * titles and rows are computed from the server's own notice records, so the checks follow whatever
 * the server holds. The static helpers find and tap a view by its text, fetch the page a WebView
 * loaded, and switch to the notice tab. The answer-center and manual test classes reuse them.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jc.yhf.api.Api;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.NoticeBean;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.other.WebActivity;
import com.jc.yhf.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

/** N1: the notice tab's list (newest page), refresh, a notice's page in WebActivity; N2: its share icon. */
@RunWith(RobolectricTestRunner.class)
public class N1N2NoticeTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the clickable view holding (or being) the text shown under root. */
    static void tap(View root, String text) {
        // The text is searched for depth first, then parents are climbed until one has a click
        // listener, since a row's text view is often not the clickable view itself.
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        // contentEquals compares the shown CharSequence by its characters, so only a whole-text
        // match counts, styled or not.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Children are visited in layout order, so when the same text appears twice the first one
        // found wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page WebActivity was opened on and loaded, as the server serves it. */
    static String shownPage(WebActivity web) throws Exception {
        // Robolectric's WebView renders nothing, so the last URL it was asked to load is fetched
        // again from the running server over plain HTTP.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()).openConnection();
        // For status 400 and up the body is on the error stream, and getInputStream would throw.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The \A delimiter makes next() return the whole stream as one token, so the result is
            // the status code, a space, then the full body.
            return c.getResponseCode() + " " + new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static View noticeTab(HomeActivity home) {
        // The tab's fragment is found by tag "2" only after the click has added it, so the wait
        // comes before getView.
        home.findViewById(R.id.bt_notice).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("2") != null);
        return home.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void n1_noticeTabListsNewestPageRefreshesAndOpensNoticePage() throws Exception {
        HomeActivity home = loginToHome("zhangsan");
        View tab = noticeTab(home);
        RecyclerView list = tab.findViewById(R.id.recylerview);
        SwipeRefreshLayout srl = tab.findViewById(R.id.srl_notify);
        BaseAdapter<NoticeBean.dataBean> adapter = (BaseAdapter<NoticeBean.dataBean>) list.getAdapter();
        // Page one as the server should send it: all notices sorted by relsdate, newest first, cut
        // to the first 10 titles.
        List<JsonObject> newest = server.records("notices");
        newest.sort(Comparator.comparingLong((JsonObject n) -> n.get("relsdate").getAsLong()).reversed());
        List<String> page1 = new ArrayList<>();
        for (JsonObject n : newest.subList(0, 10)) {
            page1.add(n.get("ntitle").getAsString());
        }
        // More than 10 notices must exist, or the cut would not test paging.
        assertTrue(newest.size() > 10);
        // Waiting for both data and the spinner to stop means the adapter holds the whole page
        // before it is compared.
        assertTrue(waitFor(() -> !adapter.getData().isEmpty() && !srl.isRefreshing()));
        List<String> shown = new ArrayList<>();
        for (NoticeBean.dataBean b : adapter.getData()) {
            shown.add(b.getNtitle());
        }
        assertEquals(page1, shown);
        JsonObject first = newest.get(0);
        // A row shows title, class name and brief release date, one per line.
        assertEquals(first.get("ntitle").getAsString() + "\n" + first.get("classifyname").getAsString() + "\n"
                        + DateUtil.stampToDateBrief(first.get("relsdate").getAsLong()) + "\n",
                screenText(list.findViewHolderForAdapterPosition(0).itemView));

        // pull to refresh: the list is emptied and page 1 loads again
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field read
        // above is opened and called as a pull would call it.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // Right after the call the spinner is on and the old rows are already gone, before the
        // reload answers.
        assertTrue(srl.isRefreshing());
        assertTrue(adapter.getData().isEmpty());
        assertTrue(waitFor(() -> !srl.isRefreshing()));
        assertEquals(10, adapter.getData().size());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebActivity web = open(home, WebActivity.class);
        assertEquals("详情", ((TextView) web.findViewById(R.id.tltle)).getText().toString());
        // The detail URL is the API base plus the notice's id, and the server's page for it must
        // carry both the title and the body.
        assertEquals(Api.baseUrl + "page/notice/noticeDetail.do?id=" + first.get("id").getAsString(),
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        String page = shownPage(web);
        assertTrue(page, page.startsWith("200 ") && page.contains(first.get("ntitle").getAsString())
                && page.contains(first.get("ncontent").getAsString()));
    }

    @Test
    public void n1_failedLoadShowsNoNoticesAndToast() {
        HomeActivity home = loginToHome("zhangsan");
        // Stopping the server after login but before the tab opens makes the notice request fail.
        server.stop();
        View tab = noticeTab(home);
        SwipeRefreshLayout srl = tab.findViewById(R.id.srl_notify);
        assertTrue(waitFor(() -> !srl.isRefreshing()));
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertTrue(screenText(tab).contains("暂无通知数据"));
    }

    @Test
    public void n2_moreIconSharesToSystemShareSheet() {
        HomeActivity home = loginToHome("zhangsan");
        noticeTab(home).findViewById(R.id.use_ask).performClick();
        Intent chooser = nextStarted(home);
        // The share icon starts a chooser titled with the app's name around an ACTION_SEND
        // plain-text intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(home.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // the tab shares a fresh ShareBean: no subject, no text
        assertFalse(send.hasExtra(Intent.EXTRA_SUBJECT));
        // getStringExtra gives null for an absent extra, so "" shows the text extra is set but
        // empty.
        assertEquals("", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
