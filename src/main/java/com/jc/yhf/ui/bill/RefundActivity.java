/*
 * Screen for refunding one order. It reads the order passed under the "refund_bean" intent extra
 * and shows its order id, time and amount. On submit it posts the refund password, order id and
 * entered amount to the refund endpoint. A loading dialog covers the request. Success shows a
 * toast, posts a RefundEvent on the default EventBus and closes the screen, while failure shows
 * the server's message and leaves the screen open for another try.
 */
package com.jc.yhf.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.TransactionDetailBean;
import com.jc.yhf.event.RefundEvent;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.widget.StateButton;

import org.greenrobot.eventbus.EventBus;

public class RefundActivity extends BaseActivity {
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView mTextClose;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.btn_submit)
    StateButton mBtnSubmit;
    @BindView(com.jc.orangemerchant.R.id.tv_right)
    TextView mTvRight;
    @BindView(com.jc.orangemerchant.R.id.use_ask)
    ImageView mUseAsk;
    @BindView(R.id.ll_refund_pass)
    LinearLayout llRefundPass;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_refund_pass)
    EditText mEtRefundPass;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView mTltle;
    @BindView(R.id.tv_orderId)
    TextView mTvOrderId;
    @BindView(R.id.ll_security)
    LinearLayout llSecurity;
    @BindView(R.id.close_text)
    TextView mCloseText;
    /**
     * Static, so the order read by initData is held at class level; dateSubmit takes the order id
     * from it, so it must be set before submit can send.
     */
    static TransactionDetailBean.DataBean mDataBean;
    int height = 0;


    /**
     * The Intent built here carries no extras, so a screen started only through this method
     * reaches initData's error branch and finishes.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first, so the title is set even when initData then finishes for lack of an
        // order.
        initView();
        initData();
    }

    private void initData() {
        // getSerializableExtra returns null when the extra is absent, and that is the case the
        // else branch handles.
        mDataBean = (TransactionDetailBean.DataBean) getIntent().getSerializableExtra("refund_bean");
        if (mDataBean != null) {
            mTvOrderId.setText(mDataBean.getOrderid());
            mTvTime.setText(mDataBean.getDealtimeString());
            mTvMoney.setText(mDataBean.getFavoredmoney());
        } else {
            ToastUtil.onError("请重试");
            // finish only schedules the close; onCreate still returns normally afterwards.
            finish();
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund;
    }

    private void initView() {
        mTltle.setText(getString(R.string.pay_refund));
    }


    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void onMTextCloseClicked() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void onMBtnSubmitClicked() {
        dateSubmit();
    }


    /**
     * Checks the amount first and the password second, and sends the request only when both are
     * non-empty; the amount text is passed through as typed, with no numeric parsing here.
     */
    private void dateSubmit() {
        String tempPassword = mEtRefundPass.getText().toString();
        String tempMoney = mEtMoney.getText().toString();
        if (TextUtils.isEmpty(tempMoney)) {
            ToastUtil.onError("请输入退款金额");
        } else if (tempPassword.length() == 0) {
            ToastUtil.onError("请输入密码");
        } else {
            // Both callbacks below dismiss this dialog, so it is cleared whichever way the request
            // ends.
            LoadingUtil.getInstance(RefundActivity.this).show();
            OkHttpUtils.post()
                    .url(Api.refundData())
                    .addParams("majarpwd", String.valueOf(tempPassword))
                    .addParams("orderid", String.valueOf(mDataBean.getOrderid()))
                    .addParams("refundMoney", String.valueOf(tempMoney))
                    .build()
                    .execute(new MyCallback() {
                        @Override
                        public void onSuccess(String res) {
                            // The dialog is dismissed before finish, so it does not outlive the
                            // Activity's window.
                            LoadingUtil.getInstance(RefundActivity.this).dismiss();
                            ToastUtil.onSuccess("退款成功");
                            // Subscribers to RefundEvent receive it before this screen closes.
                            EventBus.getDefault().post(new RefundEvent());
                            finish();
                        }

                        @Override
                        public void onFail(CodeBean bean) {
                            LoadingUtil.getInstance(RefundActivity.this).dismiss();
                            // The screen stays open on failure, so the user can correct the
                            // password or amount and submit again.
                            ToastUtil.onError(bean.getMessage());

                        }
                    });
        }
    }


}
