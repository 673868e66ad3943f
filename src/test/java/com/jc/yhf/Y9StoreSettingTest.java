/*
 * Opens the store facility grid from the store detail screen, toggles rows and submits against the
 * stub server. One test checks the saved servetype, the result code and the detail text; the other
 * checks that unticking every saved facility is refused.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.YStoreSupport.row;
import static com.jc.yhf.YStoreSupport.storeDetail;
import static com.jc.yhf.YStoreSupport.tap;
import static com.jc.yhf.StartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jc.yhf.ui.self.StoreDetailActivity;
import com.jc.yhf.ui.self.StoreSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Y9: the store's facilities, chosen on a grid of nine and saved. */
@RunWith(RobolectricTestRunner.class)
public class Y9StoreSettingTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads what the stub server stored for shop 101, so the assertions see what the save sent
     * rather than what the screen shows.
     */
    private String servetype() {
        return server.record("shopinfo", "shopid", "101").get("servetype").getAsString();
    }

    /**
     * A row counts as chosen when its selected marker is VISIBLE.
     */
    private static boolean checked(RecyclerView grid, int position) {
        return row(grid, position).findViewById(R.id.iv_store_setting_selected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void y9_chosenFacilitiesAreSavedAndShownOnTheDetail() {
        StoreDetailActivity detail = storeDetail();
        detail.findViewById(R.id.tv_store_detail_setting_service).performClick();
        StoreSettingActivity setting = open(detail, StoreSettingActivity.class);
        RecyclerView grid = setting.findViewById(R.id.rv_store_setting_service);
        assertEquals(9, grid.getAdapter().getItemCount());
        assertTrue(checked(grid, 0));
        assertFalse(checked(grid, 5));

        // The record starts as 1,2,3; unticking position 0 and ticking position 5 gives 2,3,6, so
        // here position p stands for code p+1.
        tap(grid, 0, 0);
        tap(grid, 5, 0);
        assertFalse(checked(grid, 0));
        assertTrue(checked(grid, 5));
        setting.findViewById(R.id.btn_store_setting_submit).performClick();
        // The save goes through OkHttp, so the looper runs until the screen finishes before the
        // record and result code are read.
        assertTrue(waitFor(setting::isFinishing));
        assertEquals("2,3,6", servetype());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        // Robolectric does not pass the finished screen's result back to its caller, so the test
        // delivers RESULT_OK to the detail screen itself.
        shadowOf(detail).receiveResult(setting.getIntent(), Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> text(detail, R.id.tv_store_detail_setting_service).equals("微信支付、支付宝支付、停车场")));
    }

    @Test
    public void y9_noFacilityChosenIsRefused() {
        StoreDetailActivity detail = storeDetail();
        detail.findViewById(R.id.tv_store_detail_setting_service).performClick();
        StoreSettingActivity setting = open(detail, StoreSettingActivity.class);
        RecyclerView grid = setting.findViewById(R.id.rv_store_setting_service);
        // Unticks positions 0 to 2, the three saved codes, leaving nothing chosen.
        for (int i = 0; i < 3; i++) {
            tap(grid, i, 0);
        }
        setting.findViewById(R.id.btn_store_setting_submit).performClick();
        // Idles the main looper once so whatever the click posted runs before the toast is read.
        waitFor(() -> true);
        assertEquals("请至少选择一个配套服务", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
        assertEquals("1,2,3", servetype());
    }
}
