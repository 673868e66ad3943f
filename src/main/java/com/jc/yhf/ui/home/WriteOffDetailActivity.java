/*
 * Shows the details of one write-off transaction. getInstance puts the order id and coupon-name
 * string into the intent. onCreate reads them back, and initView either sets up the coupon list or
 * finishes when the id is empty. obatinInfo posts both values, parses the reply, and turns the
 * comma-separated coupon names and ids into list rows before pushDetail fills the text fields. A
 * loading dialog covers the request and is dismissed on both success and failure.
 */
package com.jc.yhf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.adapter.WriteOffDetailAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.WriteOffDetailItemBean;
import com.jc.yhf.bean.WriteOffItemBean;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WriteOffDetailActivity extends BaseActivity {

    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(R.id.tv_buy_user)
    TextView tvBuyUser;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.tv_transaction_money)
    TextView tvTransactionMoney;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.tv_received_money)
    TextView tvReceivedMoney;
    @BindView(R.id.tv_transaction_time)
    TextView tvTransactionTime;
    @BindView(R.id.tv_transaction_ordernum)
    TextView tvTransactionOrdernum;
    @BindView(R.id.rv_detail_use)
    RecyclerView rvDetailUse;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_write_off_detail_phone)
    TextView tvWriteOffDetailPhone;
    @BindView(R.id.tv_seller_shopInterest)
    TextView tvSellerShopInterest;
    @BindView(R.id.tv_seller_subsidy)
    TextView tvSellerSubsidy;
    @BindView(R.id.ll_transaction_cprice)
    LinearLayout llTransactionCprice;
    @BindView(R.id.tv_transaction_cprice)
    TextView tvTransactionCprice;
    @BindView(R.id.ll_detail_use)
    LinearLayout llDetailUse;
    @BindView(R.id.tv_favored_money)
    TextView tvFavoredMoney;

    WriteOffDetailAdapter mWriteOffDetailAdapter;
    WriteOffItemBean mWriteOffItemBean;
    String mInfoId = "";
    String mCounName = "";
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;

    /**
     * Returns the intent instead of starting it, so the caller decides how to launch it; onCreate
     * reads both extras back under the same keys.
     */
    public static Intent getInstance(Context context, String infoid,String counname) {
        Intent intent = new Intent(context, WriteOffDetailActivity.class);
        intent.putExtra("weite_off_infoid", infoid);
        intent.putExtra("weite_off_counname", counname);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only logged, which leaves the screen open without details.
        try {
            mInfoId = getIntent().getStringExtra("weite_off_infoid");
            mCounName = getIntent().getStringExtra("weite_off_counname");
            initView();
            if (!TextUtils.isEmpty(mInfoId)) {
                obatinInfo();
            }
        } catch (Exception e) {
            Log.e("m_tag", "WriteOffDetailActivity异常： " + e.getMessage());
        }
    }

    private void initView() {
        // An empty or missing id closes the screen with a retry message; onCreate then skips the
        // request because it checks the same condition.
        if (TextUtils.isEmpty(mInfoId)) {
            ToastUtil.onError("请重试");
            finish();
        } else {
            tltle.setText("交易详情");
            // The list starts empty and obatinInfo replaces it with setNewData once the response
            // arrives.
            mWriteOffDetailAdapter = new WriteOffDetailAdapter(R.layout.item_write_off_detail, new ArrayList<>());
            rvDetailUse.setLayoutManager(new LinearLayoutManager(this));
            rvDetailUse.setAdapter(mWriteOffDetailAdapter);
        }
    }

    public void obatinInfo() {
        LoadingUtil.getInstance(this).show();
        OkHttpUtils.post().url(Api.getWriteOffDetaol())
                .addParams("orderid", mInfoId)
                .addParams("counnamestring",TextUtils.isEmpty(mCounName)?"":mCounName)
                .build()
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {
                        mWriteOffItemBean = (WriteOffItemBean) JsonUtil.stringToObject(resopnseStr, WriteOffItemBean.class);
                        if(mWriteOffItemBean!=null) {
                            List<WriteOffDetailItemBean> tempList = new ArrayList<>();
                            // Names and ids are paired by position: couname "A,B" with couid "1,2"
                            // gives rows (A, 1) and (B, 2), so couid must have at least as many
                            // entries as couname.
                            String[] temptitle = mWriteOffItemBean.getCouname().split(",");
                            String[] tempConent = mWriteOffItemBean.getCouid().split(",");
                            for (int i = 0; i < temptitle.length; i++) {
                                WriteOffDetailItemBean tempbean = new WriteOffDetailItemBean();
                                tempbean.setTitle(temptitle[i]);
                                tempbean.setContent(tempConent[i]);
                                tempList.add(tempbean);
                            }
                            // An empty couname still yields one row from the single empty split
                            // element, so the whole usage section is hidden here.
                            if(TextUtils.isEmpty(mWriteOffItemBean.getCouname())){
                                llDetailUse.setVisibility(View.GONE);
                            }
                            mWriteOffDetailAdapter.setNewData(tempList);
                            pushDetail(mWriteOffItemBean);
                        }
                        LoadingUtil.getInstance(WriteOffDetailActivity.this).dismiss();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LoadingUtil.getInstance(WriteOffDetailActivity.this).dismiss();
                        ToastUtil.onError(errorMsg);
                    }
                }));
    }

    private void pushDetail(WriteOffItemBean writeOffItemBean) {
        // The pattern always shows two decimals and at least one integer digit: 12.5 becomes
        // "12.50" and 0 becomes "0.00".
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        if (writeOffItemBean != null) {
            tvFavoredMoney.setText(writeOffItemBean.getShopname());
            tvBuyUser.setText(writeOffItemBean.getPhone());
            tvSellerName.setText(writeOffItemBean.getShopname());
            tvPayStatus.setText(writeOffItemBean.getStatus());
            tvTransactionMoney.setText("￥" + decimalFormat.format(writeOffItemBean.getUsemoney()));
            tvDiscountMoney.setText("￥" + decimalFormat.format(writeOffItemBean.getFirstfree()));
            tvReceivedMoney.setText("￥" + decimalFormat.format(writeOffItemBean.getFavoredmoney()));
            tvTransactionTime.setText(writeOffItemBean.getTimeend());
            tvTransactionOrdernum.setText(writeOffItemBean.getOrderid());
            tvRemark.setText(writeOffItemBean.getRemark());
            // A cprice of exactly zero hides that whole row; otherwise the value is shown without
            // the currency sign used on the other amounts.
            if (writeOffItemBean.getCprice() == 0d) {
                llTransactionCprice.setVisibility(View.GONE);
            } else {
                tvTransactionCprice.setText(decimalFormat.format(writeOffItemBean.getCprice()));
            }
            tvSellerShopInterest.setText("￥" + decimalFormat.format(writeOffItemBean.getShopprofit()));
            tvSellerSubsidy.setText("￥" + decimalFormat.format(writeOffItemBean.getOrgsubsidy()));

        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_write_off_detail;
    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_write_off_detail_phone)
    public void callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-555-0100"));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
