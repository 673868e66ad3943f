/*
 * Opens the store's QR code pager from the My tab, checks saving the shown code under the storage
 * permission, and opens the instructions. storeCodes waits until the pager reports the expected
 * page count: two for the main account and one for the restricted one. The save is tried twice.
 * First the permission request is answered with a denial by hand, which must show the hint popup
 * and write nothing. Then the permission is granted through the application shadow, and a second
 * tap must write exactly one non-empty .jpg into the jc folder of external storage and toast its
 * path.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.Y1ProfileTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jc.yhf.ui.other.InstructionsActivity;
import com.jc.yhf.ui.self.StoreCodeActivity;
import com.jc.yhf.ui.self.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

/** Y2: the store's QR codes in a pager, saving the shown one, and the instructions. */
@RunWith(RobolectricTestRunner.class)
public class Y2StoreCodeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static StoreCodeActivity storeCodes(String user, int pages) {
        MyFragment my = myTab(user);
        my.getView().findViewById(R.id.rl_one).performClick();
        StoreCodeActivity codes = open(my.getActivity(), StoreCodeActivity.class);
        ViewPager pager = codes.findViewById(R.id.viewpager);
        // The wait polls the adapter's count, so it ends only once the codes from the server have
        // been placed in the pager.
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == pages));
        return codes;
    }

    @Test
    public void y2_storeCodesSaveTheShownOneAndOpenInstructions() {
        StoreCodeActivity codes = storeCodes("zhangsan", 2);
        File dir = new File(Environment.getExternalStorageDirectory(), "jc");

        codes.findViewById(R.id.text_save).performClick();
        // The first tap must request WRITE_EXTERNAL_STORAGE, because it has not been granted yet.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(codes).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the test delivers the denial itself,
        // with the activity's own request code.
        codes.onRequestPermissionsResult(StoreCodeActivity.PERMISSION_OK,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        PopupWindow denied = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(codes.getString(R.string.please_open_camera),
                ((TextView) denied.getContentView().findViewById(R.id.tv_one_line_hint)).getText().toString());
        // The folder may not exist yet, so the check accepts either no folder at all or an empty
        // one.
        assertTrue(!dir.exists() || dir.list().length == 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitFor(() -> true);
        codes.findViewById(R.id.text_save).performClick();
        assertTrue(waitFor(() -> dir.isDirectory() && dir.list().length == 1));
        File saved = dir.listFiles()[0];
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
        // The toast is the picture_save string followed directly by the absolute path of the
        // written file.
        assertEquals(codes.getString(R.string.picture_save) + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        codes.findViewById(R.id.use_ask).performClick();
        InstructionsActivity help = open(codes, InstructionsActivity.class);
        assertEquals("使用说明", ((TextView) help.findViewById(R.id.tltle)).getText().toString());
    }

    @Test
    public void y2_restrictedAccountSeesItsOwnCodes() {
        StoreCodeActivity codes = storeCodes("shouyin01", 1);
        // For the restricted account the screen's intent carries "5" in the qrcode_refund extra.
        assertEquals("5", codes.getIntent().getStringExtra("qrcode_refund"));
    }
}
