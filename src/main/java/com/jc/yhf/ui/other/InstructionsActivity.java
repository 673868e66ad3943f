/*
 * Shows the instructions screen. The layout comes from setLayoutId and onCreate sets the title
 * from a string resource. Butter Knife binds the close view's tap to close(), which finishes the
 * activity.
 */
package com.jc.yhf.ui.other;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.orangemerchant.R;
import com.jc.yhf.base.BaseActivity;

public class InstructionsActivity extends BaseActivity {


    @BindView(R.id.tltle)
    TextView tltle;
    @BindView(R.id.text_close)
    TextView textClose;

    @Override
    protected int setLayoutId() {
        return com.jc.yhf.R.layout.activity_instructions;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(com.jc.yhf.R.string.instructions));
    }

    @OnClick(R.id.text_close)
    public void close() {
        finish();
    }

}
