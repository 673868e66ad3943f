/*
 * Displays a failed collection: the title is set to the collection text, the message comes from a
 * string extra, and two controls just finish the activity. newInstance is the launcher that
 * supplies the extra onCreate reads.
 */
package com.jc.yhf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.yhf.R;
import com.jc.yhf.base.BaseActivity;

public class ReceiptResultFailActivity extends BaseActivity {
    @BindView(R.id.close_btn)
    TextView closeBtn;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.result_message)
    TextView resultMessage;

    String mErrorMessage;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_receiptresult_fail;
    }

    public static void newInstance(Context context,String errorMessage) {
        Intent intent =new Intent(context,ReceiptResultFailActivity.class);
        Bundle bundle =new Bundle();
        bundle.putString("ReceiptResultFailMessage",errorMessage);
        intent.putExtras(bundle);
		context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.collection));
       // The fallback message is used when the extra is absent or null; newInstance(context, null)
       // shows the default text.
       mErrorMessage = getIntent().getExtras().getString("ReceiptResultFailMessage","收款失败");
        resultMessage.setText(mErrorMessage);
    }


    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }
    /**
     * Identical to close; neither posts ClearInputEvent, so the entered amount stays on the input
     * screen.
     */
    @OnClick(R.id.close_btn)
    public void closeBtn() {
        finish();
    }



}
