/*
 * Shows a summary (count and total) above a paged list of transactions for a date range and a set
 * of filters, and reloads both on demand. Every reload goes through mHandler: callers post message
 * 1 with a 1500 ms delay. Handling that message runs getTransactionData for the summary and
 * getTransactionListData for page 1 of the list as two independent requests. The filters start as
 * the whole current day with nothing else set, change only in onActivityResult after the filter
 * screen returns, and go out with every request. Scrolling to the end fetches later pages through
 * onLoad, which appends rows and keeps page in step.
 */
package com.jc.yhf.ui.bill.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.MApplication;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 流水
 */

public class TurnoverFragment extends BaseFragment implements MyListView.IloadListener {
    @BindView(R.id.receipt_count)
    TextView receiptCount;
    @BindView(R.id.filtrate)
    TextView filtrate;
    @BindView(R.id.receipt_money)
    TextView receiptMoney;
    @BindView(R.id.rv_turnover)
    RecyclerView rvTurnover;
    @BindView(com.jc.orangemerchant.R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNumber;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    TransactionAdapter mTransactionAdapter;
    /**
     * Filter values sent as form parameters on every request; empty strings are sent as they are,
     * and initView replaces start_time and end_time before any request is posted.
     */
    String start_time = "";
    String end_time = "";
    String shop_id = "";
    String pay_code = "";
    /**
     * Sent as paysetid and filled from the filter screen's choose_code extra.
     */
    String Entrance_ID = "";
    String Deal_TYPE = "";

    //当前页数
    private int page = 1;
    /**
     * Holds the last first-page response; only getTransactionListData assigns it.
     */
    TransactionListBean mTransactionListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turnover;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; while registered, the fragment receives
        // RefundEvent through refresh.
        EventBus.getDefault().register(this);
        mTransactionListBean = new TransactionListBean();
        mTransactionAdapter = new TransactionAdapter(R.layout.transaction_list_item, new ArrayList());
        mTransactionAdapter.setEmptyView(mActivity, "数据获取中...");
        //上拉加载
        mTransactionAdapter.setOnLoadMoreListener(() -> {
            // The page goes up before the request. onLoad lowers it again when the page comes back
            // empty or fails.
            page++;
            onLoad();
        });
        rvTurnover.setAdapter(mTransactionAdapter);
        // The default range is the whole current day, from midnight to the last second.
        start_time = DateUtil.GetToday() + "00:00:00";
        end_time = DateUtil.GetToday() + "23:59:59";
        // The first load runs after the delay, through the same message as every later refresh.
        mHandler.sendEmptyMessageDelayed(1, 1500);
        swipeLy.setOnRefreshListener(() -> {
            // getTransactionData turns the spinner off when the summary arrives or fails.
            swipeLy.setRefreshing(true);
            mHandler.sendEmptyMessageDelayed(1, 1500);
        });
        swipeLy.setColorSchemeResources(R.color.wchat_text_color, R.color.wchat_text_color);
    }


