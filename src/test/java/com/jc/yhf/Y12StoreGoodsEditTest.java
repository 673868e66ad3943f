/*
 * Tests of the goods edit screen, opened on the first goods of shop 101's list once its three rows
 * have loaded. The first test changes the name and current price, replaces the cover, deletes one
 * album picture, adds two and saves. It then checks record 5001 field by field and downloads each
 * new picture URL to compare its bytes with the file that was picked. The second test tries one
 * field rule per save, then fills the album to five with one oversized picture and checks that the
 * save is refused. The list field keeps the list screen so the first test can pass the edit result
 * back to it.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.YStoreSupport.pick;
import static com.jc.yhf.YStoreSupport.picture;
import static com.jc.yhf.YStoreSupport.rows;
import static com.jc.yhf.YStoreSupport.storeDetail;
import static com.jc.yhf.YStoreSupport.tap;
import static com.jc.yhf.StartTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.self.StoreDetailActivity;
import com.jc.yhf.ui.self.StoreShopListActivity;
import com.jc.yhf.ui.self.StroreEditActivity;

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

import stubserver.StubServer;

/** Y12: a goods item edited: name, prices, description, a new cover and album pictures. */
@RunWith(RobolectricTestRunner.class)
public class Y12StoreGoodsEditTest {

    /**
     * The URL form of goods 5001's seeded album pictures, filled with the server's port and a
     * letter; the first test expects seeded picture b to stay last in the album.
     */
    private static final String SEED = "http://127.0.0.1:%d/files/seed-goods-5001-%s.jpg";

    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();

    private StubServer server;
    /**
     * Set by editFirstGoods, and used after a save to hand the result back to the list.
     */
    private StoreShopListActivity list;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The goods list, then a tap on the first goods (红富士苹果, two album pictures). */
    private StroreEditActivity editFirstGoods() {
        StoreDetailActivity detail = storeDetail();
        tap(detail.findViewById(R.id.rv_store_detail_album), 0, 0);
        list = open(detail, StoreShopListActivity.class);
        assertTrue(waitFor(() -> rows(list.findViewById(R.id.rv_store_list)) == 3));
        tap(list.findViewById(R.id.rv_store_list), 0, 0);
        StroreEditActivity edit = open(list, StroreEditActivity.class);
        // Waiting for the name to read 红富士苹果 makes sure the goods details have arrived before
        // fields are read or typed over.
        assertTrue(waitFor(() -> text(edit, R.id.et_store_edit_name).equals("红富士苹果")));
        return edit;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Downloads a URL the server stored, so a test can compare the stored picture with the file it
     * picked.
     */
    private static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void y12_editedGoodsAreSavedWithNewCoverAndAlbum() throws Exception {
        StroreEditActivity edit = editFirstGoods();
        assertEquals("12.80", text(edit, R.id.et_store_edit_now_price));
        assertEquals("15.00", text(edit, R.id.et_store_edit_price));
        RecyclerView album = edit.findViewById(R.id.rv_store_edit_album);
        assertEquals(3, rows(album));

        type(edit, R.id.et_store_edit_name, "红富士苹果（特级）");
        type(edit, R.id.et_store_edit_now_price, "11.80");
        edit.findViewById(R.id.btn_store_edit_cover).performClick();
        File cover = picture(gallery.getRoot(), "cover.jpg", 1000);
        pick(edit, cover);
        tap(album, 0, R.id.ll_store_edit_album_del);
        // Tapping the picture in row 1 opens the pick for album additions, and the two files
        // picked next are added.
        tap(album, 1, R.id.iv_store_edit_album_img);
        File one = picture(gallery.getRoot(), "one.jpg", 2000);
        File two = picture(gallery.getRoot(), "two.jpg", 3000);
        pick(edit, one, two);
        // Three rows, less the deleted one, plus two picked, gives four.
        assertEquals(4, rows(album));

        edit.findViewById(R.id.tv_right).performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject goods = server.record("goods", "goodsid", "5001");
        assertEquals("红富士苹果（特级）", goods.get("name").getAsString());
        assertEquals("11.80", goods.get("prices").getAsString());
        // The original price was not typed over, so it stays 15.00.
        assertEquals("15.00", goods.get("oldprice").getAsString());
        assertArrayEquals(Files.readAllBytes(cover.toPath()), served(goods.get("logos").getAsString()));
        // picusr is a comma-separated list: the two new pictures come first, in the order they
        // were picked, and the seeded picture that was not deleted stays last with its seed URL
        // unchanged.
        String[] pics = goods.get("picusr").getAsString().split(",");
        assertEquals(3, pics.length);
        assertArrayEquals(Files.readAllBytes(one.toPath()), served(pics[0]));
        assertArrayEquals(Files.readAllBytes(two.toPath()), served(pics[1]));
        assertEquals(String.format(SEED, server.port(), "b"), pics[2]);

        // Returning the OK result to the list is expected to make it show the new name and price
        // in the row's text.
        shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> YStoreSupport.screenTextOf(list).contains("红富士苹果（特级）\n￥\n11.80")));
    }

    @Test
    public void y12_fieldRulesRefuseAndAlbumHoldsFive() throws Exception {
        StroreEditActivity edit = editFirstGoods();
        // Each row is name, current price, original price, description, then the toast expected.
        // For example, 16.00 against an original of 15.00 trips the rule that the current price
        // may not be higher, and 100000.00 trips the 99999.99 cap.
        String[][] cases = {
                {"", "11.80", "15.00", "脆甜", "请填写商品名称"},
                {"苹果", "", "15.00", "脆甜", "请填写商品现价"},
                {"苹果", "16.00", "15.00", "脆甜", "现价不可大于原价"},
                {"苹果", "100000.00", "", "脆甜", "金额不可大于99999.99"},
                {"苹果", "11.80", "15.00", "", "请填写商品描述"}};
        for (String[] c : cases) {
            type(edit, R.id.et_store_edit_name, c[0]);
            type(edit, R.id.et_store_edit_now_price, c[1]);
            type(edit, R.id.et_store_edit_price, c[2]);
            type(edit, R.id.et_store_edit_descript, c[3]);
            edit.findViewById(R.id.tv_right).performClick();
            // Running the looper once lets the click's toast be shown before it is read.
            waitFor(() -> true);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(edit.isFinishing());
        // No refused save reaches the server: the stored name is still the seeded one.
        assertEquals("红富士苹果", server.record("goods", "goodsid", "5001").get("name").getAsString());

        RecyclerView album = edit.findViewById(R.id.rv_store_edit_album);
        // Row 2's picture is tapped to add pictures; the first of the four files is 204800 bytes,
        // exactly 200 KB, and the rest are small.
        tap(album, 2, R.id.iv_store_edit_album_img);
        File[] four = new File[4];
        for (int i = 0; i < 4; i++) {
            four[i] = picture(gallery.getRoot(), i + ".jpg", i == 0 ? 204800 : 1000);
        }
        pick(edit, four);
        // Three rows plus four picked would make seven, but the album shows five, its most.
        assertEquals(5, rows(album));
        type(edit, R.id.et_store_edit_descript, "脆甜");
        edit.findViewById(R.id.tv_right).performClick();
        // Checked right after the click with no looper run, so the too-large toast for the one 200
        // KB picture is shown during the click itself, and the screen stays open.
        assertEquals("您有1张图片文件过大，上传失败，请压缩后再试！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
