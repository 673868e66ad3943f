package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jc.core.pictureselector.config.PictureConfig;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.self.StoreDetailActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Steps the store tests (Y8-Y14) share: the My tab, the store detail screen, list taps, dialogs and the gallery. */
final class YStoreSupport {

    private YStoreSupport() {
    }

    /** Logs in and shows the My tab, its profile loaded (this fills the shop id the store screens send). */
    static HomeActivity myTab(String user) {
        return (HomeActivity) Y1ProfileTest.myTab(user).getActivity();
    }

    /** My tab, then the 门店管理 row: the store detail screen, loaded. */
    static StoreDetailActivity storeDetail() {
        HomeActivity home = myTab("zhangsan");
        home.findViewById(R.id.rl_self_shop_data).performClick();
        StoreDetailActivity detail = open(home, StoreDetailActivity.class);
        assertTrue(waitFor(() -> text(detail, R.id.tv_store_detail_address).length() > 0));
        return detail;
    }

    /** Lays the list out and returns the row at this position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** Taps a row, or the view with this id inside it (0: the row itself). */
    static void tap(RecyclerView list, int position, int childId) {
        View row = row(list, position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    static String screenTextOf(Activity a) {
        return StartTestSupport.screenText(a.findViewById(android.R.id.content));
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The dialog shown last, if it is still showing. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** A picture file of this many bytes, as the gallery hands it back. */
    static File picture(File dir, String name, int bytes) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** Answers the gallery request the screen made last with these files, as the device's gallery does. */
    static void pick(Activity screen, File... files) {
        Intent request = shadowOf(screen).getNextStartedActivity();
        if (request == null || !Intent.ACTION_GET_CONTENT.equals(request.getAction())) {
            throw new AssertionError("no gallery request: " + request);
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, paths));
    }
}
