/*
 * Displays the app's own version name under the fixed title "关于" and lets the close text finish
 * the screen. The version comes from the package manager for this app's package, and the update
 * icon starts a manual upgrade check through Beta.
 */
package com.jc.yhf.ui.other;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.orangemerchant.R;
import com.jc.yhf.base.BaseActivity;
import com.tencent.bugly.beta.Beta;

/**
 * 关于: shows the app's version; the update icon asks for a newer version.
 */
public class AboutActivity extends BaseActivity {

    /**
     * These fields are read right after super.onCreate, so they must already be bound by the time
     * it returns.
     */
    @BindView(R.id.tltle)
    TextView tltle;
    @BindView(com.jc.yhf.R.id.version)
    TextView version;
    @BindView(com.jc.yhf.R.id.iv_updateversion)
    ImageView ivUpdateversion;
    @BindView(R.id.text_close)
    TextView textClose;

    @Override
    protected int setLayoutId() {
        // The layout id handed to the base activity.
        return com.jc.yhf.R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText("关于");
        textClose.setOnClickListener(v -> finish());
        // getPackageInfo declares a checked NameNotFoundException, so it must be caught even for
        // the app's own package; on failure the version text keeps whatever the layout gave it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A null versionName shows only the prefix "当前版本 V" instead of appending "null".
            version.setText("当前版本 V" + (versionName == null ? "" : versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(com.jc.yhf.R.id.iv_updateversion)
    public void onViewClicked() {
        // A manual check: the upgrade dialog shows when a newer version exists.
        Beta.checkUpgrade();
    }
}
