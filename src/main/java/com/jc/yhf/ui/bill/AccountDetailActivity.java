/*
 * Shows one account's details, taken from the launching intent, and lets the user edit the real
 * name, phone, remark and refund switch, then posts the edits to the server. onCreate reads the
 * bean first. When it is missing, the screen shows a toast, finishes, and never fills its views.
 * The update button sends the form through OkHttpUtils. On success it posts an AMEvent on EventBus
 * and closes; on failure it keeps the screen open and shows the error. Tapping the QR code row
 * opens GatheringQrcodeActivity for this account.
 */
package com.jc.yhf.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.AMItemBean;
import com.jc.yhf.event.AMEvent;
import com.jc.yhf.ui.self.GatheringQrcodeActivity;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.widget.StateButton;

import org.greenrobot.eventbus.EventBus;

public class AccountDetailActivity extends BaseActivity {
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView mTextClose;
    @BindView(R.id.btn_update)
    StateButton mBtnUpdate;
    @BindView(R.id.et_tureName)
    EditText mEtTureName;
    @BindView(R.id.close_text)
    TextView mCloseText;
    @BindView(R.id.rl_qrcode)
    RelativeLayout mRlQrcode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView mTltle;
    @BindView(R.id.sc_switch_compat)
    SwitchCompat mScSwitchCompat;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    /**
     * Account being shown. Only initBundle sets it, and every later step reads it, so onCreate
     * must stop before view setup when it is null.
     */
    AMItemBean mAMItemBean;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle();
        if (mAMItemBean == null) {
            // initBundle has already called finish() in this case; returning here keeps initData
            // from dereferencing a null bean.
            return;
        }
        initView();
        initData();
    }

    private void initBundle() {
        // The sender must put an AMItemBean under the key "account_manager_detil", because the
        // value is cast straight to that type.
        mAMItemBean = (AMItemBean) getIntent().getExtras().getSerializable("account_manager_detil");
        if (mAMItemBean == null) {
            ToastUtil.onError("请重试");
            finish();
        }
    }

    private void initView() {
        mTltle.setText(getString(R.string.account_detail));
    }

    private void initData() {
        mTvName.setText(mAMItemBean.getUserid());
        mEtTureName.setText(mAMItemBean.getUsername());
        mEtPhone.setText(mAMItemBean.getUphone());
        mEtRemark.setText(mAMItemBean.getRemark().toString());
        // A refund flag of 1 turns the switch on; any other value leaves it off. Likewise, an
        // isvalid of 1 shows 有效 and anything else shows 无效.
        mScSwitchCompat.setChecked(mAMItemBean.getIsrefund() == 1);
        mTvStatus.setText(mAMItemBean.getIsvalid() == 1 ? "有效" : "无效");
    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }

    @OnClick(R.id.rl_qrcode)
    public void starQrcode() {
        Intent intent = new Intent(this, GatheringQrcodeActivity.class);
        // Passes the bean's id, not its userid, under the key "qrcode_userid".
        intent.putExtra("qrcode_userid", mAMItemBean.getId());
        startActivity(intent);
    }



    @OnClick(R.id.btn_update)
    public void setBtnUpdate() {
        // emptyVerification has an empty body, so updateDetail runs with the fields exactly as
        // typed.
        emptyVerification();
        updateDetail();
    }

    private void emptyVerification() {

    }

    private void updateDetail() {
        String name = mEtTureName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String remark = mEtRemark.getText().toString();
        // The switch is sent as "1" or "0", the same encoding initData reads back through
        // getIsrefund() == 1.
        String isRefund = mScSwitchCompat.isChecked() ? "1" : "0";
        // The loading dialog is shown before the request, and each of the two callbacks dismisses
        // it, so it never stays up after a reply.
        LoadingUtil.getInstance(this).show();
        OkHttpUtils.post().url(Api.updateAccount())
                .addParams("id", String.valueOf(mAMItemBean.getId()))
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("remark", remark)
                .addParams("isrefund", isRefund)
                .build()
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {
                        ToastUtil.onSuccess("修改成功");
                        LoadingUtil.getInstance(AccountDetailActivity.this).dismiss();
                        // Lets any EventBus subscriber to AMEvent react to the saved change before
                        // this screen finishes.
                        EventBus.getDefault().post(new AMEvent());
                        finish();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LoadingUtil.getInstance(AccountDetailActivity.this).dismiss();
                        ToastUtil.onError(errorMsg);
                    }
                }));
    }

}
