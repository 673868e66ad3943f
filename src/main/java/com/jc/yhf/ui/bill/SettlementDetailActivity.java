/*
 * Shows one settlement record passed in through the static bean field. The caller stores the
 * record in startActivity, and onCreate reads it, finishing at once if it is null. Amounts are
 * converted to BigDecimal and shown together with two derived values: total minus refund for
 * transactionamount, and that result minus the clean pay amount for commissionamount. The call
 * text opens the dialer with a fixed number, and the close text finishes the screen.
 */
package com.jc.yhf.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.yhf.R;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.SettlementReportBean;

import java.math.BigDecimal;

public class SettlementDetailActivity extends BaseActivity {

    @BindView(R.id.totalamount)
    TextView totalamount;
    @BindView(R.id.refundamount)
    TextView refundamount;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.startendtime)
    TextView startendtime;
    @BindView(R.id.sttimestr)
    TextView sttimestr;
    @BindView(R.id.cleanpayamount)
    TextView cleanpayamount;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.commissionamount)
    TextView commissionamount;
    @BindView(R.id.transactionamount)
    TextView transactionamount;
    @BindView(R.id.text_money)
    TextView textMoney;
    /**
     * Static hand-off written by startActivity and read in onCreate; nothing here clears it after
     * use.
     */
    static SettlementReportBean.DataBean.ResultlistBean bean;

    /**
     * The record goes into the static field before the Activity starts, not into the Intent, so
     * onCreate can read it.
     */
    public static void startActivity(Context context, SettlementReportBean.DataBean.ResultlistBean date) {
        bean = date;
        Intent intent = new Intent(context, SettlementDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_settlementdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers a start that did not go through startActivity, when no record has been set.
        if (bean == null) {
            finish();
            return;
        }
        tltle.setText(getString(R.string.settlement_detail));
        shopname.setText(bean.getShopname());
        sttimestr.setText(bean.getSttimeStr());
        // BigDecimal keeps the amounts exact, so the differences below carry no floating-point
        // error.
        BigDecimal totalamount_d = new BigDecimal(bean.getTotalamount());
        BigDecimal refundamount_d = new BigDecimal(bean.getRefundamount());
        BigDecimal cleanpayamount_d = new BigDecimal(bean.getCleanpayamount());
        totalamount.setText(totalamount_d.toString());
        refundamount.setText(refundamount_d.toString());
        cleanpayamount.setText(cleanpayamount_d.toString());
        // Example: total 100.00, refund 10.00 and clean pay 88.50 give transaction 90.00 and
        // commission 1.50; subtract keeps the larger scale of its operands, so the results show
        // the same decimal places as the inputs.
        transactionamount.setText(totalamount_d.subtract(refundamount_d).toString());
        commissionamount.setText(totalamount_d.subtract(refundamount_d).subtract(cleanpayamount_d).toString());
        textMoney.setText("￥" + cleanpayamount_d.toString());
        // Year, month and day are joined exactly as the getters return them, with only the dash
        // added between the two halves.
        startendtime.setText(bean.getStyear() + bean.getStmonth() + bean.getStday() + "-" + bean.getStyear() + bean.getStmonth() + bean.getStday());
    }

    /*拨打客服电话*/
    @OnClick(R.id.call)
    public void call() {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
        // user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:400-000-0000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }

}
