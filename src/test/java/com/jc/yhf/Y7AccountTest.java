/*
 * Covers sub-account management: the list of two sub-accounts, editing one, the checks that refuse
 * a save, and the account's payment QR codes in the image viewer. accounts() opens the list from
 * the My tab and waits for two rows, and openAccount clicks a row by index and returns the detail
 * screen it starts. rows() flattens each row into name, masked phone, refund right and state, so
 * one string comparison checks the whole list before and after an edit. A successful save finishes
 * the detail screen and the list reloads, which the test checks both on screen and in the stub's
 * users records.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.Y1ProfileTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import com.jc.yhf.ui.bill.AccountDetailActivity;
import com.jc.yhf.ui.other.ImageViewPagerActivity;
import com.jc.yhf.ui.self.AccountManagerActivity;
import com.jc.yhf.ui.self.GatheringQrcodeActivity;
import com.jc.yhf.ui.self.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Y7: sub-accounts: the list, editing one (the list reloads), its payment QR codes and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class Y7AccountTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The rows as the list shows them: name, phone, refund right, state. */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(text(row, R.id.tv_name)).append(' ').append(text(row, R.id.tv_phone)).append(' ')
                    .append(text(row, R.id.tv_jurisdiction)).append(' ').append(text(row, R.id.tv_status)).append('\n');
        }
        return out.toString();
    }

    /**
     * The index counts among the attached children: 0 is the first sub-account and 1 the second,
     * in the order the server lists them.
     */
    private AccountDetailActivity openAccount(AccountManagerActivity accounts, int row) {
        RecyclerView list = accounts.findViewById(R.id.rv_account_manager);
        list.getChildAt(row).performClick();
        return open(accounts, AccountDetailActivity.class);
    }

    private AccountManagerActivity accounts() {
        MyFragment my = myTab("zhangsan");
        my.getView().findViewById(R.id.rl_account_manager).performClick();
        AccountManagerActivity accounts = open(my.getActivity(), AccountManagerActivity.class);
        RecyclerView list = accounts.findViewById(R.id.rv_account_manager);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        return accounts;
    }

    @Test
    public void y7_editingASubAccountShowsInTheReloadedList() {
        AccountManagerActivity accounts = accounts();
        RecyclerView list = accounts.findViewById(R.id.rv_account_manager);
        // Phones show their first three and last four digits around four stars; the third column
        // is the refund right and the last column the state.
        assertEquals("shouyin01 138****0005 否 有效\nshouyin02 138****0120 否 无效\n", rows(list));

        AccountDetailActivity detail = openAccount(accounts, 1);
        assertEquals("shouyin02", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("收银员小林", text(detail.getWindow().getDecorView(), R.id.et_tureName));
        assertEquals("早班", text(detail.getWindow().getDecorView(), R.id.et_remark));
        assertEquals("无效", text(detail.getWindow().getDecorView(), R.id.tv_status));
        SwitchCompat refund = detail.findViewById(R.id.sc_switch_compat);
        assertFalse(refund.isChecked());

        ((EditText) detail.findViewById(R.id.et_phone)).setText("13900000120");
        refund.setChecked(true);
        detail.findViewById(R.id.btn_update).performClick();
        // A successful save finishes the detail screen, so waiting for isFinishing also waits for
        // the server's reply before the toast is checked.
        assertTrue(waitFor(detail::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> rows(list).equals("shouyin01 138****0005 否 有效\nshouyin02 139****0120 是 无效\n")));
        // The stored phone is unmasked; the masking happens only in the list.
        assertEquals("13900000120", server.record("users", "userid", "shouyin02").get("uphone").getAsString());
    }

    @Test
    public void y7_editWithAnEmptyNameOrBadPhoneIsRefusedAndStaysOpen() {
        AccountDetailActivity detail = openAccount(accounts(), 0);
        EditText name = detail.findViewById(R.id.et_tureName);
        name.setText("");
        detail.findViewById(R.id.btn_update).performClick();
        assertTrue(waitFor(() -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast())));
        name.setText("小陈");
        ((EditText) detail.findViewById(R.id.et_phone)).setText("1380000");
        detail.findViewById(R.id.btn_update).performClick();
        assertTrue(waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(detail.isFinishing());
        // The stored username still holds its original value after both refusals, so neither
        // refused save changed the record.
        assertEquals("收银员小陈", server.record("users", "userid", "shouyin01").get("username").getAsString());
    }

    @Test
    public void y7_paymentCodesOfASubAccountOpenInTheImageViewer() {
        AccountDetailActivity detail = openAccount(accounts(), 1);
        detail.findViewById(R.id.rl_qrcode).performClick();
        GatheringQrcodeActivity codes = open(detail, GatheringQrcodeActivity.class);
        RecyclerView list = codes.findViewById(R.id.rv_qrcode);
        // The two payment codes are loaded for this sub-account and shown in the order the test
        // expects.
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertEquals("总店收银台", text(list.getChildAt(0), R.id.tv_payName));
        assertEquals("总店小程序", text(list.getChildAt(1), R.id.tv_payName));

        // Tapping the second code opens the viewer at index 1; the viewer's intent carries the
        // whole list and the current entry, which must equal element 1 of that list.
        list.getChildAt(1).performClick();
        ImageViewPagerActivity viewer = open(codes, ImageViewPagerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.vp_image_viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The page label is the 1-based index over the count, so index 1 of 2 shows 2/2 and page 0
        // shows 1/2.
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tv_image_view_page));
        assertEquals(viewer.getIntent().getStringArrayListExtra("ws_imagesee_arraylist").get(1),
                viewer.getIntent().getStringExtra("ws_imagesee_current"));
        pager.setCurrentItem(0);
        assertEquals("1/2", text(viewer.getWindow().getDecorView(), R.id.tv_image_view_page));
        // A tap on the image itself closes the viewer.
        pager.getChildAt(0).findViewById(R.id.ph_image_item).performClick();
        assertTrue(viewer.isFinishing());
    }
}
