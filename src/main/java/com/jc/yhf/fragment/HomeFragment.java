/*
 * Dashboard screen: on setup and on pull-to-refresh it fires three independent requests (summary
 * amounts, today's transactions, member count) and fills the text views from each reply as it
 * arrives. The today section is hidden for the main account. Other tiles open activities or post
 * message codes 100 or 200 to HomeActivity's MyHandler, so the fragment must sit inside
 * HomeActivity. Becoming visible again reloads only the transaction and member figures, not the
 * summary. Each reply handler returns early when a bound view is null, which is the state after
 * unbind has cleared the fields.
 */
package com.jc.yhf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jc.yhf.R;
import com.jc.yhf.annotation.ExecutePermission;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.app.MApplication;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.HomeDataBean;
import com.jc.yhf.bean.MemberBean;
import com.jc.yhf.bean.TodayTransactionBean;
import com.jc.yhf.ui.bill.SettlementActivity;
import com.jc.yhf.ui.bill.TransactionAnalysisActivity;
import com.jc.yhf.ui.bill.TransactionXYNumActivity;
import com.jc.yhf.ui.home.CouponActivity;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.MemberManaageActivity;
import com.jc.yhf.ui.home.MoneyInputActivity;
import com.jc.yhf.ui.home.SecretaryActivity;
import com.jc.yhf.ui.home.WriteOffActivity;
import com.jc.yhf.util.AppUtil;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ParseUtil;
import com.jc.yhf.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.home_top_receipt)
    RelativeLayout homeTopReceipt;
    @BindView(R.id.home_top_settlement)
    RelativeLayout homeTopSettlement;
    @BindView(R.id.sevenday_amount)
    TextView sevendayAmount;
    @BindView(R.id.sevenday_amount_rise)
    TextView sevendayAmountRise;
    @BindView(R.id.ll_to_turnover)
    LinearLayout llToTurnover;
    @BindView(R.id.month_amount)
    TextView monthAmount;
    @BindView(R.id.month_amount_rise)
    TextView monthAmountRise;
    @BindView(R.id.ll_to_campaign)
    LinearLayout llToCampaign;
    @BindView(R.id.receipt_count)
    TextView receiptCount;
    @BindView(R.id.receipt_money)
    TextView receiptMoney;
    @BindView(R.id.member_addcount)
    TextView memberAddcount;
    @BindView(R.id.home_to_transactionanalysis)
    LinearLayout homeToTransactionanalysis;
    @BindView(R.id.home_to_bill)
    RelativeLayout homeToBill;
    @BindView(R.id.home_to_transactionxy)
    LinearLayout homeToTransactionxy;
    @BindView(R.id.home_to_turnover)
    LinearLayout homeToTurnover;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.home_to_my)
    LinearLayout homeToMy;
    @BindView(R.id.home_to_member)
    LinearLayout homeToMember;
    @BindView(R.id.home_to_coupon)
    LinearLayout homeToCoupon;
    @BindView(R.id.home_to_secretary)
    LinearLayout homeToSecretary;

    @BindView(R.id.ll_today_data)
    LinearLayout mLlTodayData;
    @BindView(R.id.ll_today_data_title)
    LinearLayout mLlTodayDataTitle;
    @BindView(R.id.srl_home)
    SwipeRefreshLayout mSrlHome;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Log.e("TAG", "HomeFragmentInitView");
        // Pull-to-refresh runs the same full reload as the initial setup.
        mSrlHome.setOnRefreshListener(this::getData);
        getData();
    }

    private void getData() {
        // Visibility is set first so the today section matches the account type before any figures
        // arrive.
        hiddenView();
        getHomeData();
        getTransactionData();
        getMember();
    }

    private void hiddenView() {
        // The main account hides both the today title and the data rows; any other account shows
        // them. This is re-checked on every full reload.
        mLlTodayDataTitle.setVisibility(MApplication.isMainAccount() ? View.GONE : View.VISIBLE);
        mLlTodayData.setVisibility(MApplication.isMainAccount() ? View.GONE : View.VISIBLE);
    }

    private void getHomeData() {
        Log.e("TAG", AppUtil.getAppVersionName(mActivity));
        // The refresh spinner is tied only to this request; the transaction and member requests
        // neither start nor stop it.
        if (mSrlHome != null) {
            mSrlHome.setRefreshing(true);
        }
        OkHttpUtils.post().url(Api.HomeData())
                .build().execute(new MyCallback() {
            @Override
            public void onFail(CodeBean bean) {
                // The spinner is stopped on both the failure and the success path so it never
                // keeps spinning after a reply.
                if (mSrlHome != null) {
                    mSrlHome.setRefreshing(false);
                }
                showLongToast(bean.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                if (mSrlHome != null) {
                    mSrlHome.setRefreshing(false);
                }
                // The data list is read by position: entry 2 is the seven-day total, 3 its change,
                // 4 the month total and 5 its change.
                JsonUtil.RxToObjectNoError(result, HomeDataBean.class).subscribe(bean -> {
                    if (sevendayAmount == null) return;
                    // A null entry shows 0.00 instead of a total.
                    if (bean.getData().get(2) == null) {
                        sevendayAmount.setText("0.00");
                    } else {
                        sevendayAmount.setText(bean.getData().get(2).getTotAmoutoDay());
                    }
                    //判断7天 是否上升 或者下降 或者 平
                    if (ParseUtil.parseDouble(bean.getData().get(3).getTotAmoutoDay()) < 0) {
                        // The sign of the change picks the arrow: "-3.5" shows the meanwhile label
                        // followed by "-3.5↓", a positive value gets "↑", and zero shows "--"
                        // without the number.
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
                    // The month change follows the same sign rule as the seven-day change.
                    if (ParseUtil.parseDouble(bean.getData().get(5).getTotAmoutoDay()) < 0) {
                        monthAmountRise.setText(getString(R.string.meanwhile) + bean.getData().get(5).getTotAmoutoDay() + "↓");
                    } else if (ParseUtil.parseDouble(bean.getData().get(5).getTotAmoutoDay()) > 0) {
                        monthAmountRise.setText(getString(R.string.meanwhile) + bean.getData().get(5).getTotAmoutoDay() + "↑");
                    } else {
                        monthAmountRise.setText(getString(R.string.meanwhile) + "--");
                    }
                });
            }
        });
    }

    @OnClick(R.id.to_cashmoney)
    public void onQrcode(View v) {
        startActivity(new Intent(mActivity, MoneyInputActivity.class));
    }

    private void getTransactionData() {
        // Both bounds join today's date text directly with a time, so the range covers the whole
        // day.
        OkHttpUtils.post().url(Api.TransactionData())
                .addParams("transactionMouCount.startDateStr", DateUtil.GetToday() + "00:00:00")
                .addParams("transactionMouCount.endDateStr", DateUtil.GetToday() + "23:59:59")
                .build().execute(new MyCallback() {
            @Override
            public void onFail(CodeBean bean) {
                showLongToast(bean.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                JsonUtil.RxToObjectNoError(result, TodayTransactionBean.class).subscribe(bean -> {
                    if (receiptCount == null) return;
                    // TextUtils.isEmpty also treats null as empty, so a missing count shows "0"
                    // and a missing amount shows "￥0.00"; any other amount is prefixed with the
                    // yuan sign.
                    if (TextUtils.isEmpty(bean.getData().getTotCountDay())) {
                        receiptCount.setText("0");
                    } else {
                        receiptCount.setText(bean.getData().getTotCountDay());
                    }

                    if (TextUtils.isEmpty(bean.getData().getTotAmoutoDay())) {
                        receiptMoney.setText("￥0.00");
                    } else {
                        receiptMoney.setText("￥" + bean.getData().getTotAmoutoDay());
                    }

                });
            }
        });
    }

    private void getMember() {
        OkHttpUtils.get().url(Api.GetMember()).build().execute(new MyCallback() {
            @Override
            public void onSuccess(String result) {
                JsonUtil.RxToObjectNoError(result, MemberBean.class).subscribe(bean -> {
                    if (memberAddcount == null) return;
                    // Only entry 1 of the member list is read; a null count shows "0".
                    memberAddcount.setText(bean.getData().get(1).getAllmemcount() == null ? "0" : bean.getData().get(1).getAllmemcount());
                });
            }

            @Override
            public void onFail(CodeBean bean) {
                ToastUtil.onError(bean.getMessage());
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @OnClick(R.id.home_to_transactionanalysis)
    public void toTransactionanalysis() {
        Intent intent = new Intent(mActivity, TransactionAnalysisActivity.class);
        mActivity.startActivity(intent);
    }


    @OnClick(R.id.home_to_transactionxy)
    public void toTransactionXY() {
        Intent intent = new Intent(mActivity, TransactionXYNumActivity.class);
        mActivity.startActivity(intent);
    }

    @OnClick(R.id.home_to_turnover)
    public void toTurnover() {
        // This tile, ll_to_turnover and home_to_bill all send the same code 100 to a new MyHandler
        // bound to HomeActivity, where the code is handled.
        new HomeActivity.MyHandler((HomeActivity) mActivity).sendEmptyMessage(100);
    }

    @OnClick(R.id.ll_to_turnover)
    public void llToTurnover() {
        new HomeActivity.MyHandler((HomeActivity) mActivity).sendEmptyMessage(100);
    }

    @OnClick(R.id.home_to_bill)
    public void llToBill() {
        new HomeActivity.MyHandler((HomeActivity) mActivity).sendEmptyMessage(100);
    }

    @OnClick(R.id.home_top_settlement)
    public void llToSettlement() {
        Intent intent=new Intent(mActivity, SettlementActivity.class);
        mActivity.startActivity(intent);
    }


    @ExecutePermission
    @OnClick(R.id.home_to_my)
    public void toMy() {
        // Sends code 200 instead, through the same kind of handler.
        new HomeActivity.MyHandler((HomeActivity) mActivity).sendEmptyMessage(200);
    }

    @ExecutePermission
    @OnClick(R.id.home_to_member)
    public void toMember() {
        Intent intent = new Intent(mActivity, MemberManaageActivity.class);
        mActivity.startActivity(intent);
    }

    @ExecutePermission
    @OnClick(R.id.home_to_coupon)
    public void toCoupon() {
        Intent intent = new Intent(mActivity, CouponActivity.class);
        mActivity.startActivity(intent);
    }

    @ExecutePermission
    @OnClick(R.id.home_to_secretary)
    public void toSecretary() {
        Intent intent = new Intent(mActivity, SecretaryActivity.class);
        mActivity.startActivity(intent);
    }

    @OnClick(R.id.ll_to_campaign)
    public void toCampaign() {
        // WriteOffActivity builds its own launch Intent through its companion's getInstance.
        mActivity.startActivity(WriteOffActivity.Companion.getInstance(mActivity));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reshowing skips the summary request and the refresh spinner, and does not re-run
        // hiddenView.
        if (hidden) {
            return;
        }
        getTransactionData();
        getMember();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's annotated views and click methods to the view returned by the base
        // class; the result is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which the reply handlers check for null before
        // touching any view.
        unbinder.unbind();
    }

}
