/*
 * Shows the details of one payment or refund record. The static launcher puts an order id, a shop
 * id and a pay type into the intent, and onCreate reads them back through initBundle. onCreate
 * then lays the screen out in refund mode (pay type "3") or payment mode, and getDetail posts the
 * id and shop id to the detail endpoint and fills the views from the parsed bean. The bean is kept
 * in mDataBean and passed to RefundActivity when the right-hand action is tapped. The screen
 * registers on EventBus in onCreate, unregisters in onDestroy, and closes on a RefundEvent or on a
 * child result code of 1.
 */
package com.jc.yhf.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.MApplication;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.TransactionDetailBean;
import com.jc.yhf.event.RefundEvent;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:交易详情
 */

public class TransactionDetailActivity extends BaseActivity {
    @BindView(R.id.ll_transactiondetail_refund)
    LinearLayout llTransactiondetailRefund;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(R.id.business_name)
    TextView businessName;
    @BindView(R.id.ll_reality)
    LinearLayout mLlReality;
    @BindView(com.jc.orangemerchant.R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.discounts_text)
    TextView mDiscountsText;
    @BindView(R.id.amount_text)
    TextView amountText;
    @BindView(R.id.tv_refund_account)
    TextView mTvRefundAccount;
    @BindView(R.id.trade_source_text)
    TextView tradeSourceText;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.orderid_text)
    TextView orderidText;
    @BindView(R.id.trade_remark)
    TextView mTradeRemark;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.state_text)
    TextView stateText;
    @BindView(R.id.ll_refund)
    LinearLayout mLlRefund;
    @BindView(R.id.pay_image)
    ImageView payImage;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.pay_name)
    TextView payName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.receipts_text)
    TextView receiptsText;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.ll_discount)
    LinearLayout mLlDiscount;
    @BindView(R.id.time_text)
    TextView timeText;
    /**
     * Filled from the intent by initBundle. OrderId falls back to 0 when its extra is absent, and
     * ShopId and PayType become null when theirs are absent. A PayType of "3" selects refund mode
     * everywhere in this class.
     */
    public int OrderId;
    public String ShopId = "";
    public String PayType = "";

    /**
     * The three extra keys written here must match the keys that initBundle reads, or the screen
     * opens with default values.
     */
    public static void StartActivity(Context context, int orderId, String shop_id, String payType) {
        Intent i = new Intent(context, TransactionDetailActivity.class);
        i.putExtra("refund_order_id", orderId);
        i.putExtra("refund_shop_id", shop_id);
        i.putExtra("refund_payType", payType);
        context.startActivity(i);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_transactiondetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the PayType check, so even the early-finish path reaches the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initBundle();
        // TextUtils.isEmpty treats null and "" alike, so a launch without a pay type shows a toast
        // and closes without fetching anything.
        if (TextUtils.isEmpty(PayType)) {
            ToastUtil.onError("请重试");
            finish();
        } else {
            // The right-hand action starts hidden in both modes. Only the success callback in
            // getDetail can show it, once the server marks the record refundable.
            mTvRight.setVisibility(View.GONE);
            // Refund mode shows the refund rows, hides the discount and actual-amount rows, and
            // relabels the time and order rows.
            if (PayType.equals("3")) {
                //退款
                mLlRefund.setVisibility(View.VISIBLE);
                llTransactiondetailRefund.setVisibility(View.VISIBLE);
                mLlDiscount.setVisibility(View.GONE);
                mLlReality.setVisibility(View.GONE);
                tltle.setText("退款详情");
                mTvTime.setText("退款时间");
                mTvOrder.setText("退款单号");
            } else {
                // Payment mode styles mTvRight as white refund-action text but leaves it hidden
                // until the detail arrives.
                mLlRefund.setVisibility(View.GONE);
                mLlDiscount.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.GONE);
                llTransactiondetailRefund.setVisibility(View.GONE);
                mTvRight.setTextColor(getResources().getColor(R.color.white));
                mTvRight.setText(getString(R.string.pay_refund));
                tltle.setText("交易详情");
            }
            // Accounts with main permission never get the action here, and getDetail repeats this
            // check before showing it.
            if (MApplication.isMainPermission()) {
                mTvRight.setVisibility(View.GONE);
            }
            // Reached only when PayType is non-empty, so the PayType.equals calls in the callback
            // never see null.
            getDetail();
        }
    }

    /**
     * A missing int extra yields 0, which is then posted as the order id "0".
     */
    private void initBundle() {
        Intent intent = getIntent();
        OrderId = intent.getIntExtra("refund_order_id", 0);
        ShopId = intent.getStringExtra("refund_shop_id");
        PayType = intent.getStringExtra("refund_payType");
    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }

    /**
     * Null until the detail callback parses a response. RefundActivity receives it exactly as
     * parsed.
     */
    TransactionDetailBean.DataBean mDataBean;

    /**
     * Shows the loading dialog and posts the order id and the shop id. String.valueOf turns a null
     * ShopId into the text "null". The response is parsed into TransactionDetailBean and the views
     * are filled; a parse error goes to an empty handler, which leaves the layout's defaults in
     * place.
     */
    private void getDetail() {
        LoadingUtil.getInstance(this).show();
        OkHttpUtils.post().url(Api.TransactionDetailData())
                .addParams("transactiondDetails.id", String.valueOf(OrderId))
                .addParams("transactiondDetails.shopid", String.valueOf(ShopId))
                .build().execute(new MyCallback() {
            @Override
            public void onSuccess(String response) {
                JsonUtil.RxToObject(response, TransactionDetailBean.class).subscribe(data -> {
                    mDataBean = data.getData();
                    // Maps the paycode string to an icon and a label. Several codes share a look:
                    // "1", "15" and "28" all use wchat_pay, and "9", "30" and "31" all use yipay.
                    // Only "1", "2", "7" and "9" also set a label colour, and an unlisted code
                    // leaves the icon and name as the layout has them.
                    if (mDataBean.getPaycode().equals("1")) {
                        payImage.setBackgroundResource(R.drawable.wchat_pay);
                        payName.setText(getString(R.string.wechat));
                        payName.setTextColor(obtainColor(R.color.wchat_text_color));
                    } else if (mDataBean.getPaycode().equals("2")) {
                        payImage.setBackgroundResource(R.drawable.ali_pay);
                        payName.setText(getString(R.string.ali_pay));
                        payName.setTextColor(obtainColor(R.color.alipay_text_color));
                    } else if (mDataBean.getPaycode().equals("7")) {
                        payImage.setBackgroundResource(R.drawable.member_pay);
                        payName.setText(getString(R.string.membership));
                        payName.setTextColor(obtainColor(R.color.member_text_color));
                    } else if (mDataBean.getPaycode().equals("9")) {
                        payImage.setBackgroundResource(R.drawable.yipay);
                        payName.setText(getString(R.string.yipay));
                        payName.setTextColor(obtainColor(R.color.yipay_text_color));
                    }else if (mDataBean.getPaycode().equals("15")) {
                        payImage.setBackgroundResource(R.drawable.wchat_pay);
                        payName.setText(getString(R.string.wechat));
                    }else if (mDataBean.getPaycode().equals("16")) {
                        payImage.setBackgroundResource(R.drawable.ic_qq_pay);
                        payName.setText(getString(R.string.qqpay));
                    }else if (mDataBean.getPaycode().equals("17")) {
                        payImage.setBackgroundResource(R.drawable.ali_pay);
                        payName.setText(getString(R.string.ali_pay));
                    }else if (mDataBean.getPaycode().equals("26")) {
                        payImage.setBackgroundResource(R.drawable.ic_cloudflash_pay);
                        payName.setText(getString(R.string.cloudflashpay));
                    }else if (mDataBean.getPaycode().equals("28")) {
                        payImage.setBackgroundResource(R.drawable.wchat_pay);
                        payName.setText(getString(R.string.wechat));
                    }else if (mDataBean.getPaycode().equals("29")) {
                        payImage.setBackgroundResource(R.drawable.ali_pay);
                        payName.setText(getString(R.string.ali_pay));
                    }else if (mDataBean.getPaycode().equals("30")) {
                        payImage.setBackgroundResource(R.drawable.yipay);
                        payName.setText(getString(R.string.yipay));
                    }else if (mDataBean.getPaycode().equals("31")) {
                        payImage.setBackgroundResource(R.drawable.yipay);
                        payName.setText(getString(R.string.yipay));
                    }
                    businessName.setText(mDataBean.getShopname());
                    // The amount row shows usemoney, while the receipts and refund rows both show
                    // favoredmoney. For example, a usemoney of "12.50" shows as "￥12.50".
                    amountText.setText("￥" + mDataBean.getUsemoney());
                    receiptsText.setText("￥" + mDataBean.getFavoredmoney());
                    tvRefundMoney.setText("￥" + mDataBean.getFavoredmoney());
                    // The refund action appears only when three conditions all hold: payment mode,
                    // isRefund equal to "1", and no main permission. Because this runs after
                    // mDataBean is assigned, a visible action always has a bean to pass on.
                    if (!PayType.equals("3") && mDataBean.getIsRefund().equals("1")
                            && !MApplication.isMainPermission()) {
                        mTvRight.setVisibility(View.VISIBLE);
                    }
                    // The headline amount shows favoredmoney for refunds and usemoney for
                    // payments. The discount row is filled only in payment mode, where it is
                    // visible.
                    if (PayType.equals("3")) {
                        mTvRefundAccount.setText(mDataBean.getOperationname());
                        textMoney.setText("￥" + mDataBean.getFavoredmoney());
                    } else {
                        mDiscountsText.setText("￥" + mDataBean.getFirstfree());
                        textMoney.setText("￥" + mDataBean.getUsemoney());
                    }
                    orderidText.setText(mDataBean.getOrderid());
                    timeText.setText(mDataBean.getDealtimeString());
                    tradeSourceText.setText(mDataBean.getPaysetid());
                    mTradeRemark.setText(mDataBean.getRemark());
                    // A trstatus of "0" means initial and "2" means failed. A trstatus of "1"
                    // splits on tradetype: "1" is a successful payment and "3" a successful
                    // refund. Any other combination leaves stateText unchanged.
                    if (mDataBean.getTrstatus().equals("0")) {
                        stateText.setText(getString(R.string.init));
                    } else if (mDataBean.getTrstatus().equals("1")) {
                        if (mDataBean.getTradetype().equals("1")) {
                            stateText.setText(getString(R.string.pay_success));
                        } else if (mDataBean.getTradetype().equals("3")) {
                            stateText.setText(getString(R.string.refund_success));
                        }
                    } else if (mDataBean.getTrstatus().equals("2")) {
                        stateText.setText(getString(R.string.pay_fail));
                    }
                }, throwable -> {

                });
                LoadingUtil.getInstance(TransactionDetailActivity.this).dismiss();
            }

            @Override
            public void onFail(CodeBean bean) {
                // On failure the views stay unfilled; the server's message is shown and the
                // loading dialog is closed.
                ToastUtil.onError(bean.getMessage());
                LoadingUtil.getInstance(TransactionDetailActivity.this).dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns result code 1 has that code passed up unchanged, and this
        // screen closes.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @OnClick(R.id.call)
    public void call() {
        // ACTION_DIAL only opens the dialer with the fixed number filled in, so no call permission
        // is needed.
        Intent t_intent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:400-000-0000"));
        t_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(t_intent);
    }

    /**
     * Passes the fetched bean to RefundActivity under the key "refund_bean".
     */
    @OnClick(com.jc.orangemerchant.R.id.tv_right)
    public void onViewClicked() {
        Intent intent = new Intent(this, RefundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("refund_bean", mDataBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Any RefundEvent, delivered on the main thread, closes this screen instead of refreshing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefundEvent billEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus drops its reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
