/*
 * Checks the coupon screens against a fresh stub server. Before each test, setUp logs in as
 * zhangsan and opens the coupon list. list and name read rows through the adapter, and popup
 * fetches the latest PopupWindow from the application shadow. c1 checks the counters and pages
 * both list tabs to their ends. c2 checks a coupon's detail text, and c3 checks the promotion
 * page's link, QR image, copy and save. c4 takes coupons off the shelf from a row and from the
 * detail, then tries once more on a coupon already taken off.
 */
package com.jc.yhf;

import static com.jc.yhf.CouponTestSupport.later;
import static com.jc.yhf.CouponTestSupport.tapTile;
import static com.jc.yhf.CouponTestSupport.toast;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jc.yhf.ui.home.CouponActivity;
import com.jc.yhf.ui.home.CouponDetailActivty;
import com.jc.yhf.ui.home.CouponSpreadActivty;
import com.jc.yhf.view.MyListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** C1-C4: the coupon lists with their totals and paging, a coupon's detail, its promotion, taking it off the shelf. */
@RunWith(RobolectricTestRunner.class)
public class C1C4CouponListTest {

    private StubServer server;
    /**
     * Reopened in setUp for every test; each test starts from the first list tab.
     */
    private CouponActivity coupons;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        coupons = tapTile(loginToHome("zhangsan"), R.id.home_to_coupon, CouponActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MyListView list() {
        return coupons.findViewById(R.id.listview);
    }

    private String name(int row) {
        ListAdapter a = list().getAdapter();
        // Passing a null convertView makes the adapter build a fresh row view. That lets rows not
        // laid out on screen, such as row 11, be read.
        return ((TextView) a.getView(row, null, list()).findViewById(R.id.name)).getText().toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void c1_totalsAndBothListsPageToTheirEnd() {
        // The list size and the total counter are awaited together, so both the list and the
        // counters have loaded before the other counters are read.
        assertTrue(waitFor(() -> list().getAdapter() != null && list().getAdapter().getCount() == 10 + 1
                && ((TextView) coupons.findViewById(R.id.coupon_allcount)).getText().toString().equals("23")));
        assertEquals("8", ((TextView) coupons.findViewById(R.id.coupon_getcount)).getText().toString());
        assertEquals("3", ((TextView) coupons.findViewById(R.id.coupon_docount)).getText().toString());
        assertEquals("年货节满300减50券", name(0));
        // onLoad is called directly instead of scrolling. The second page brings 2 more rows, for
        // 12 plus the footer.
        coupons.onLoad();
        later(1000);
        assertTrue(waitFor(() -> list().getAdapter().getCount() == 12 + 1));
        assertEquals("满100减10元代金券", name(11));
        // A third load finds no more rows. The page number is awaited as 2, then the unchanged
        // count shows nothing was appended.
        coupons.onLoad();
        later(1000);
        assertTrue(waitFor(() -> coupons.getPage() == 2));
        assertEquals(12 + 1, list().getAdapter().getCount());

        // rl_out switches to the other list, which reloads from its first page of 10.
        coupons.findViewById(R.id.rl_out).performClick();
        assertTrue(waitFor(() -> name(0).equals("年终满500减80券")));
        assertEquals(10 + 1, list().getAdapter().getCount());
        // That list's second page adds a single row, 11 in all.
        coupons.onLoad();
        later(1000);
        assertTrue(waitFor(() -> list().getAdapter().getCount() == 11 + 1));
        assertEquals("国庆满100减15券", name(10));
    }

    @Test
    public void c2_rowOpensDetailWithItsRules() {
        assertTrue(waitFor(() -> list().getChildCount() > 0));
        // Tapping the row's image, not the row itself, opens the detail.
        list().getChildAt(0).findViewById(R.id.image).performClick();
        CouponDetailActivty detail = open(coupons, CouponDetailActivty.class);
        // Waits until the name appears, so the rest of the detail has loaded before the whole
        // window's text is captured.
        assertTrue(waitFor(() -> screenText(detail.findViewById(R.id.li_data).getRootView()).contains("年货节满300减50券")));
        String shown = screenText(detail.getWindow().getDecorView());
        // Passing shown as the message prints the full screen text when a piece is missing.
        assertTrue(shown, shown.contains("代金券50.0元"));
        assertTrue(shown, shown.contains("领取限制：每人限领1张"));
        assertTrue(shown, shown.contains("消费限制：单笔消费满300.0元"));
        assertTrue(shown, shown.contains("适用门店：部分门店可用"));
        assertTrue(shown, shown.contains("使用方式：领取次日可用"));
        // The bottom action bar shows for a listed coupon. C5's preview expects it hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void c3_promoteShowsLinkAndQrCopiesAndSavesTheQr() throws Exception {
        assertTrue(waitFor(() -> list().getChildCount() > 0));
        list().getChildAt(0).findViewById(R.id.generalize_btn).performClick();
        CouponSpreadActivty spread = open(coupons, CouponSpreadActivty.class);
        // The first row is coupon 12, so its promotion link is built from the stub server's base
        // URL and that id.
        String link = server.baseUrl() + "coupon/get/12";
        assertTrue(waitFor(() -> screenText(spread.getWindow().getDecorView()).contains(link)));
        assertTrue(screenText(spread.getWindow().getDecorView()).contains("代金券50元"));
        // Fetches the QR image straight from the stub server to check it is a 240-pixel-wide PNG.
        HttpURLConnection qr = (HttpURLConnection) new URL(server.baseUrl() + "coupon/qrcode/12.png").openConnection();
        assertEquals("image/png", qr.getContentType());
        assertEquals(240, ImageIO.read(qr.getInputStream()).getWidth());

        spread.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) spread.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getText().toString());
        assertEquals("链接已复制", toast());

        // The permission is granted before the long press so that saving can write the file.
        shadowOf(spread.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        spread.findViewById(R.id.qrcode).performLongClick();
        // The shadow hands back the popup menu, and its listener is called directly with the save
        // item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.set));
        String saved = toast();
        assertTrue(saved, saved.startsWith("图片已保存至"));
        // The toast ends with the saved path, and the file must be non-empty.
        assertTrue(new File(saved.substring("图片已保存至".length())).length() > 0);
    }

    @Test
    public void c4_offShelfFromRowAndFromDetail() {
        assertTrue(waitFor(() -> list().getChildCount() > 0));
        list().getChildAt(0).findViewById(R.id.out_btn).performClick();
        PopupWindow popup = popup();
        // Confirming in the popup sends the off-shelf request for coupon 12.
        popup.getContentView().findViewById(R.id.submit_text).performClick();
        assertTrue(waitFor(() -> !popup.isShowing()));
        assertEquals("下架成功", toast());
        // The server record's cstatus becomes "5".
        assertEquals("5", server.record("coupons", "id", "12").get("cstatus").getAsString());
        // The list reloads without coupon 12, so the next coupon moves to the top.
        assertEquals("满40减8元新客券", name(0));

        // The new top row is coupon 11, taken off this time from its detail screen.
        list().getChildAt(0).findViewById(R.id.image).performClick();
        CouponDetailActivty detail = open(coupons, CouponDetailActivty.class);
        assertTrue(waitFor(() -> screenText(detail.getWindow().getDecorView()).contains("满40减8元新客券")));
        detail.findViewById(R.id.out_btn).performClick();
        PopupWindow confirm = popup();
        confirm.getContentView().findViewById(R.id.submit_text).performClick();
        assertTrue(waitFor(() -> !confirm.isShowing()));
        assertEquals("5", server.record("coupons", "id", "11").get("cstatus").getAsString());
        // taken off twice: the server refuses, the popup says so and stays
        confirm.showAtLocation(detail.getWindow().getDecorView(), 0, 0, 0);
        confirm.getContentView().findViewById(R.id.submit_text).performClick();
        // The server refuses, and the screen shows a new popup, so the latest popup is no longer
        // confirm.
        assertTrue(waitFor(() -> popup() != confirm));
        assertTrue(screenText(popup().getContentView()).contains("该券不在发放中"));
    }
}
