/*
 * Settings screen that opens the phone's auto-start management page. The button hands this
 * activity to MobileInfoUtils.jumpStartInterface, and the close view finishes the activity. Views
 * come from the layout given by setLayoutId.
 */
package com.jc.yhf.ui.other;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.yhf.R;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.util.MobileInfoUtils;

/**
 * Description：跳转到系统的自启动管理页面
 */
public class StartManagerActivity extends BaseActivity {

    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(com.jc.orangemerchant.R.id.use_ask)
    ImageView useAsk;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(R.id.start_manage_btn)
    TextView startManageBtn;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_start_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are used right after super.onCreate, so they must be bound by then.
        tltle.setText("设置");
        textClose.setOnClickListener(v -> finish());
        startManageBtn.setOnClickListener(v -> MobileInfoUtils.jumpStartInterface(StartManagerActivity.this));
    }

}
