/*
 * Drives the store detail screen's album list into the picture grid, and checks each change both
 * on screen and in the stub server's shoppics records for shop 101. setUp starts a fresh
 * StubServer for each test and tearDown stops it, so every count starts from the same data. The
 * first test adds two pictures, deletes one, and hands RESULT_OK back so the detail screen
 * re-reads its counters. The second test opens the other album, empties it, and checks that the
 * type "1" pictures are untouched.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.YStoreSupport.dialog;
import static com.jc.yhf.YStoreSupport.pick;
import static com.jc.yhf.YStoreSupport.picture;
import static com.jc.yhf.YStoreSupport.rows;
import static com.jc.yhf.YStoreSupport.screenTextOf;
import static com.jc.yhf.YStoreSupport.storeDetail;
import static com.jc.yhf.YStoreSupport.tap;
import static com.jc.yhf.StartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.self.StoreAmbientActivity;
import com.jc.yhf.ui.self.StoreDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Y13: the ambient and other pictures of the store: listed, uploaded, deleted. */
@RunWith(RobolectricTestRunner.class)
public class Y13StoreAmbientTest {

    /**
     * Gives each test an empty folder for the picture files handed to the picker; JUnit removes it
     * after the test.
     */
    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();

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
     * Counts the shoppics records whose shopid is "101" and whose types equals the argument; the
     * stub data gives 3 for "1" and 1 for "2".
     */
    private int stored(String types) {
        int n = 0;
        for (JsonObject p : server.records("shoppics")) {
            n += p.get("shopid").getAsString().equals("101") && p.get("types").getAsString().equals(types) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void y13_ambientPicturesAreUploadedAndDeleted() throws Exception {
        StoreDetailActivity detail = storeDetail();
        // Position 1 of the album list opens the grid titled as the ambient album; the second test
        // uses position 2 for the other album.
        tap(detail.findViewById(R.id.rv_store_detail_album), 1, 0);
        StoreAmbientActivity ambient = open(detail, StoreAmbientActivity.class);
        RecyclerView grid = ambient.findViewById(R.id.rv_store_ambient);
        assertEquals("商家环境", text(ambient, R.id.tltle));
        assertTrue(waitFor(() -> rows(grid) == 3));

        ambient.findViewById(R.id.tv_right).performClick();
        // Two new picture files go back as the picker's result, so the grid must grow from 3 to 5
        // rows, and the store must then hold 5 type "1" records.
        pick(ambient, picture(gallery.getRoot(), "a.jpg", 5000), picture(gallery.getRoot(), "b.jpg", 6000));
        assertTrue(waitFor(() -> rows(grid) == 5));
        assertEquals(5, stored("1"));

        // The record check below requires the first grid item to be picid 7001, so this step
        // depends on the grid keeping the server's order.
        tap(grid, 0, R.id.iv_store_ambient_item_delete);
        dialog().findViewById(R.id.ll_store_list_dialog_sure).performClick();
        assertTrue(waitFor(() -> rows(grid) == 4));
        assertNull(server.record("shoppics", "picid", "7001"));

        ambient.findViewById(R.id.text_close).performClick();
        // Robolectric does not pass results between activities by itself, so the test checks the
        // result code and then feeds it into the detail screen through receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(ambient).getResultCode());
        shadowOf(detail).receiveResult(ambient.getIntent(), Activity.RESULT_OK, null);
        // The counters must read 4 ambient (3 + 2 - 1) and still 1 other, showing the upload and
        // the delete touched only type "1".
        assertTrue(waitFor(() -> screenTextOf(detail).contains("环境\n4\n")));
        assertTrue(screenTextOf(detail).contains("其他\n1\n"));
    }

    @Test
    public void y13_otherPicturesAreTheirOwnAlbum() {
        StoreDetailActivity detail = storeDetail();
        tap(detail.findViewById(R.id.rv_store_detail_album), 2, 0);
        StoreAmbientActivity other = open(detail, StoreAmbientActivity.class);
        RecyclerView grid = other.findViewById(R.id.rv_store_ambient);
        assertEquals("其他图片", text(other, R.id.tltle));
        assertTrue(waitFor(() -> rows(grid) == 1));

        tap(grid, 0, R.id.iv_store_ambient_item_delete);
        dialog().findViewById(R.id.ll_store_list_dialog_sure).performClick();
        // Deleting the only picture leaves the empty-grid hint; the store counts then show type
        // "2" fell from 1 to 0 while type "1" kept its 3.
        assertTrue(waitFor(() -> screenTextOf(other).contains("暂无环境图片")));
        assertEquals(0, stored("2"));
        assertEquals(3, stored("1"));
    }
}
