/*
 * Checks, under Robolectric, how the app sets up Bugly's upgrade dialogs without reaching any
 * server. It confirms that HomeActivity is on Beta's list of activities that may show them, that a
 * lifecycle listener is set, that BetaActivity is declared translucent, and that the file provider
 * resolves under the package's authority. It then inflates both dialog layouts Beta points at and
 * checks each tag Beta looks up.
 */
package com.jc.yhf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.yhf.ui.home.HomeActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.ui.BetaActivity;
import com.tencent.bugly.beta.utils.BuglyFileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * S13: Bugly's upgrade check (its server is out of reach here) shows its dialogs over HomeActivity only, with the
 * layouts MApplication gives it: each holds the views Bugly finds by tag, of the types it casts them to.
 */
@RunWith(RobolectricTestRunner.class)
public class S13UpgradeDialogTest {

    /**
     * Fails with the tag as its message when no view carries the tag, since isInstance is false
     * for null as well as for a view of another type.
     */
    private static void assertTagged(View layout, String tag, Class<?> type) {
        View v = layout.findViewWithTag(tag);
        assertTrue(tag, type.isInstance(v));
    }

    @Test
    public void s13_upgradeAndTipsDialogsOverHomeHoldTheTaggedViews() throws Exception {
        assertTrue(Beta.canShowUpgradeActs.contains(HomeActivity.class));
        assertTrue(Beta.upgradeDialogLifecycleListener != null);
        Context app = RuntimeEnvironment.getApplication();
        // The theme is read from the manifest's activity entry, so this fails if BetaActivity
        // declares no theme or a different one.
        assertEquals(android.R.style.Theme_Translucent,
                app.getPackageManager().getActivityInfo(new ComponentName(app, BetaActivity.class), 0).theme);
        // The authority is the package name plus ".fileProvider", so it follows whatever
        // applicationId the build gives.
        assertEquals(BuglyFileProvider.class.getName(),
                app.getPackageManager().resolveContentProvider(app.getPackageName() + ".fileProvider", 0).name);
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // A null parent is enough here, because only the view tree is searched and the root's
        // layout params are never needed.
        View upgrade = inflater.inflate(Beta.upgradeDialogLayoutId, null);
        assertTagged(upgrade, Beta.TAG_IMG_BANNER, ImageView.class);
        assertTagged(upgrade, Beta.TAG_TITLE, TextView.class);
        assertTagged(upgrade, Beta.TAG_UPGRADE_INFO, TextView.class);
        assertTagged(upgrade, Beta.TAG_UPGRADE_FEATURE, TextView.class);
        assertTagged(upgrade, Beta.TAG_CANCEL_BUTTON, TextView.class);
        assertTagged(upgrade, Beta.TAG_CONFIRM_BUTTON, TextView.class);
        View tips = inflater.inflate(Beta.tipsDialogLayoutId, null);
        assertTagged(tips, Beta.TAG_TITLE, TextView.class);
        assertTagged(tips, Beta.TAG_TIP_MESSAGE, TextView.class);
        assertTagged(tips, Beta.TAG_CANCEL_BUTTON, TextView.class);
        assertTagged(tips, Beta.TAG_CONFIRM_BUTTON, TextView.class);
    }
}
