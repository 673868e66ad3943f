/*
 * Checks that the store detail screen shows the record for shop 101, and that edits to the phone
 * and the description are saved back to that record. The phone is saved by the keyboard's done
 * action on its field. The description is saved through a dialog whose submit closes it and
 * updates the text on screen. stored reads a field straight from the stub's shopinfo record, so
 * each save is checked at the server; the second test shows that an empty description is refused
 * and the stored text kept.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.YStoreSupport.dialog;
import static com.jc.yhf.YStoreSupport.storeDetail;
import static com.jc.yhf.StartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jc.yhf.ui.self.StoreDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Y8: the store detail screen shows the shop and saves its phone and description. */
@RunWith(RobolectricTestRunner.class)
public class Y8StoreDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String stored(String field) {
        return server.record("shopinfo", "shopid", "101").get(field).getAsString();
    }

    @Test
    public void y8_detailShowsShopAndSavesPhoneAndDescription() {
        StoreDetailActivity detail = storeDetail();
        // The whole content view is flattened into one string so each expected piece can be found
        // with contains without knowing which view holds it; the counters appear as a label, a
        // newline, then the count.
        String screen = screenText(detail.findViewById(android.R.id.content));
        for (String shown : new String[]{"橙子生鲜总店", "生鲜果蔬 | 城东区", "城东农贸市场A区12号", "[0571-88886666]",
                "新鲜水果蔬菜，每日产地直供", "WIFI、微信支付、支付宝支付", "周一、周二、周三、周四、周五08:00-20:00",
                "商品\n3", "环境\n3", "其他\n1"}) {
            // The expected piece is also the assertion message, so a failure names the missing
            // text.
            assertTrue(shown, screen.contains(shown));
        }

        EditText phone = detail.findViewById(R.id.et_store_detail_phone);
        phone.setText("13912345678");
        // onEditorAction with IME_ACTION_DONE stands in for pressing done on the keyboard, which
        // is what triggers the phone save.
        phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(waitFor(() -> stored("phone").equals("13912345678")));

        detail.findViewById(R.id.tv_store_detail_descript).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.et_dialog_store_descript)).setText("新品上市，欢迎选购");
        edit.findViewById(R.id.btn_dialog_store_descript_submit).performClick();
        assertTrue(waitFor(() -> text(detail, R.id.tv_store_detail_descript).equals("新品上市，欢迎选购")));
        assertFalse(edit.isShowing());
        assertEquals("新品上市，欢迎选购", stored("companyremark"));
        // After the description save, the phone field still shows the new number and the stored
        // servetype is still 1,2,3, so the second update did not clear what it did not edit.
        assertEquals("13912345678", phone.getText().toString());
        assertEquals("1,2,3", stored("servetype"));
    }

    @Test
    public void y8_emptyDescriptionIsRefused() {
        StoreDetailActivity detail = storeDetail();
        detail.findViewById(R.id.tv_store_detail_descript).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.et_dialog_store_descript)).setText("");
        edit.findViewById(R.id.btn_dialog_store_descript_submit).performClick();
        waitFor(() -> true);
        // The refusal shows its message, leaves the dialog open, and keeps the stored description
        // at its original text.
        assertEquals("商家简介不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        assertEquals("新鲜水果蔬菜，每日产地直供", stored("companyremark"));
    }
}
