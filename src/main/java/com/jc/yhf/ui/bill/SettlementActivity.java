/*
 * Shows a paged settlement report list, with totals, for a date range and an optional shop.
 * getReport loads the current page and replaces the adapter, getStatistics fills the net payment
 * and total credit labels, and onLoad appends the next page to the existing report. All three
 * requests share start_time, end_time, shop_id and page. Pull-to-refresh and a filter result reset
 * page to 1 and rerun the first two requests. onLoad adds into reportBean, so getReport must have
 * succeeded once before more pages can be appended.
 */
package com.jc.yhf.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.MApplication;
import com.jc.yhf.R;
import com.jc.yhf.adapter.SettlementAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.SettlementReportBean;
import com.jc.yhf.bean.SettlementStatisticsBean;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.MyListView;

import okhttp3.Call;

public class SettlementActivity extends BaseActivity implements MyListView.IloadListener {
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.filtrate)
    TextView filtrate;
    @BindView(com.jc.orangemerchant.R.id.listview)
    MyListView listview;
    @BindView(com.jc.orangemerchant.R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.netpayment)
    TextView netpayment;
    @BindView(R.id.totalcredit)
    TextView totalcredit;
    /**
     * Filter values sent with every request; shop_id is sent empty until FiltrateActivity returns
     * one.
     */
    String start_time = "";
    String end_time = "";
    String shop_id = "";
    /**
     * Created on the UI thread, so the delayed runnables below run there and may touch views and
     * page directly.
     */
    Handler handler = new Handler();
    /**
     * 1-based number of the last page requested; getReport sends the current value, and onLoad
     * increments it before sending.
     */
    private int page = 1;
    private SettlementAdapter adapter;
    /**
     * The report the current adapter was built from; onLoad appends rows to its result list in
     * place.
     */
    SettlementReportBean reportBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The time is joined straight onto GetToday's result with no separator added here, so the
        // default range covers today from 00:00:00 to 23:59:59.
        start_time = DateUtil.GetToday() + "00:00:00";
        end_time = DateUtil.GetToday() + "23:59:59";
        getReport();
        getStatistics();
        // The list shows noDataLayout in its place while the adapter is empty.
        listview.setEmptyView(noDataLayout);
        listview.setInterface(this);
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits one second; page is reset inside the runnable, just before both
                // requests go out.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getReport();
                        getStatistics();
                    }
                }, 1000);
            }
        });
        swipeLy.setColorSchemeResources(R.color.wchat_text_color, R.color.wchat_text_color);
        // Pull-to-refresh is enabled only while item 0 is the first visible one, so an upward
        // swipe inside a scrolled list scrolls instead of refreshing.
        listview.setChangeInterface(new MyListView.IChangeListener() {
            @Override
            public void onChange(int firstViesibleitem) {
                if (firstViesibleitem == 0) {
                    swipeLy.setEnabled(true);
                } else {
                    swipeLy.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.close)
    public void close() {
        finish();
    }

    @OnClick(R.id.filtrate)
    public void toFiltrate() {
        Intent intent = new Intent(this, FiltrateActivity.class);
        // Request code 1 is the value onActivityResult checks for this filter result.
        intent.putExtra("request", 200);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code, for example a cancelled filter, leaves the current
        // range, shop and page unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            start_time = bundle.getString("start_date");
            end_time = bundle.getString("end_date");
            // Defaults to empty when the filter returned no shop, so later requests send an empty
            // shopid.
            shop_id = bundle.getString("shop_id", "");
            // Reset so the new range loads from the first page and not from the last page loaded
            // under the old range.
            page = 1;
            getStatistics();
            getReport();
        }
    }

    @Override
    public void onLoad() {
        // Loads the next page after a one-second delay and appends it to the current report
        // instead of replacing the adapter.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is advanced before the request; an empty or failed page steps it back so the
                // next load asks for the same page again.
                page++;
                OkHttpUtils.post()
                        .url(Api.getSettlementReport())
                        .addParams("shopid", shop_id)
                        .addParams("stattime", start_time)
                        .addParams("endtime", end_time)
                        .addParams("pageNumber", String.valueOf(page))
                        .addParams("pageSize", MApplication.PAGE_SIZE)
                        .build()
                        .execute(new MyCallback() {
                            @Override
                            public void onSuccess(String res) {
                                SettlementReportBean data = (SettlementReportBean) JsonUtil.stringToObject(res, SettlementReportBean.class);
                                if (data.getData().getResultlist().size() == 0) {
                                    page--;
                                } else {
                                    // Rows are added to the list the current adapter was built
                                    // from; a new adapter is built only by getReport.
                                    reportBean.getData().getResultlist().addAll(data.getData().getResultlist());
                                }
                                // Called on both outcomes, so the list can accept its next load
                                // request.
                                listview.loadComplete();
                            }

                            @Override
                            public void onFail(CodeBean bean) {
                                page--;
                                listview.loadComplete();
                                ToastUtil.onError(bean.getMessage());
                            }
                        });
            }
        }, 1000);

    }

    public void getReport() {
        OkHttpUtils.post()
                .url(Api.getSettlementReport())
                .addParams("shopid", shop_id)
                .addParams("stattime", start_time)
                .addParams("endtime", end_time)
                .addParams("pageNumber", String.valueOf(page))
                .addParams("pageSize", MApplication.PAGE_SIZE)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String res) {
                        // Each success builds a new adapter over a fresh reportBean, so rows added
                        // earlier by onLoad are replaced by the current first page.
                        reportBean = (SettlementReportBean) JsonUtil.stringToObject(res, SettlementReportBean.class);
                        adapter = new SettlementAdapter(SettlementActivity.this, reportBean);
                        listview.setAdapter(adapter);
                        // Checked because this also runs on the initial load and after a filter
                        // change, when no refresh is in progress.
                        if (swipeLy.isRefreshing()) {
                            swipeLy.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        swipeLy.setRefreshing(false);
                        ToastUtil.onError(bean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeLy.setRefreshing(false);
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Uses the same shop and range as getReport but sends no paging parameters.
     */
    public void getStatistics() {
        OkHttpUtils.post()
                .url(Api.getSettlementStatistics())
                .addParams("shopid", shop_id)
                .addParams("stattime", start_time)
                .addParams("endtime", end_time)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String res) {
                        SettlementStatisticsBean statisticsBean = (SettlementStatisticsBean) JsonUtil.stringToObject(res, SettlementStatisticsBean.class);
                        // Each value gets the fullwidth yen sign in front and is otherwise shown
                        // exactly as returned.
                        netpayment.setText("￥" + statisticsBean.getData().getNetpayment());
                        totalcredit.setText("￥" + statisticsBean.getData().getTotalcredit());
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        // Clearing the labels on failure keeps totals from an earlier range from
                        // staying next to a new list.
                        netpayment.setText("");
                        totalcredit.setText("");
                        ToastUtil.onError(bean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netpayment.setText("");
                        totalcredit.setText("");
                        super.onError(call, e, id);
                    }
                });
    }

}
