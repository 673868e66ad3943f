/*
 * Informational screen with a fixed title. The base class supplies the activity_refund_failure
 * layout, onCreate sets the title text, and tapping the close text finishes the Activity.
 * newInstance starts it with a bare Intent, because it reads no extras.
 */
package com.jc.yhf.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.orangemerchant.R;
import com.jc.yhf.base.BaseActivity;

public class RefundFailureActivity extends BaseActivity {

    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.tltle)
    TextView tltle;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, RefundFailureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tltle is used right after super.onCreate, so it must already be bound when
        // super.onCreate returns.
        tltle.setText("温馨小贴士");
    }

    @Override
    protected int setLayoutId() {
        return com.jc.yhf.R.layout.activity_refund_failure;
    }

    @OnClick(R.id.text_close)
    public void onViewClicked() {
        finish();
    }
}
