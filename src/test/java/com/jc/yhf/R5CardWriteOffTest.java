/*
 * Drives member-card write-off from a QR scan through to the result screen, against a stub server
 * whose stored use counts are read back after each use. Scans skip the camera: a decoded URL
 * carrying ucid and qrcodesymbo is fed straight into the ZXingView. The scanner's controller is
 * kept for the whole test, so its lifecycle can be paused while a card screen covers it and
 * resumed when that screen goes away. Helpers read the card list's adapter data to see which items
 * are selected, and read the stub's records to check remaining uses.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.core.qrcode_zxing.ZXingView;
import com.jc.yhf.bean.UseWriteOffCardItemBean;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.QRWriteoffActivity;
import com.jc.yhf.ui.home.UseWriteOffCardActivity;
import com.jc.yhf.ui.home.WriteOffSuccessFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** R5: member-card write-off: scan the card's QR, pick items by the card's rule, use, result, continue or home. */
@RunWith(RobolectricTestRunner.class)
public class R5CardWriteOffTest {

    private StubServer server;
    /**
     * Kept as a controller, not an activity, so card() and back() can drive its pause, stop,
     * restart and resume.
     */
    private ActivityController<QRWriteoffActivity> scanner;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Camera permission is granted before the scanner is built, because the scanner is created
        // next in this same setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = loginToHome("zhangsan");
        // The top bill tile on home starts the scanner, and the recorded intent builds it.
        home.findViewById(R.id.home_top_bill).performClick();
        scanner = Robolectric.buildActivity(QRWriteoffActivity.class, nextStarted(home)).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean scan(String ucid, String token) {
        ZXingView camera = scanner.get().findViewById(R.id.zv_writeoff);
        // Returns deliverDecodedText's boolean, which callers assert is true whether or not the
        // card is then accepted.
        return camera.deliverDecodedText("https://m.example.com/card?ucid=" + ucid + "&qrcodesymbo=" + token);
    }

    /** Scans the card's QR and opens the card screen with its items loaded. */
    private UseWriteOffCardActivity card(String ucid, String token) {
        assertTrue(scan(ucid, token));
        UseWriteOffCardActivity card = open(scanner.get(), UseWriteOffCardActivity.class);
        // Waits until the card's items have loaded and the first row is bound, so tap() can click
        // it straight away.
        assertTrue(waitFor(() -> items(card).size() > 0 && list(card).findViewHolderForAdapterPosition(0) != null));
        scanner.pause().stop(); // the card screen covers the scanner
        return card;
    }

    /** The screens above the scanner have closed: it shows again. */
    private void back() {
        scanner.restart().resume();
    }

    private static RecyclerView list(UseWriteOffCardActivity card) {
        return card.findViewById(R.id.rv_use_write_off_card_project);
    }

    @SuppressWarnings("unchecked")
    private static List<UseWriteOffCardItemBean> items(UseWriteOffCardActivity card) {
        // getAdapter only gives the base adapter type, hence the unchecked cast to reach the item
        // list.
        return ((BaseQuickAdapter<UseWriteOffCardItemBean, ?>) list(card).getAdapter()).getData();
    }

    /**
     * Positions are tapped in the order given, and that order matters where a pick rule drops the
     * oldest pick. Each row is scrolled into view first so it has a view holder to click.
     */
    private static void tap(UseWriteOffCardActivity card, int... positions) {
        for (int p : positions) {
            list(card).scrollToPosition(p);
            assertTrue(waitFor(() -> list(card).findViewHolderForAdapterPosition(p) != null));
            list(card).findViewHolderForAdapterPosition(p).itemView.performClick();
        }
    }

    /**
     * Returns the proids of selected items in list order, not in the order they were tapped.
     */
    private static List<Integer> picked(UseWriteOffCardActivity card) {
        List<Integer> ids = new ArrayList<>();
        for (UseWriteOffCardItemBean item : items(card)) {
            if (item.isSelected()) {
                ids.add(item.getProid());
            }
        }
        return ids;
    }

