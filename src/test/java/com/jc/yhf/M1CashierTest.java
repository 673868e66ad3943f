/*
 * Covers the cashier screens of a shop account: the list as a grid whose first tile adds a
 * cashier, filtering by name or phone, deleting through a popup, the three-page add flow and
 * editing one cashier, each checked against the stub server's cashiers table. The list screen is
 * built from the intent the home tile started and kept in list, so a test can pause and resume it
 * and see it reload after another screen saved. Grids are measured and laid out before a row is
 * read, since a RecyclerView binds its rows in layout. A cashier account is refused both
 * management tiles.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.SecretaryActivity;
import com.jc.yhf.ui.home.SecretaryAddActivity;
import com.jc.yhf.ui.home.UpdateSecretaryActivity;
import com.jc.yhf.ui.home.fragment.AddSecrFragment;
import com.jc.yhf.ui.home.fragment.FillSecrFragment;
import com.jc.yhf.ui.home.fragment.WchatSecrFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** M1-M3: the cashier list (filter, delete), adding a cashier in three pages, editing one. */
@RunWith(RobolectricTestRunner.class)
public class M1CashierTest {

    private StubServer server;
    /**
     * Kept as a controller rather than the activity so a test can pause and resume the list after
     * the add or edit screen finishes, after which the list shows the change.
     */
    private ActivityController<SecretaryActivity> list;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in as zhangsan, taps the home tile and waits for the grid (the add tile and the shop's cashiers). */
    private SecretaryActivity openList(int tiles) {
        HomeActivity home = loginToHome("zhangsan");
        home.findViewById(R.id.home_to_secretary).performClick();
        list = Robolectric.buildActivity(SecretaryActivity.class, nextStarted(home)).setup();
        // The count includes the add tile, so 4 means the add tile and three cashiers.
        assertTrue(waitFor(() -> tiles(list.get()) == tiles));
        return list.get();
    }

    private static int tiles(SecretaryActivity s) {
        RecyclerView rv = s.findViewById(R.id.recylerview);
        // -1 while no adapter is set lets waitFor keep polling instead of failing on null.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View tile(SecretaryActivity s, int position) {
        RecyclerView rv = s.findViewById(R.id.recylerview);
        // Measuring and laying out the list in a 1000 by 2000 box binds its rows; without it
        // findViewHolderForAdapterPosition returns null for rows never laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // null when no popup has been shown, so waitFor can poll until one appears.
        return p == null ? null : p.getContentView();
    }

    @Test
    public void m1_listFiltersAndDeletes() {
        SecretaryActivity s = openList(4);
        assertEquals("添加收银员\n王小明\n李小红\n赵大勇\n", screenText(s.findViewById(R.id.recylerview)));

        ((EditText) s.findViewById(R.id.edit_name)).setText("小");
        s.findViewById(R.id.text_select).performClick();
        // The name filter "小" keeps the two cashiers whose names contain it, plus the add tile.
        assertTrue(waitFor(() -> tiles(s) == 3));
        ((EditText) s.findViewById(R.id.edit_name)).setText("");
        ((EditText) s.findViewById(R.id.edit_phone)).setText("138");
        s.findViewById(R.id.text_select).performClick();
        // Clearing the name and filtering by phone 138 leaves one cashier and the add tile.
        assertTrue(waitFor(() -> tiles(s) == 2));
        assertEquals("添加收银员\n赵大勇\n", screenText(s.findViewById(R.id.recylerview)));

        tile(s, 1).findViewById(R.id.delete).performClick();
        View popup = popup();
        assertTrue(screenText(popup).contains("[赵大勇]"));
        popup.findViewById(R.id.submit_text).performClick();
        assertTrue(waitFor(() -> tiles(s) == 1));
        // The popup names the cashier to delete; confirming removes the server's record with id 3,
        // that cashier's.
        assertEquals(null, server.record("cashiers", "id", "3"));
    }

    /** The first fragment of this type the add screen's pager holds, its view laid out. */
    private static View page(SecretaryAddActivity add, Class<?> type) {
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Failing here makes a missing page fail the test with the fragment type's name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Ticks the table at position in a grid of table check boxes, once its tables have loaded. */
    private static void tick(View form, int position) {
        RecyclerView rv = form.findViewById(R.id.recylerview);
        // The table grid fills after its load; all four tables must be there before one is ticked.
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check_btn).performClick();
    }

    private static void type(View form, String no, String name, String phone) {
        ((EditText) form.findViewById(R.id.jsstaffno)).setText(no);
        ((EditText) form.findViewById(R.id.jsstaffname)).setText(name);
        ((EditText) form.findViewById(R.id.jsphone)).setText(phone);
    }

    private static String decodeQr(String url) throws Exception {
        BufferedImage image = ImageIO.read(new URL(url));
        // getRGB returns the whole image as ARGB ints, row after row with a scan width equal to
        // the image width, which is the layout RGBLuminanceSource reads.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    @Test
    public void m2_addRunsWechatQrFormAndBindingQr() throws Exception {
        SecretaryActivity s = openList(4);
        tile(s, 0).findViewById(R.id.avatar).performClick();
        SecretaryAddActivity add = open(s, SecretaryAddActivity.class);
        ViewPager pager = add.findViewById(R.id.viewpager);
        ImageView wx = page(add, AddSecrFragment.class).findViewById(R.id.qrcode);
        // The WeChat QR is loaded from the server, so the test waits until the image view holds a
        // bitmap.
        assertTrue(waitFor(() -> wx.getDrawable() instanceof BitmapDrawable));
        page(add, AddSecrFragment.class).findViewById(R.id.text_next).performClick();
        assertEquals(1, pager.getCurrentItem());

        View form = page(add, FillSecrFragment.class);
        type(form, "004", "周小美", "13700000009");
        tick(form, 0);
        tick(form, 3);
        form.findViewById(R.id.submit_text).performClick();
        assertTrue(waitFor(() -> pager.getCurrentItem() == 2));
        JsonObject added = server.record("cashiers", "jsstaffno", "004");
        // Ticking positions 0 and 3 saves table ids 1 and 4, written as "1,4," with a trailing
        // comma.
        assertEquals("周小美 13700000009 1,4,", added.get("jsstaffname").getAsString() + " "
                + added.get("jsphone").getAsString() + " " + added.get("noticetable").getAsString());
        View bind = page(add, WchatSecrFragment.class);
        assertTrue(waitFor(() -> ((ImageView) bind.findViewById(R.id.qrcode)).getDrawable() instanceof BitmapDrawable));
        // The binding QR, rendered by the server for the new cashier's id, encodes the bind link
        // for shop 101 and staff number 004.
        assertEquals(server.baseUrl() + "cashier/bind?shopid=101&jsstaffno=004",
                decodeQr(server.baseUrl() + "cashier/png/bind" + added.get("id").getAsString() + ".png"));
        bind.findViewById(R.id.text_next).performClick();
        assertTrue(add.isFinishing());

        // Pausing and resuming the list makes it show the new cashier as the fifth tile, after the
        // others.
        list.pause().resume();
        assertTrue(waitFor(() -> tiles(s) == 5));
        assertTrue(screenText(s.findViewById(R.id.recylerview)).endsWith("赵大勇\n周小美\n"));
    }

    @Test
    public void m2_formChecksEmptyFieldsAndStaffNumberUsedInShop() {
        SecretaryActivity s = openList(4);
        tile(s, 0).findViewById(R.id.avatar).performClick();
        SecretaryAddActivity add = open(s, SecretaryAddActivity.class);
        View form = page(add, FillSecrFragment.class);
        String[][] cases = {{"", "周小美", "137", "请输入员工编号"}, {"004", "", "137", "请输入姓名"}, {"004", "周小美", "", "请输入手机号"}};
        for (String[] c : cases) {
            type(form, c[0], c[1], c[2]);
            form.findViewById(R.id.submit_text).performClick();
            // Fields are checked in order, staff number, then name, then phone, each with its own
            // toast.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // Waiting between clicks lets the click debounce clear so the next submit is handled.
            waitFor(() -> true);
        }
        type(form, "001", "周小美", "13700000009");
        form.findViewById(R.id.submit_text).performClick();
        // A staff number already used in the shop gets this popup instead of a save: the table
        // keeps four records and the pager stays on its first page.
        assertTrue(waitFor(() -> popup() != null && screenText(popup()).equals("工号已存在\n")));
        assertEquals(4, server.records("cashiers").size());
        assertEquals(0, ((ViewPager) add.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void m3_editShowsCashierAndSavesIt() {
        SecretaryActivity s = openList(4);
        // Tile 2 is the second cashier, id 2, staff number 002.
        tile(s, 2).findViewById(R.id.avatar).performClick();
        UpdateSecretaryActivity u = open(s, UpdateSecretaryActivity.class);
        View form = u.findViewById(android.R.id.content);
        // tick waits for the tables to load, so the form is filled by the time screenText reads
        // it; position 3 becomes checked beside the cashier's saved table at position 2.
        tick(form, 3);
        assertTrue(screenText(form).contains("修改收银员\n员工编号\n[002]\n姓名\n[李小红]\n手机号\n[13700000002]\n"));
        assertTrue(((CheckBox) ((RecyclerView) u.findViewById(R.id.recylerview))
                .findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.check_btn)).isChecked());
        ((EditText) u.findViewById(R.id.jsstaffname)).setText("李红");
        u.findViewById(R.id.submit_text).performClick();
        assertTrue(waitFor(() -> popup() != null && screenText(popup()).contains("修改成功")));
        JsonObject saved = server.record("cashiers", "id", "2");
        // The saved tables are 3 and 4, the one already set plus the one ticked, so position p
        // stands for table p + 1.
        assertEquals("002 李红 3,4,", saved.get("jsstaffno").getAsString() + " "
                + saved.get("jsstaffname").getAsString() + " " + saved.get("noticetable").getAsString());
        popup().findViewById(R.id.close_text).performClick();
        // Closing the success popup finishes the edit screen.
        assertTrue(u.isFinishing());

        list.pause().resume();
        assertTrue(waitFor(() -> screenText(s.findViewById(R.id.recylerview)).contains("李红\n")));
    }

    @Test
    public void m3_editNeedsATableAndAStaffNumberFreeInShop() {
        SecretaryActivity s = openList(4);
        tile(s, 2).findViewById(R.id.avatar).performClick();
        UpdateSecretaryActivity u = open(s, UpdateSecretaryActivity.class);
        View form = u.findViewById(android.R.id.content);
        // Clicking position 2 unticks the cashier's only saved table, and a submit with no table
        // is refused with a toast.
        tick(form, 2);
        u.findViewById(R.id.submit_text).performClick();
        assertEquals("请选择通知小票架", ShadowToast.getTextOfLatestToast());
        tick(form, 0);
        ((EditText) u.findViewById(R.id.jsstaffno)).setText("001");
        waitFor(() -> true);
        u.findViewById(R.id.submit_text).performClick();
        assertTrue(waitFor(() -> popup() != null && screenText(popup()).equals("工号已存在\n")));
        // Changing the staff number to 001, used by another cashier, gets the popup and leaves the
        // record at 002.
        assertEquals("002", server.record("cashiers", "id", "2").get("jsstaffno").getAsString());
    }

    @Test
    public void m1_m4_tilesRefusedToACashierAccount() {
        HomeActivity home = loginToHome("shouyin01");
        for (int tile : new int[]{R.id.home_to_secretary, R.id.home_to_member}) {
            // Resetting the toasts makes each assertion see only the toast of this click.
            ShadowToast.reset();
            home.findViewById(tile).performClick();
            assertEquals("您暂无权限使用该功能！", ShadowToast.getTextOfLatestToast());
            // lets ButterKnife's click debounce (a static flag) clear before the next click or test
            waitFor(() -> true);
        }
        // Neither tile started a screen.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
