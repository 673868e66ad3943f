/*
 * Tests of shop 101's goods list, opened from the first album row of the store detail once its
 * three goods have loaded from a new stub server. Picture files of exact byte sizes are written to
 * a temporary folder and given to the screen through YStoreSupport.pick after tapping the title's
 * right button. The tests check the 200 KB edge: 204799 bytes is uploaded and becomes a new goods
 * row, while files of 204800 bytes or more are only counted in a too-large toast. Deletion goes
 * through a row's delete button and a confirm dialog, and each result is checked on both the
 * screen and the server records.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.YStoreSupport.dialog;
import static com.jc.yhf.YStoreSupport.pick;
import static com.jc.yhf.YStoreSupport.picture;
import static com.jc.yhf.YStoreSupport.row;
import static com.jc.yhf.YStoreSupport.rows;
import static com.jc.yhf.YStoreSupport.storeDetail;
import static com.jc.yhf.YStoreSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.self.StoreDetailActivity;
import com.jc.yhf.ui.self.StoreShopListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

/** Y11: the goods list: pictures uploaded as new goods (under 200 KB only), goods deleted. */
@RunWith(RobolectricTestRunner.class)
public class Y11StoreGoodsTest {

    /**
     * JUnit creates this folder before each test and deletes it after; it holds the picture files
     * that the pick returns.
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
     * Waiting for exactly three rows makes sure the list's own load is done before a test taps or
     * counts rows.
     */
    private StoreShopListActivity goodsList() {
        StoreDetailActivity detail = storeDetail();
        tap(detail.findViewById(R.id.rv_store_detail_album), 0, 0);
        StoreShopListActivity list = open(detail, StoreShopListActivity.class);
        assertTrue(waitFor(() -> rows(list.findViewById(R.id.rv_store_list)) == 3));
        return list;
    }

    @Test
    public void y11_picturesBecomeGoodsAndGoodsAreDeleted() throws Exception {
        StoreShopListActivity list = goodsList();
        RecyclerView goods = list.findViewById(R.id.rv_store_list);
        assertTrue(screenText(row(goods, 1)).startsWith("海南香蕉\n￥\n6\n"));

        list.findViewById(R.id.tv_right).performClick();
        // 200 * 1024 - 1 bytes is one under 200 KB and 200 * 1024 is 200 KB itself; only the first
        // is expected to upload, so a file of exactly 200 KB is refused.
        File small = picture(gallery.getRoot(), "small.jpg", 200 * 1024 - 1);
        pick(list, small, picture(gallery.getRoot(), "big.jpg", 200 * 1024));
        // Four rows means the three seeded goods plus one for the uploaded picture, added last and
        // named 待补充商品资料.
        assertTrue(waitFor(() -> rows(goods) == 4));
        assertEquals("您有1张图片文件过大，上传失败，请压缩后再试！", ShadowToast.getTextOfLatestToast());
        assertTrue(screenText(row(goods, 3)).startsWith("待补充商品资料\n"));
        // The new goods is the last stored record; its logos URL is fetched back from the server
        // and compared byte for byte with the file, which shows the picture arrived unchanged.
        List<JsonObject> stored = server.records("goods");
        JsonObject added = stored.get(stored.size() - 1);
        assertEquals("101", added.get("shopid").getAsString());
        try (InputStream in = new URL(added.get("logos").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(small.toPath()), in.readAllBytes());
        }

        // Row 1 is 海南香蕉, goodsid 5002 on the server; after the confirm, the row count goes back to
        // three and the record is gone.
        tap(goods, 1, R.id.ll_store_list_item_delete);
        dialog().findViewById(R.id.ll_store_list_dialog_sure).performClick();
        assertTrue(waitFor(() -> rows(goods) == 3));
        assertNull(server.record("goods", "goodsid", "5002"));
        assertTrue(screenText(goods).indexOf("海南香蕉") < 0);
    }

    @Test
    public void y11_onlyOversizedPicturesUploadNothing() throws Exception {
        StoreShopListActivity list = goodsList();
        list.findViewById(R.id.tv_right).performClick();
        // 300 KB and exactly 200 KB are both refused, so the toast counts two and nothing is
        // uploaded.
        pick(list, picture(gallery.getRoot(), "a.jpg", 300 * 1024), picture(gallery.getRoot(), "b.jpg", 200 * 1024));
        waitFor(() -> true);
        assertEquals("您有2张图片文件过大，上传失败，请压缩后再试！", ShadowToast.getTextOfLatestToast());
        // records("goods") gives four with nothing added, one more than the three rows this shop's
        // list shows, so an unchanged four means no new goods.
        assertEquals(4, server.records("goods").size());
    }
}