    /**
     * Reads surplustimes from the stub's cardprojects record, which is the server-side count left
     * after a use.
     */
    private int left(int proid) {
        return server.record("cardprojects", "proid", String.valueOf(proid)).get("surplustimes").getAsInt();
    }

    @Test
    public void r5_scanPickUseThenContinueScanning() {
        UseWriteOffCardActivity card = card("8001", "QR8001A");
        assertEquals("洗车年卡", text(card, R.id.tv_use_write_off_card_name));
        assertEquals("13600000011", text(card, R.id.tv_use_write_off_card_user));
        tap(card, 0, 2, 3, 1); // at most 2 (lower): the oldest pick goes; 精洗 has no uses left
        assertEquals(Arrays.asList(103, 104), picked(card));
        card.findViewById(R.id.btn_use_write_off_card_use).performClick();
        WriteOffSuccessFullActivity result = open(card, WriteOffSuccessFullActivity.class);
        assertEquals("使用成功", text(result, R.id.tv_use_write_off_successfull_status));
        // Each picked item loses one use on the server, while 101, which was not picked, keeps its
        // 5.
        assertEquals(1, left(103));
        assertEquals(0, left(104));
        assertEquals(5, left(101));

        // Continue only closes the result screen. The scanner then comes back, and the same token
        // is refused because its use has consumed it.
        result.findViewById(R.id.btn_write_off_continue).performClick();
        assertTrue(result.isFinishing());
        back();
        assertTrue(scan("8001", "QR8001A"));
        assertTrue(waitFor(() -> "二维码已失效，请刷新会员卡二维码".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void r5_pickRulesForeignCardAndATokenUsedMeanwhile() {
        ZXingView camera = scanner.get().findViewById(R.id.zv_writeoff);
        assertTrue(camera.deliverDecodedText("https://m.example.com/pay?id=1")); // no card marks: nothing sent
        // Moves the main looper's clock on 2 seconds before the next scan, as at 295.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(scan("9001", "QR9001A"));
        // Card 9001 is unknown to the stub, so it ends in a toast and no card screen opens.
        assertTrue(waitFor(() -> "会员卡不存在".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // scanning again after 2 s

        UseWriteOffCardActivity single = card("8002", "QR8002A");
        // The scanner is brought back before tapping, so that further scans can follow while this
        // screen stays open.
        back();
        tap(single, 0, 0, 1); // single use: a tap only selects
        assertEquals(Arrays.asList(201, 202), picked(single));
        UseWriteOffCardActivity again = card("8002", "QR8002A"); // the same QR, still unused (a second till)
        back();
        UseWriteOffCardActivity none = card("8004", "QR8004A");
        // On card 8004 a tap on row 0 leaves nothing picked, so using it is refused with 请选择项目.
        tap(none, 0);
        none.findViewById(R.id.btn_use_write_off_card_use).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        back();
        UseWriteOffCardActivity unlimited = card("8003", "QR8003A");
        // Three taps on an unlimited card's single row still leave 301 picked exactly once.
        tap(unlimited, 0, 0, 0);
        assertEquals(Arrays.asList(301), picked(unlimited));

        single.findViewById(R.id.btn_use_write_off_card_use).performClick();
        open(single, WriteOffSuccessFullActivity.class);
        // The first screen's use goes through and takes 201 down to 2.
        assertEquals(2, left(201));
        tap(again, 0);
        again.findViewById(R.id.btn_use_write_off_card_use).performClick();
        // The second screen opened from the same token reaches a result screen marked as failed,
        // and 201 keeps 2, so the token is charged only once.
        WriteOffSuccessFullActivity failed = open(again, WriteOffSuccessFullActivity.class);
        assertEquals("使用失败", text(failed, R.id.tltle));
        assertEquals("二维码已失效，请刷新会员卡二维码", text(failed, R.id.tv_use_write_off_successfull_status));
        assertEquals(2, left(201));
        // Going home closes both the result screen and the scanner underneath it.
        failed.findViewById(R.id.btn_write_off_gotohome).performClick();
        assertTrue(failed.isFinishing());
        assertTrue(scanner.get().isFinishing());
    }
}
