/*
 * Shows transaction totals and a paged transaction list for a time range and a filter set, both
 * fetched from the server. Six filter strings are shared by three requests. getTransactionData
 * fills the count and amount labels, getTransactionListData loads page 1, and onLoad appends later
 * pages. The filters start as today's full day and are replaced by the result returned from
 * FiltrateActivity. Both fetches rerun on pull-to-refresh, on a filter result, on a RefundEvent
 * and whenever the fragment is shown again. EventBus registration in initView is paired with
 * unregistration in onDestroyView.
 */
package com.jc.yhf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.app.MApplication;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.TodayTransactionBean;
import com.jc.yhf.bean.TransactionListBean;
import com.jc.yhf.event.RefundEvent;
import com.jc.yhf.ui.bill.FiltrateActivity;
import com.jc.yhf.ui.bill.adapter.TransactionAdapter;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TurnoverFragment extends BaseFragment implements MyListView.IloadListener {
    @BindView(R.id.receipt_count)
    TextView receiptCount;
    @BindView(R.id.receipt_money)
    TextView receiptMoney;
    @BindView(R.id.filtrate)
    TextView filtrate;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNumber;
    @BindView(R.id.rv_turnover)
    RecyclerView rvTurnover;

    Unbinder unbinder;

    /**
     * Filters sent with every request; they stay empty until FiltrateActivity returns a choice,
     * except the two times, which initView sets to today.
     */
    String start_time = "", end_time = "", shop_id = "", pay_code = "", Entrance_ID = "", Deal_TYPE = "";

    /**
     * Last list page requested: getTransactionListData resets it to 1 and the load-more listener
     * increments it.
     */
    private int page = 1;
    TransactionAdapter mTransactionAdapter;
    /**
     * Holds the latest first-page response; onLoad works from its own response and does not update
     * this field.
     */
    TransactionListBean mTransactionListBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turnover;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mTransactionListBean = new TransactionListBean();
        mTransactionAdapter = new TransactionAdapter(R.layout.transaction_list_item, new ArrayList<>());
        mTransactionAdapter.setEmptyView(mActivity, "数据获取中...");
        // page is incremented before the request. onLoad decrements it again when the page comes
        // back empty or fails, so page keeps naming the last page that had rows.
        mTransactionAdapter.setOnLoadMoreListener(() -> {
            page++;
            onLoad();
        });
        rvTurnover.setAdapter(mTransactionAdapter);


        // The time text is appended directly to GetToday's result, so the range runs from 00:00:00
        // to 23:59:59 of the current date.
        start_time = DateUtil.GetToday() + "00:00:00";
        end_time = DateUtil.GetToday() + "23:59:59";
        getTransactionData();
        getTransactionListData();

        // Reloads totals and the first page; the spinner is stopped by the totals callback, not by
        // the list callback.
        swipeLy.setOnRefreshListener(() -> {
            getTransactionData();
            getTransactionListData();
        });

        swipeLy.setColorSchemeResources(R.color.wchat_text_color,
                R.color.wchat_text_color);


    }

    /**
     * Posts the filters under transactionMouCount.* keys and shows the returned count and amount;
     * empty values show as "0" and "￥0.00", and an amount of "12.50" shows as "￥12.50".
     */
    private void getTransactionData() {
        OkHttpUtils.post().url(Api.TransactionData())
                .addParams("transactionMouCount.startDateStr", start_time)
                .addParams("transactionMouCount.endDateStr", end_time)
                .addParams("transactionMouCount.shopid", shop_id)
                .addParams("transactionMouCount.paycode", pay_code)
                .addParams("transactionMouCount.paysetid", Entrance_ID)
                .addParams("transactionMouCount.tradetype", Deal_TYPE)

                .build().execute(new MyCallback() {
            @Override
            public void onSuccess(String result) {
                // Parse errors are routed into onFail with a generic busy message, so the user
                // gets a toast and the spinner stops.
                JsonUtil.RxToObject(result, TodayTransactionBean.class)
                        .subscribe(bean -> {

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

                            // This is the only success path in the file that stops the refresh
                            // spinner.
                            if (swipeLy.isRefreshing()) {
                                swipeLy.setRefreshing(false);
                            }

                        }, e -> onFail(new CodeBean("网络繁忙,请稍后再试")));

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onFail(CodeBean bean) {
                swipeLy.setRefreshing(false);
                showLongToast(bean.getMessage());
            }

        });
    }

    /**
     * Resets to page 1 and immediately clears the rows under a loading message, then sends the
     * request through a Handler on the calling thread's looper after 200 ms.
     */
    public void getTransactionListData() {
        page = 1;
        mTransactionAdapter.getData().clear();
        mTransactionAdapter.setEmptyView(mActivity, "数据获取中...");
        mTransactionAdapter.notifyDataSetChanged();
        new Handler().postDelayed(() -> OkHttpUtils.post().url(Api.TransactionListData())
                .addParams("transactionInfo.startDateStr", start_time)
                .addParams("transactionInfo.endDateStr", end_time)
                .addParams("transactionInfo.shopid", shop_id)
                .addParams("transactionInfo.pageNumber", String.valueOf(page))
                .addParams("transactionInfo.pageSize", MApplication.PAGE_SIZE)
                .addParams("transactionInfo.paycode", pay_code)
                .addParams("transactionInfo.paysetid", Entrance_ID)
                .addParams("transactionInfo.tradetype", Deal_TYPE)
                .build().execute(new MyCallback() {
            @Override
            public void onSuccess(String result) {
                JsonUtil.RxToObject(result, TransactionListBean.class)
                        .subscribe(transactionListBean -> {
                            mTransactionListBean = transactionListBean;
                            List<TransactionListBean.DataBean.ResultlistBean> mList = mTransactionListBean.getData().getResultlist();
                            // A null or empty first page shows the no-transactions message, and
                            // the adapter keeps the rows cleared at the start of the method.
                            if (mList == null || mList.size() == 0) {
                                mTransactionAdapter.setEmptyView(mActivity, "还没有交易流水哦");
                            } else {
                                mTransactionAdapter.setNewData(mList);
                                // Marks load-more as ready, so reaching the end of the list can
                                // trigger the listener for page 2.
                                mTransactionAdapter.loadMoreComplete();
                            }
                        }, e -> onFail(new CodeBean("网络繁忙,请稍后再试")));

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onFail(CodeBean bean) {
                // The failure text replaces the loading message in the empty view and also shows
                // as a toast.
                mTransactionAdapter.setEmptyView(mActivity, bean.getMessage());
                showLongToast(bean.getMessage());
            }

        }), 200);
    }


    /**
     * Requests the page that the load-more listener has already incremented, using the same
     * filters, and appends the rows; for example, after page 1 the listener sets page to 2, and an
     * empty page 2 rolls it back to 1 and ends loading.
     */
    @Override
    public void onLoad() {
        OkHttpUtils.post().url(Api.TransactionListData())
                .addParams("transactionInfo.startDateStr", start_time)
                .addParams("transactionInfo.endDateStr", end_time)
                .addParams("transactionInfo.shopid", shop_id)
                .addParams("transactionInfo.pageNumber", String.valueOf(page))
                .addParams("transactionInfo.pageSize", MApplication.PAGE_SIZE)
                .addParams("transactionInfo.paycode", pay_code)
                .addParams("transactionInfo.paysetid", Entrance_ID)
                .addParams("transactionInfo.tradetype", Deal_TYPE)
                .build().execute(new MyCallback() {
            @Override
            public void onSuccess(String result) {
                JsonUtil.RxToObject(result, TransactionListBean.class)
                        .subscribe(bean -> {
                            List<TransactionListBean.DataBean.ResultlistBean> mList = bean.getData().getResultlist();
                            if (mList == null || mList.size() == 0) {

                                page = page - 1;
                                mTransactionAdapter.loadMoreEnd(false);

                            } else {
                                mTransactionAdapter.addData(mList);
                                mTransactionAdapter.loadMoreComplete();
                            }
                        }, e -> onFail(new CodeBean("网络繁忙,请稍后再试")));

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onFail(CodeBean bean) {
                page = page - 1;
                // page was rolled back above, so the next time the listener fires it increments to
                // the same page and requests it again.
                mTransactionAdapter.loadMoreFail();
                showLongToast(bean.getMessage());
            }

        });
    }

    @OnClick(R.id.filtrate)
    public void filtrate() {
        // Opens FiltrateActivity with request code 1, which onActivityResult matches, and passes
        // 100 in the "request" extra.
        Intent intent = new Intent(mActivity, FiltrateActivity.class);
        intent.putExtra("request", 100);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK applies new filters; null extras leave every filter
        // unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The dates are read without defaults, so a missing key sets them to null,
                    // while the other four filters fall back to empty strings.
                    start_time = bundle.getString("start_date");
                    end_time = bundle.getString("end_date");
                    shop_id = bundle.getString("shop_id", "");
                    pay_code = bundle.getString("pay_type", "");
                    Entrance_ID = bundle.getString("choose_code", "");
                    Deal_TYPE = bundle.getString("deal_type", "");

                    // A Deal_TYPE of "3" switches both labels to refund wording; any other value,
                    // including the empty default, keeps the receipt wording.
                    mTvNumber.setText(Deal_TYPE.equals("3") ? "退款笔数" : "收款笔数");
                    mTvTotalNumber.setText(Deal_TYPE.equals("3") ? "退款总额" : "收款总额");

                    getTransactionListData();
                    getTransactionData();
                }
            }
        } else {
            // For any other request code, a reload happens only when resultCode is 1, which
            // differs from RESULT_OK (-1).
            if (resultCode == 1) {
                getTransactionListData();
                getTransactionData();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        // Each time the fragment is shown again, both totals and list are reloaded with the
        // current filters.
        getTransactionData();
        getTransactionListData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Each RefundEvent posted on the default EventBus triggers a reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefundEvent redundEvent) {
        getTransactionListData();
        getTransactionData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in initView, so a recreated view can register again without
        // EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().unregister(this);

    }

}
