/*
 * Exercises the member management screen under Robolectric against a stub server that is started
 * before each test and stopped after it. Setup logs in, taps the home screen's member entry and
 * opens the member screen. Row data is read through the list's wrapped adapter. The first test
 * checks the totals and paging by join time. The second taps the spend, visit and join-time
 * headers and reads the order of names. Scrolling is driven by calling the list's scroll callbacks
 * and advancing the main looper's clock, so loading more needs no real waiting.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.MemberManaageActivity;
import com.jc.yhf.view.MyListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** M4: member totals and the paged member list, sorted by join time, spend or visits. */
@RunWith(RobolectricTestRunner.class)
public class M4MemberTest {

    private StubServer server;
    private MemberManaageActivity screen;
    private MyListView list;

    @Before
    public void setUp() throws Exception {
        // Started before login so that every request the screens make has a server to reach.
        server = startServer();
        HomeActivity home = loginToHome("zhangsan");
        home.findViewById(R.id.home_to_member).performClick();
        screen = open(home, MemberManaageActivity.class);
        list = screen.findViewById(R.id.listview);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The cast shows the list wraps its adapter for header or footer views. Unwrapping gives
     * member rows only, with no header or footer offset. It answers null until the screen sets an
     * adapter, and the waits below rely on that.
     */
    private ListAdapter rows() {
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The names of the rows shown, in order. */
    private String names() {
        StringBuilder out = new StringBuilder();
        // Each row view is built afresh with no convertView, so rows that are not laid out on
        // screen are read too.
        for (int i = 0; i < rows().getCount(); i++) {
            out.append(((TextView) rows().getView(i, null, list).findViewById(R.id.name)).getText()).append(' ');
        }
        return out.toString().trim();
    }

    /** Scrolls to the list's end, as the user does, and lets the 2 s load delay pass. */
    private void scrollToEnd() {
        // The outer adapter's count, header and footer included, is used so that first visible 0
        // with visible count equal to total count reports every item, the last one included, as
        // visible.
        int total = list.getAdapter().getCount();
        list.onScroll(list, 0, total, total);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void m4_countsAndPagedListByJoinTime() {
        // Page one holds 10 rows; the null check covers the time before the first response sets an
        // adapter.
        assertTrue(waitFor(() -> rows() != null && rows().getCount() == 10));
        assertTrue(waitFor(() -> ((TextView) screen.findViewById(R.id.member_count)).getText().equals("13")));
        assertEquals("1", ((TextView) screen.findViewById(R.id.member_addcount)).getText().toString());
        String first = screenText(rows().getView(0, null, list));
        // Days are whole days since member 19's attentiontime: elapsed milliseconds divided by
        // 86,400,000 and truncated, so 3.9 days gives 3.
        long days = (System.currentTimeMillis() - server.record("members", "id", "19").get("attentiontime").getAsLong()) / 86400000L;
        assertTrue(first, first.startsWith("唐先生\n￥5.5\n") && first.endsWith("1次\n" + days + "天\n"));
        assertEquals("唐先生 韩女士 谢先生 吴女士 宋女士 梁先生 林女士 周先生 高先生 刘女士", names());

        // One scroll loads the rest: the 10 rows of page one plus 3 more make the 13 the total
        // showed, appended after page one's last name.
        scrollToEnd();
        assertTrue(waitFor(() -> rows().getCount() == 13));
        assertTrue(names().endsWith("刘女士 罗女士 何先生 陈先生"));
        // A second scroll finds no more: the load-more footer leaves view and the count stays 13.
        scrollToEnd();
        assertTrue(waitFor(() -> list.findViewById(R.id.ll_load_more).getVisibility() != android.view.View.VISIBLE));
        assertEquals(13, rows().getCount());
    }

    @Test
    public void m4_columnTapSortsAscendingThenFlips() {
        assertTrue(waitFor(() -> rows() != null && rows().getCount() == 10));
        // A first tap on a column sorts ascending and a second tap on the same column reverses it.
        // Each check reads the start or end of the name list to see which order is shown.
        screen.findViewById(R.id.rl_money).performClick();
        assertTrue(waitFor(() -> names().endsWith("谢先生 何先生 林女士")));
        screen.findViewById(R.id.rl_money).performClick();
        assertTrue(waitFor(() -> names().startsWith("韩女士 罗女士 宋女士 林女士 何先生")));
        screen.findViewById(R.id.rl_count).performClick();
        assertTrue(waitFor(() -> names().endsWith("谢先生 林女士 何先生")));
        // Coming from the visit column, the first join-time tap gives the same leading order as
        // the initial load, and the second tap flips it.
        screen.findViewById(R.id.rl_time).performClick();
        assertTrue(waitFor(() -> names().startsWith("唐先生 韩女士")));
        screen.findViewById(R.id.rl_time).performClick();
        assertTrue(waitFor(() -> names().startsWith("陈先生 何先生 罗女士")));
    }
}
