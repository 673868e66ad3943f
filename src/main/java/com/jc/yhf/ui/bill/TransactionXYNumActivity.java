/*
 * Shows a merchant's transaction statistics for either the last 7 or the last 30 days. Tapping one
 * of two range tabs highlights that tab, stores the day count and posts it to the statistics
 * endpoint. The JSON reply becomes a TransactionYXBean whose data is a list of lists: list 3 holds
 * one total entry per payment channel for the text views, and the other lists feed seven line
 * series that share the X labels from list 0. getAxisXLables refills the shared label and point
 * lists before initLineChart builds lines from them, so the two must run in that order.
 */
package com.jc.yhf.ui.bill;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.TransactionYXBean;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ParseUtil;
import com.jc.yhf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.PreviewLineChartView;

public class TransactionXYNumActivity extends BaseActivity {

    /**
     * Day counts sent as the request parameter; each range handler stores one of them in recently
     * before loading.
     */
    private static String SEVENDAY = "7";
    private static String MOUTH = "30";
    /**
     * Currently selected range, "7" or "30". It is null until a tab handler runs, which onCreate
     * forces at once for the 7-day tab.
     */
    private String recently;
    /**
     * One point list per chart line. getAxisXLables clears and refills them, and initLineChart
     * builds new Line objects from them on every load.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<PointValue> mPointValues2 = new ArrayList<>();
    private List<PointValue> mPointValues3 = new ArrayList<>();
    private List<PointValue> mPointValues4 = new ArrayList<>();
    private List<PointValue> mPointValues5 = new ArrayList<>();
    private List<PointValue> mPointValues6 = new ArrayList<>();
    private List<PointValue> mPointValues7 = new ArrayList<>();
    /**
     * X-axis labels, where position i carries the label of entry i of data list 0. The other
     * series line up with these labels only by index.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    @BindView(R.id.month_view)
    View monthView;
    @BindView(R.id.mouth_rl)
    RelativeLayout mouthRl;
    @BindView(R.id.sevenday_rl)
    RelativeLayout sevendayRl;
    @BindView(R.id.sevenday_view)
    View sevendayView;
    @BindView(R.id.lineChartView)
    PreviewLineChartView lineChartView;
    @BindView(R.id.wchat_money)
    TextView wchatMoney;
    @BindView(R.id.sevenday_recently)
    TextView sevendayRecently;
    @BindView(R.id.month_recently)
    TextView monthRecently;
    @BindView(R.id.wchat_num)
    TextView wchatNum;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(R.id.alipay_money)
    TextView alipayMoney;
    @BindView(R.id.alipay_num)
    TextView alipayNum;
    @BindView(R.id.memberpay_money)
    TextView memberpayMoney;
    @BindView(R.id.memberpaypay_num)
    TextView memberpaypayNum;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_transactionxynuminfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the 7-day handler through the bound click listener, so the first request uses "7".
        // This relies on the view fields being bound by the time super.onCreate returns, or
        // sevendayRl is null here.
        sevendayRl.performClick();
        tltle.setText(getString(R.string.deal_statistics));
    }

    @BindView(R.id.yipay_money)
    TextView yipayMoney;
    @BindView(R.id.yipay_num)
    TextView yipayNum;
    @BindView(R.id.qqpay_money)
    TextView qqpayMoney;
    @BindView(R.id.qqpay_num)
    TextView qqpayNum;
    @BindView(R.id.tv_cloud_flash)
    TextView tvCloudFlash;
    @BindView(R.id.tv_cloud_flash_num)
    TextView tvCloudFlashNum;
    @BindView(R.id.tv_alipay_cause)
    TextView tvAlipayCause;
    @BindView(R.id.tv_alipay_cause_num)
    TextView tvAlipayCauseNum;

    private void getTransactionYx() {
        // Posts the chosen day count under the key transactiondxynum.days. On success the chart is
        // rebuilt before the totals are written. On failure the server message is shown in a toast
        // and the previous display stays as it was.
        OkHttpUtils.post().url(Api.TransactionXYNumInfo()).addParams("transactiondxynum.days", recently).build().execute(new MyCallback() {
            @Override
            public void onSuccess(String result) {
                TransactionYXBean transactionYXBean = (TransactionYXBean) JsonUtil.stringToObject(result, TransactionYXBean.class);
                setXY(transactionYXBean);
                setMoneyNum(transactionYXBean);
            }

            @Override
            public void onFail(CodeBean bean) {
                ToastUtil.onError(bean.getMessage());
            }
        });

    }

    /**
     * Fills the seven channel totals from data list 3, using entry k for channel k in the order
     * wchat, alipay, member, yipay, qqpay, alipay cause, cloud flash. Xnum is the amount and Ynum
     * the count: Xnum "12.5" and Ynum "3" show "￥12.5" and "3" followed by the pen string. An
     * empty or null value shows "￥0.0" or the zero string instead. List 3 must hold at least seven
     * entries; nothing here catches an index error, so a shorter list throws out of the callback.
     */
    private void setMoneyNum(TransactionYXBean transactionYXBean) {
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(0).getXnum())) {
            wchatMoney.setText("￥0.0");
        } else {
            wchatMoney.setText("￥" + transactionYXBean.getData().get(3).get(0).getXnum());
        }

        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(0).getYnum())) {
            wchatNum.setText(getString(R.string.zero));
        } else {
            wchatNum.setText(transactionYXBean.getData().get(3).get(0).getYnum() + getString(R.string.pen));
        }
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(1).getXnum())) {
            alipayMoney.setText("￥0.0");
        } else {
            alipayMoney.setText("￥" + transactionYXBean.getData().get(3).get(1).getXnum());
        }
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(1).getYnum())) {
            alipayNum.setText(getString(R.string.zero));
        } else {
            alipayNum.setText(transactionYXBean.getData().get(3).get(1).getYnum() + getString(R.string.pen));
        }
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(2).getXnum())) {
            memberpayMoney.setText("￥0.0");
        } else {
            memberpayMoney.setText("￥" + transactionYXBean.getData().get(3).get(2).getXnum());
        }
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(2).getYnum())) {
            memberpaypayNum.setText(getString(R.string.zero));
        } else {
            memberpaypayNum.setText(transactionYXBean.getData().get(3).get(2).getYnum() + getString(R.string.pen));
        }

        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(3).getXnum())) {
            yipayMoney.setText("￥0.0");
        } else {
            yipayMoney.setText("￥" + transactionYXBean.getData().get(3).get(3).getXnum());
        }
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(3).getYnum())) {
            yipayNum.setText(getString(R.string.zero));
        } else {
            yipayNum.setText(transactionYXBean.getData().get(3).get(3).getYnum() + getString(R.string.pen));
        }

        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(4).getXnum())) {
            qqpayMoney.setText("￥0.0");
        } else {
            qqpayMoney.setText("￥" + transactionYXBean.getData().get(3).get(4).getXnum());
        }
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(4).getYnum())) {
            qqpayNum.setText(getString(R.string.zero));
        } else {
            qqpayNum.setText(transactionYXBean.getData().get(3).get(4).getYnum() + getString(R.string.pen));
        }

        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(5).getXnum())) {
            tvAlipayCause.setText("￥0.0");
        } else {
            tvAlipayCause.setText("￥" + transactionYXBean.getData().get(3).get(5).getXnum());
        }
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(5).getYnum())) {
            tvAlipayCauseNum.setText(getString(R.string.zero));
        } else {
            tvAlipayCauseNum.setText(transactionYXBean.getData().get(3).get(5).getYnum() + getString(R.string.pen));
        }

        // 云闪付支付
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(6).getXnum())) {
            tvCloudFlash.setText("￥0.0");
        } else {
            tvCloudFlash.setText("￥" + transactionYXBean.getData().get(3).get(6).getXnum());
        }
        if (TextUtils.isEmpty(transactionYXBean.getData().get(3).get(6).getYnum())) {
            tvCloudFlashNum.setText(getString(R.string.zero));
        } else {
            tvCloudFlashNum.setText(transactionYXBean.getData().get(3).get(6).getYnum() + getString(R.string.pen));
        }
    }

    /**
     * A failure while reading the series is caught and printed, and initLineChart still runs. The
     * chart then shows only the lists filled before the error; the rest stay empty because they
     * were cleared first.
     */
    private void setXY(TransactionYXBean transactionYXBean) {
        try {
            getAxisXLables(transactionYXBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initLineChart();


    }

    /**
     * Builds seven straight lines without point markers, in the same order as the point lists.
     * Data list 0 gets the wchat color, 1 alipay, 2 member, 4 yipay, 5 qqpay, 6 alipay cause and 7
     * cloud flash. A left Y axis and a bottom X axis with the date labels are attached.
     */
    private void initLineChart() {

        Line line = new Line(mPointValues).setColor(ContextCompat.getColor(this, R.color.wchat_text_color));
        line.setCubic(false);
        line.setHasPoints(false);

        Line line2 = new Line(mPointValues2).setColor(ContextCompat.getColor(this, R.color.alipay_text_color));
        line2.setCubic(false);
        line2.setHasPoints(false);

        Line line3 = new Line(mPointValues3).setColor(ContextCompat.getColor(this, R.color.member_text_color));
        line3.setCubic(false);
        line3.setHasPoints(false);

        Line line4 = new Line(mPointValues4).setColor(ContextCompat.getColor(this, R.color.yipay_text_color));
        line4.setCubic(false);
        line4.setHasPoints(false);

        Line line5 = new Line(mPointValues5).setColor(ContextCompat.getColor(this, R.color.qqpay_text_color));
        line5.setCubic(false);
        line5.setHasPoints(false);

        Line line6 = new Line(mPointValues6).setColor(ContextCompat.getColor(this, R.color.alipay_cause_color));
        line6.setCubic(false);
        line6.setHasPoints(false);

        Line line7 = new Line(mPointValues7).setColor(ContextCompat.getColor(this, R.color.cloud_flash_color));
        line7.setCubic(false);
        line7.setHasPoints(false);

        Axis axisY = new Axis();
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        lines.add(line2);
        lines.add(line3);
        lines.add(line4);
        lines.add(line5);
        lines.add(line6);
        lines.add(line7);

        // The zoom type is set here, but setInteractive(false) runs again below before the data is
        // applied, so that later call decides whether the chart reacts to gestures.
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);

        // A fresh LineChartData is built on each load, so no line or axis from the previous range
        // carries over.
        LineChartData data = new LineChartData();

        // setHasLines(false) turns off the grid lines for the Y axis.
        axisY.setHasLines(false);
        axisY.setLineColor(getResources().getColor(R.color.hello_chart_line));
        data.setAxisYLeft(axisY);
        // The X axis values sit at x = 0, 1, 2 and so on, the same x values as the points, and
        // carry the labels from data list 0.
        data.setAxisXBottom(new Axis(mAxisXValues));
        data.setLines(lines);
        lineChartView.setInteractive(false);
        lineChartView.setLineChartData(data);


    }

    /**
     * Clears every shared list first, so switching from 30 to 7 days leaves no old points behind.
     * List 0 supplies both the X labels (Xnum) and the first series (Ynum). Lists 1, 2, 4, 5, 6
     * and 7 supply series 2 to 7, skipping list 3, which holds the totals. Each point's x is its
     * index: with 7 entries in list 0, labels and points sit at x = 0..6. A shorter list just ends
     * its line early, and a missing list throws, which setXY catches.
     */
    private void getAxisXLables(TransactionYXBean transactionYXBean) {
        mAxisXValues.clear();
        mPointValues.clear();
        mPointValues2.clear();
        mPointValues3.clear();
        mPointValues4.clear();
        mPointValues5.clear();
        mPointValues6.clear();
        mPointValues7.clear();

        for (int i = 0; i < transactionYXBean.getData().get(0).size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(transactionYXBean.getData().get(0).get(i).getXnum()));
            mPointValues.add(new PointValue(i, ParseUtil.parseFloat(transactionYXBean.getData().get(0).get(i).getYnum())));
        }
        for (int i = 0; i < transactionYXBean.getData().get(1).size(); i++)
            mPointValues2.add(new PointValue(i, ParseUtil.parseFloat(transactionYXBean.getData().get(1).get(i).getYnum())));
        for (int i = 0; i < transactionYXBean.getData().get(2).size(); i++)
            mPointValues3.add(new PointValue(i, ParseUtil.parseFloat(transactionYXBean.getData().get(2).get(i).getYnum())));
        for (int i = 0; i < transactionYXBean.getData().get(4).size(); i++)
            mPointValues4.add(new PointValue(i, ParseUtil.parseFloat(transactionYXBean.getData().get(4).get(i).getYnum())));
        for (int i = 0; i < transactionYXBean.getData().get(5).size(); i++)
            mPointValues5.add(new PointValue(i, ParseUtil.parseFloat(transactionYXBean.getData().get(5).get(i).getYnum())));
        for (int i = 0; i < transactionYXBean.getData().get(6).size(); i++)
            mPointValues6.add(new PointValue(i, ParseUtil.parseFloat(transactionYXBean.getData().get(6).get(i).getYnum())));
        for (int i = 0; i < transactionYXBean.getData().get(7).size(); i++)
            mPointValues7.add(new PointValue(i, ParseUtil.parseFloat(transactionYXBean.getData().get(7).get(i).getYnum())));
    }

    /**
     * Selects the 7-day range. resetView first clears both tabs' highlight; then this tab's text
     * color and indicator view are set and the data is requested.
     */
    @OnClick(R.id.sevenday_rl)
    public void onSevenDayRecently() {
        resetView();
        recently = SEVENDAY;
        sevendayRecently.setTextColor(ContextCompat.getColor(this, R.color.checked_recently));
        sevendayView.setVisibility(View.VISIBLE);
        getTransactionYx();
    }

    /**
     * Same as the 7-day handler but with "30". resetView must run first so that only one tab stays
     * highlighted.
     */
    @OnClick(R.id.mouth_rl)
    public void onMouthRecently() {
        resetView();
        recently = MOUTH;
        monthRecently.setTextColor(ContextCompat.getColor(this, R.color.checked_recently));
        monthView.setVisibility(View.VISIBLE);
        getTransactionYx();
    }

    /**
     * Puts both tabs in the unselected state, with the default text color and a hidden indicator
     * view.
     */
    private void resetView() {
        sevendayRecently.setTextColor(ContextCompat.getColor(this, R.color.checkout_recently_text));
        sevendayView.setVisibility(View.GONE);
        monthRecently.setTextColor(ContextCompat.getColor(this, R.color.checkout_recently_text));
        monthView.setVisibility(View.GONE);

    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }
}
