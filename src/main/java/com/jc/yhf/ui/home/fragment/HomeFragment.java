/*
 * Builds the merchant home dashboard and routes its tiles to other screens. Once views are bound,
 * it fetches three things: today's receipt count and amount, the seven-day and monthly totals with
 * their change figures, and the member count. Each request's callback fills the bound views.
 * Pulling to refresh, or showing the fragment again through a delayed handler message, reloads
 * only today's figures and the visibility of the today section. The home-data and transaction
 * callbacks check a bound view for null before writing, because onDestroyView unbinds the views
 * and cancels any pending refresh.
 */
package com.jc.yhf.ui.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.MApplication;
import com.jc.yhf.R;
import com.jc.yhf.aop.annotation.ExecutePermission;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.base.BaseViewModel;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.HomeDataBean;
import com.jc.yhf.bean.MemberBean;
import com.jc.yhf.bean.TodayTransactionBean;
import com.jc.yhf.helper.Constans;
import com.jc.yhf.ui.bill.SettlementActivity;
import com.jc.yhf.ui.bill.TransactionAnalysisActivity;
import com.jc.yhf.ui.bill.TransactionXYNumActivity;
import com.jc.yhf.ui.home.CouponActivity;
import com.jc.yhf.ui.home.FoodMarketRateActivity;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.MemberManaageActivity;
import com.jc.yhf.ui.home.MoneyInputActivity;
import com.jc.yhf.ui.home.QRWriteoffActivity;
import com.jc.yhf.ui.home.RatePreferenceActivity;
import com.jc.yhf.ui.home.SecretaryActivity;
import com.jc.yhf.ui.home.WriteOffActivity;
import com.jc.yhf.ui.other.WebActivity;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ParseUtil;
import com.jc.yhf.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.receipt_count)
    TextView receiptCount;
    @BindView(R.id.receipt_money)
    TextView receiptMoney;
    @BindView(R.id.home_top_receipt)
    RelativeLayout homeTopReceipt;
    @BindView(R.id.member_addcount)
    TextView memberAddcount;
    @BindView(R.id.sevenday_amount)
    TextView sevendayAmount;
    @BindView(R.id.sevenday_amount_rise)
    TextView sevendayAmountRise;
    @BindView(R.id.month_amount)
    TextView monthAmount;
    @BindView(R.id.month_amount_rise)
    TextView monthAmountRise;
    @BindView(R.id.home_to_transactionxy)
    LinearLayout homeToTransactionxy;
    @BindView(R.id.home_to_transactionanalysis)
    LinearLayout homeToTransactionanalysis;
    @BindView(R.id.home_to_turnover)
    LinearLayout homeToTurnover;
    @BindView(R.id.ll_to_turnover)
    LinearLayout llToTurnover;
    @BindView(R.id.home_to_my)
    LinearLayout homeToMy;
    @BindView(R.id.home_to_secretary)
    LinearLayout homeToSecretary;
    @BindView(R.id.home_to_coupon)
    LinearLayout homeToCoupon;
    @BindView(R.id.home_to_member)
    LinearLayout homeToMember;
    @BindView(R.id.home_top_bill)
    RelativeLayout homeToBill;
    @BindView(R.id.ll_campaign)
    LinearLayout llToCampaign;
    @BindView(R.id.home_top_settlement)
    RelativeLayout homeTopSettlement;
    @BindView(R.id.iv_home_poster)
    ImageView ivHomePoster;
    @BindView(R.id.ll_today_data_title)
    LinearLayout mLlTodayDataTitle;
    @BindView(R.id.ll_today_data)
    LinearLayout mLlTodayData;
    @BindView(R.id.srl_home)
    SwipeRefreshLayout mSrlHome;


    /**
     * Set in onCreateView and released in onDestroyView, so it exists for as long as the bound
     * views do.
     */
    Unbinder unbinder;

    /**
     * Turns a delayed message into a refresh; onHiddenChanged posts what 1 and removes it, and
     * onDestroyView also removes it.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 does anything; any other message passes through after the base handling.
            if (msg.what == 1) {
                onRefresh();
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Log.e("TAG", "HomeFragmentInitView");
        // A pull-to-refresh reruns onRefresh only, so the seven-day, monthly and member figures
        // stay as first loaded.
        mSrlHome.setOnRefreshListener(()-> onRefresh());
        // The first refresh stops the spinner when it answers, while getHomeData, called next,
        // turns the spinner on again until the home data answers.
        onRefresh();

        getHomeData();
        getMember();
    }

    /**
     * Refreshes visibility first, then re-requests today's totals.
     */
    private void onRefresh() {
        hiddenView();
        getTransactionData();
    }

    private void hiddenView() {
        // Both rows follow the same rule written two ways: when isMainPermission() is true, title
        // and data are both GONE; when it is false, both are VISIBLE.
        mLlTodayDataTitle.setVisibility(MApplication.isMainPermission() ? View.GONE : View.VISIBLE);
        mLlTodayData.setVisibility(!MApplication.isMainPermission() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.home_top_receipt)
    public void onQrcode(View view) {
        Intent intent = new Intent(mActivity, MoneyInputActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.home_to_transactionanalysis)
    public void toTransactionanalysis() {
        //交易分析
        Intent intent = new Intent(mActivity, TransactionAnalysisActivity.class);
        mActivity.startActivity(intent);
    }

    @OnClick(R.id.home_to_transactionxy)
    public void toTransactionXY() {
        //交易小结
        Intent intent = new Intent(mActivity, TransactionXYNumActivity.class);
        mActivity.startActivity(intent);
    }

    @OnClick(R.id.home_to_turnover)
    public void toTurnover() {
        //流水查询
        new HomeActivity.MyHandler((HomeActivity) mActivity).sendEmptyMessage(100);
    }

    @OnClick(R.id.ll_to_turnover)
    public void llToTurnover() {
        //流水查询
        new HomeActivity.MyHandler((HomeActivity) mActivity).sendEmptyMessage(100);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.home_top_bill)
    public void llToBill() {
        // Camera permission is asked on each tap; the scan screen opens only if it is granted,
        // otherwise an error toast is shown.
        RxPermissions mRxPermissions = new RxPermissions(getActivity());
        mRxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        mActivity.startActivity(QRWriteoffActivity.Companion.getInstance(mActivity));
                    } else {
                        ToastUtil.onError("未授权");
                    }
                });
    }

    @OnClick(R.id.home_top_settlement)
    public void llToSettlement() {
        //结算
        Intent intent = new Intent(mActivity, SettlementActivity.class);
        mActivity.startActivity(intent);
    }

    @ExecutePermission
    @OnClick(R.id.home_to_my)
    public void toMy() {
        //我得优惠
        if (Constans.WHOLEFOODMARKETAC.trim().equals("1")) {
            FoodMarketRateActivity.newInstance(mActivity);
        } else {
            RatePreferenceActivity.Companion.newInstance(mActivity);
        }
    }

    @ExecutePermission
    @OnClick(R.id.home_to_member)
    public void toMember() {
        //会员管理
        Intent intent = new Intent(mActivity, MemberManaageActivity.class);
        mActivity.startActivity(intent);
    }

    @ExecutePermission
    @OnClick(R.id.home_to_coupon)
    public void toCoupon() {
        //卡券管理
        Intent intent = new Intent(mActivity, CouponActivity.class);
        mActivity.startActivity(intent);
    }

    @ExecutePermission
    @OnClick(R.id.home_to_secretary)
    public void toSecretary() {
        Intent intent = new Intent(mActivity, SecretaryActivity.class);
        mActivity.startActivity(intent);
    }

    @OnClick({R.id.ll_campaign})
    public void toCampaign() {
        mActivity.startActivity(WriteOffActivity.Companion.getInstance(mActivity));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, today's figures reload after 1500 ms; hiding it before
        // then removes that message so no refresh runs while hidden.
        if (!hidden) {
            mHandler.sendEmptyMessageDelayed(1, 1500);
        } else {
            mHandler.removeMessages(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super builds the root view; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void getHomeData() {
        // Guarded because the swipe layout may already be unbound.
        if (mSrlHome != null) {
            mSrlHome.setRefreshing(true);
        }
        OkHttpUtils
                .post()
                .url(Api.HomeData())
                .build()
                .execute(new MyCallback() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(String response) {
                        // The spinner stops before parsing, so it also stops when the body does
                        // not parse into a bean.
                        if (mSrlHome != null) {
                            mSrlHome.setRefreshing(false);
                        }
                        JsonUtil.RxToObjectNoError(response, HomeDataBean.class).subscribe(bean -> {
                            // A null sevendayAmount means the views were unbound after the request
                            // started, so nothing is written.
                            if (bean != null && sevendayAmount != null) {
                                // Only emptiness is checked; a non-empty list must hold at least
                                // six entries, read by position: 2 is the seven-day amount, 3 its
                                // change, 4 the monthly amount and 5 its change.
                                if (bean.getData().size() != 0) {
                                    if (bean.getData().get(2) == null) {
                                        sevendayAmount.setText("0.00");
                                    } else {
                                        sevendayAmount.setText(bean.getData().get(2).getTotAmoutoDay());
                                    }
                                    // The sign of the change picks the arrow; for example "-3.5"
                                    // shows the meanwhile prefix plus "-3.5↓", "2.1" shows it plus
                                    // "2.1↑", and "0" shows the prefix plus "--".
                                    if (ParseUtil.parseDouble(bean.getData().get(3).getTotAmoutoDay()) < 0) {
                                        sevendayAmountRise.setText(getString(R.string.meanwhile) + bean.getData().get(3).getTotAmoutoDay() + "↓");
                                    } else if (ParseUtil.parseDouble(bean.getData().get(3).getTotAmoutoDay()) > 0) {
                                        sevendayAmountRise.setText(getString(R.string.meanwhile) + bean.getData().get(3).getTotAmoutoDay() + "↑");
                                    } else {
                                        sevendayAmountRise.setText(getString(R.string.meanwhile) + "--");
                                    }
                                    if (bean.getData().get(4) == null) {
                                        monthAmount.setText("0.00");
                                    } else {
                                        monthAmount.setText(bean.getData().get(4).getTotAmoutoDay());
                                    }
                                    // Same sign rule as the seven-day change, applied to the
                                    // monthly change at index 5.
                                    if (ParseUtil.parseDouble(bean.getData().get(5).getTotAmoutoDay()) < 0) {
                                        monthAmountRise.setText(getString(R.string.meanwhile) + bean.getData().get(5).getTotAmoutoDay() + "↓");
                                    } else if (ParseUtil.parseDouble(bean.getData().get(5).getTotAmoutoDay()) > 0) {
                                        monthAmountRise.setText(getString(R.string.meanwhile) + bean.getData().get(5).getTotAmoutoDay() + "↑");
                                    } else {
                                        monthAmountRise.setText(getString(R.string.meanwhile) + "--");
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        // On failure the spinner stops and the labels keep their earlier text.
                        if (mSrlHome != null) {
                            mSrlHome.setRefreshing(false);
                        }
                    }
                });
    }

    private void subscribeToModel(BaseViewModel model) {
    }

    private void getTransactionData() {
        // Asks for totals covering the whole current day, from its first second to its last, by
        // adding fixed times to today's date string.
        OkHttpUtils.post()
                .url(Api.TransactionData())
                .addParams("transactionMouCount.startDateStr", DateUtil.GetToday() + "00:00:00")
                .addParams("transactionMouCount.endDateStr", DateUtil.GetToday() + "23:59:59")
                .build()
                .execute(new MyCallback() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(String response) {
                        JsonUtil.RxToObjectNoError(response, TodayTransactionBean.class).subscribe(bean -> {
                            // Skips writing when the data is missing or the views are unbound;
                            // receiptMoney is not checked separately because the two are bound
                            // together.
                            if (bean.getData() != null && receiptCount != null) {
                                // An empty count shows "0" rather than a blank label.
                                if (TextUtils.isEmpty(bean.getData().getTotCountDay())) {
                                    receiptCount.setText("0");
                                } else {
                                    receiptCount.setText(bean.getData().getTotCountDay());
                                }

                                if (TextUtils.isEmpty(bean.getData().getTotAmoutoDay())) {
                                    // Amounts get the yuan sign; an empty amount shows "￥0.00".
                                    receiptMoney.setText("￥0.00");
                                } else {
                                    receiptMoney.setText("￥" + bean.getData().getTotAmoutoDay());
                                }
                            }

                        });
                        // Called after subscribe returns, so the spinner stops whether or not the
                        // parse produced a bean.
                        if (mSrlHome != null) {
                            mSrlHome.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        if (mSrlHome != null) {
                            mSrlHome.setRefreshing(false);
                        }
                        // Unlike the home-data failure, this one shows the server message to the
                        // user.
                        showLongToast(bean.getMessage());

                    }
                });
    }

    /**
     * Uses GET, unlike the two POST requests, and writes without a view null check.
     */
    private void getMember() {
        OkHttpUtils
                .get()
                .url(Api.GetMember())
                .build()
                .execute(new MyCallback() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(String response) {
                        JsonUtil.RxToObjectNoError(response, MemberBean.class).subscribe(o -> {
                            // Reads the member count from index 1 of the list, so the list needs
                            // at least two entries; a null count shows "0".
                            memberAddcount.setText(o.getData().get(1).getAllmemcount() == null ? "0" : o.getData().get(1).getAllmemcount());
                        });

                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        // A failure shows the server message as an error toast.
                        ToastUtil.onError(bean.getMessage());
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending refresh is removed before unbinding, so a late message cannot call onRefresh
        // on released views.
        mHandler.removeMessages(1);
        unbinder.unbind();
    }

    @OnClick(R.id.iv_home_poster)
    public void onViewClicked() {
        // Adds the shared platform id, platform name and shop name to the base URL as plain
        // concatenation, then opens the page in the in-app web screen with a fixed title.
        WebActivity.StartActivity(mActivity
                , Api.baseUrl
                        + "/page/minipro/miniprogram?pfid="
                        + Constans.WHOLEPFID
                        + "&pfname="
                        + Constans.WHOLEPFNAME
                        + "&shopname="
                        + Constans.WHOLESHOPNAME
                , "智慧门店小程序");
    }
}