    /**
     * Fetches the summary for the current filters and writes the count and total into the header;
     * it never touches the list or page. An empty count shows "0" and an empty total shows
     * "￥0.00", so the header never shows a bare currency sign. Every outcome, including a parse
     * error, clears the pull-to-refresh spinner.
     */
    private void getTransactionData() {
        OkHttpUtils.post()
                .url(Api.TransactionData())
                .addParams("transactionMouCount.startDateStr", start_time)
                .addParams("transactionMouCount.endDateStr", end_time)
                .addParams("transactionMouCount.shopid", shop_id)
                .addParams("transactionMouCount.paycode", pay_code)
                .addParams("transactionMouCount.paysetid", Entrance_ID)
                .addParams("transactionMouCount.tradetype", Deal_TYPE)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeLy.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(String response) {

                        // The second lambda catches a parse failure, so a bad response only stops
                        // the spinner and shows no message.
                        JsonUtil.RxToObject(response, TodayTransactionBean.class)
                                .subscribe((TodayTransactionBean bean) -> {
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
                                    if (swipeLy.isRefreshing()) {
                                        swipeLy.setRefreshing(false);
                                    }
                                }, throwable -> {
                                    swipeLy.setRefreshing(false);
                                });

                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        swipeLy.setRefreshing(false);
                        showLongToast(bean.getMessage());
                    }
                });
    }

    /**
     * Resets to page 1 and empties the list before the request, so a filter change never mixes old
     * and new rows, and the loading text shows while the request is pending.
     */
    public void getTransactionListData() {
        page = 1;
        mTransactionAdapter.getData().clear();
        mTransactionAdapter.setEmptyView(mActivity, "数据获取中...");
        mTransactionAdapter.notifyDataSetChanged();

        OkHttpUtils.post()
                .url(Api.TransactionListData())
                .addParams("transactionInfo.startDateStr", start_time)
                .addParams("transactionInfo.endDateStr", end_time)
                .addParams("transactionInfo.shopid", shop_id)
                .addParams("transactionInfo.pageNumber", String.valueOf(page))
                .addParams("transactionInfo.pageSize", MApplication.PAGE_SIZE)
                .addParams("transactionInfo.paycode", pay_code)
                .addParams("transactionInfo.paysetid", Entrance_ID)
                .addParams("transactionInfo.tradetype", Deal_TYPE)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mTransactionAdapter.setEmptyView(mActivity, "网络异常");
                        showLongToast("网络异常");
                    }

                    @Override
                    public void onSuccess(String response) {

                        // A parse error is routed into onFail with a busy message, so the user
                        // sees the same kind of toast as for a failure the server reports.
                        JsonUtil.RxToObject(response, TransactionListBean.class)
                                .subscribe((TransactionListBean o) -> {
                                    mTransactionListBean = o;
                                    List<TransactionListBean.DataBean.ResultlistBean> tempList = o.getData().getResultlist();

                                    // An empty first page shows the empty-list text instead of
                                    // rows, and the adapter's data stays cleared from the reset
                                    // above.
                                    if (tempList == null || tempList.size() == 0) {
                                        mTransactionAdapter.setEmptyView(mActivity,"还没有交易流水哦");

                                    } else {
                                        // setNewData replaces the rows rather than appending them,
                                        // unlike addData in onLoad.
                                        mTransactionAdapter.setNewData(tempList);
                                        mTransactionAdapter.loadMoreComplete();
                                    }

                                }, throwable -> onFail(new CodeBean("网络繁忙,请稍后再试")));
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        mTransactionAdapter.setEmptyView(mActivity,bean.getMessage());
                        showLongToast(bean.getMessage());

                    }
                });
    }

    /**
     * Requests the page set by the load-more listener and appends it. Every path that brings no
     * rows steps page back, so the next attempt asks for the same page. For example, page 1
     * becomes 2 on a scroll; an empty reply lowers it to 1 and ends loading, and a failure lowers
     * it to 1 and lets the user retry.
     */
    @Override
    public void onLoad() {


        OkHttpUtils.post()
                .url(Api.TransactionListData())
                .addParams("transactionInfo.startDateStr", start_time)
                .addParams("transactionInfo.endDateStr", end_time)
                .addParams("transactionInfo.shopid", shop_id)
                .addParams("transactionInfo.pageNumber", String.valueOf(page))
                .addParams("transactionInfo.pageSize", MApplication.PAGE_SIZE)
                .addParams("transactionInfo.paycode", pay_code)
                .addParams("transactionInfo.paysetid", Entrance_ID)
                .addParams("transactionInfo.tradetype", Deal_TYPE)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        page = page - 1;
                        mTransactionAdapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(String response) {

                        JsonUtil.RxToObject(response, TransactionListBean.class)
                                .subscribe((TransactionListBean data) -> {


                                    List<TransactionListBean.DataBean.ResultlistBean> tempList = data.getData().getResultlist();


                                    if (tempList == null || tempList.size() == 0) {
                                        page = page -1;
                                        // Ends load-more for this list; the next full refresh
                                        // replaces the data and starts again from page 1.
                                        mTransactionAdapter.loadMoreEnd(false);
                                    } else {
                                        mTransactionAdapter.addData(tempList);
                                        mTransactionAdapter.loadMoreComplete();
                                    }

                                }, throwable -> onFail(new CodeBean("网络繁忙,请稍后再试")));

                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        page = page - 1;
                        mTransactionAdapter.loadMoreFail();
                        showLongToast(bean.getMessage());
                    }
                });

    }

    /**
     * Opens the filter screen; request code 1 is the code onActivityResult checks to read the
     * chosen filters back.
     */
    @OnClick(R.id.filtrate)
    public void filtrate() {
        Intent intent = new Intent(mActivity, FiltrateActivity.class);
        intent.putExtra("request", 100);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK and non-null extras updates the filters; a cancelled
        // filter screen leaves every filter and the list as they were.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // start_date and end_date have no default, so a missing extra sets these
                    // fields to null, while the other four fall back to empty strings.
                    start_time = bundle.getString("start_date");
                    end_time = bundle.getString("end_date");
                    shop_id = bundle.getString("shop_id", "");
                    pay_code = bundle.getString("pay_type", "");
                    Entrance_ID = bundle.getString("choose_code", "");
                    Deal_TYPE = bundle.getString("deal_type", "");
                    // Trade type "3" relabels the header as refund count and refund total; any
                    // other value, including empty, shows the receipt labels.
                    mTvNumber.setText(Deal_TYPE.equals("3") ? "退款笔数" : "收款笔数");
                    mTvTotalNumber.setText(Deal_TYPE.equals("3") ? "退款总额" : "收款总额");
                    mHandler.sendEmptyMessageDelayed(1, 1500);
                }
            }
        } else {
            // For any other request code, result code 1 alone triggers a refresh.
            if (resultCode == 1) {
                mHandler.sendEmptyMessageDelayed(1, 1500);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again schedules a reload, and hiding it drops any reload not yet
        // run, so a hidden fragment does not send requests.
        if (!hidden) {
            mHandler.sendEmptyMessageDelayed(1, 1500);
        } else {
            mHandler.removeMessages(1);
        }
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; message 1 is the only one it acts on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                onRefresh();
            }
        }
    };

    /**
     * The two requests run in parallel, with no ordering between their replies.
     */
    private void onRefresh() {
        getTransactionData();
        getTransactionListData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root the base class inflated; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread; it schedules the same delayed reload
     * as every other trigger.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefundEvent billEvent) {

        mHandler.sendEmptyMessageDelayed(1, 1500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending reloads are removed before unbinding, so a queued message cannot start a refresh
        // after the view fields are cleared.
        mHandler.removeMessages(1);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
