/*
 * Shows one day's transactions split by payment type, as a pie chart of totals and a list grouped
 * by shop. The day lives as text in textCalendar and the payment-type filter lives in payCode. A
 * spinner selection, a date picked in the dialog and a tap on text_select each end in
 * getTransactionAnalysis with the current text and code. On success, the chart is built from the
 * raw response and the list from the copy that screenData filters. mYear, mMonth and mDay are
 * shared between calendar(), onCreateDialog, the date listener and display(), so they must be set
 * before the dialog is created.
 */
package com.jc.yhf.ui.bill;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.adapter.TranAnalysisAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.TranAnalysisBean;
import com.jc.yhf.util.AppUtil;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.ParseUtil;
import com.jc.yhf.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class TransactionAnalysisActivity extends BaseActivity {

    @BindView(R.id.text_calendar)
    TextView textCalendar;

    @BindView(R.id.text_select)
    TextView textSelect;

    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;

    @BindView(com.jc.orangemerchant.R.id.listview)
    ListView listView;

    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;

    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    @BindView(R.id.piecharview)
    PieChartView chartView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_transactionanalysis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires tltle and the other bound views to be set by the time super.onCreate returns.
        tltle.setText(getString(R.string.deal_analyze));
        setTodayToText();
        // The first load uses today's date and the empty payCode, which sends no payment-type
        // filter.
        getTransactionAnalysis(DateUtil.GetToday(), payCode);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matches the selected label against string resources, so the order of the array
                // does not matter. For example, a position whose label equals R.string.ali_pay
                // sets payCode to "2".
                String[] languages = getResources().getStringArray(R.array.languages);
                if (position >= 0 && position < languages.length) {
                    if (languages[position].equals(getString(R.string.all)))
                        payCode = "";
                    else if (languages[position].equals(getString(R.string.wechat_pay)))
                        payCode = "1";
                    else if (languages[position].equals(getString(R.string.ali_pay)))
                        payCode = "2";
                    else if (languages[position].equals(getString(R.string.membership)))
                        payCode = "7";
                    else if (languages[position].equals(getString(R.string.yipay)))
                        payCode = "9";
                    else if (languages[position].equals(getString(R.string.qqpay)))
                        payCode = "16";
                    else if (languages[position].equals(getString(R.string.causepay)))
                        payCode = "17";
                    else if (languages[position].equals(getString(R.string.cloudflashpay)))
                        payCode = "26";
                }
                // Runs even when no label matched or the position was out of range; in those cases
                // the previous payCode is sent again.
                getTransactionAnalysis(textCalendar.getText().toString(), payCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /*
     *获取当前日期
     */
    private void setTodayToText() {
        textCalendar.setText(DateUtil.GetToday());
    }

    /**
     * Id passed to onCreateDialog to request the date picker.
     */
    final int DATE_DIALOG = 1;
    /**
     * Year, zero-based month and day, in the same form that Calendar and DatePickerDialog use.
     */
    int mYear;
    int mMonth;
    int mDay;

    /**
     * Payment-type code sent to the server; the empty string stands for all types.
     */
    String payCode="";

    /**
     * Posts the day's range as two strings made of the date text and a time of day, plus the
     * payment-type code.
     */
    private void getTransactionAnalysis(String date, String code) {
        LoadingUtil.getInstance(this).show("数据获取中...");
        OkHttpUtils.post()
                .url(Api.TransactionAnalysisData())
                .addParams("transactiondBranch.startDateStr", date + "00:00:00")
                .addParams("transactiondBranch.endDateStr", date + "23:59:59")
                .addParams("transactiondBranch.paycode", code)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The chart is drawn from the unfiltered bean, while the list and the
                        // empty-state check use the screened copy.
                        JsonUtil.RxToObject(response, TranAnalysisBean.class).subscribe(bean -> {
                            initPieChartView(bean);
                            TranAnalysisBean bean1 = screenData(bean);
                            // Passes the payCode field as read when the response arrives, which
                            // may differ from the code parameter if the spinner changed during the
                            // request.
                            listView.setAdapter(new TranAnalysisAdapter(TransactionAnalysisActivity.this, bean1, payCode));
                            if (bean1.getData().size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        // Runs right after subscribe is called, not after the parsed bean is
                        // handled.
                        LoadingUtil.getInstance(TransactionAnalysisActivity.this).dismiss();
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        LoadingUtil.getInstance(TransactionAnalysisActivity.this).dismiss();
                        ToastUtil.onError(bean.getMessage());
                    }
                });
    }

    /**
     * Stores the picked date, writes it into textCalendar through display(), then reloads with
     * that text.
     */
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            mYear = year;
            mMonth = month;
            mDay = dayOfMonth;
            display();
            getTransactionAnalysis(textCalendar.getText().toString(), payCode);
        }
    };

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void colse() {
        finish();
    }

    /*
     * 获取选择日期
     */
    @OnClick(R.id.text_select)
    public void select() {
        // Reloads with the current date and code without changing either.
        getTransactionAnalysis(textCalendar.getText().toString(), payCode);
    }

    /*
    日历选择
     */
    @OnClick(R.id.text_calendar)
    public void calendar(View view) {
        String str = textCalendar.getText().toString();
        // Parsing is lenient, and parse(String) ignores trailing characters, so display() output
        // such as year-3-5 followed by a space parses back to the same day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //初始化日期
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        // Seeds the picker with the date currently shown.
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // Calls onCreateDialog directly, so every tap builds and shows a new dialog.
        onCreateDialog(DATE_DIALOG).show();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {

            case DATE_DIALOG:
                dialog = new DatePickerDialog(
                        this,
                        mdateListener,
                        mYear,
                        mMonth,
                        mDay);
                break;

        }
        return dialog;

    }

    public void display() {
        // Adds 1 to the zero-based month and pads nothing: mMonth 2 and mDay 5 give a text ending
        // in "-3-5 ".
        textCalendar.setText(
                new StringBuffer()
                        .append(mYear).append("-")
                        .append(mMonth + 1).append("-")
                        .append(mDay).append(" "));
    }

    public void initPieChartView(TranAnalysisBean bean) {
        // With the center circle off, the chart draws as a full pie rather than a ring.
        PieChartData chartData = new PieChartData();
        chartData.setHasCenterCircle(false);
        List<SliceValue> list = new ArrayList<>();
        // A slice is added only when AppUtil.isEmptyOrZero returns false for that amount. Every type
        // below uses the same test, so the chart holds at most seven slices and may hold none.
        if (!AppUtil.isEmptyOrZero(bean.getWxmoney())) {
            SliceValue wx_value = new SliceValue();
            // The amount arrives as a string and is turned into a float to size the slice.
            wx_value.setValue(ParseUtil.parseFloat(bean.getWxmoney()));
            wx_value.setColor(obtainColor(R.color.wchat_text_color));
            wx_value.setLabel(getString(R.string.wechat) );
            list.add(wx_value);
        }
        if (!AppUtil.isEmptyOrZero(bean.getZfbmoney())) {
            SliceValue ali_value = new SliceValue();
            ali_value.setValue(ParseUtil.parseFloat(bean.getZfbmoney()));
            ali_value.setColor(obtainColor(R.color.alipay_text_color));
            ali_value.setLabel(getString(R.string.ali_pay));
            list.add(ali_value);
        }
        if (!AppUtil.isEmptyOrZero(bean.getCardmoney())) {
            SliceValue cd_value = new SliceValue();
            cd_value.setValue(ParseUtil.parseFloat(bean.getCardmoney()));
            cd_value.setColor(obtainColor(R.color.member_text_color));
            cd_value.setLabel(getString(R.string.membership));
            list.add(cd_value);
        }
        if (!AppUtil.isEmptyOrZero(bean.getQqmoney())) {
            SliceValue qq_value = new SliceValue();
            qq_value.setValue(ParseUtil.parseFloat(bean.getQqmoney()));
            qq_value.setColor(obtainColor(R.color.qqpay_text_color));
            qq_value.setLabel(getString(R.string.qqpay));
            list.add(qq_value);
        }
        if (!AppUtil.isEmptyOrZero(bean.getZfbwmoney())) {
            SliceValue zfbw_value = new SliceValue();
            zfbw_value.setValue(ParseUtil.parseFloat(bean.getZfbwmoney()));
            zfbw_value.setColor(obtainColor(R.color.alipay_cause_color));
            zfbw_value.setLabel(getString(R.string.causepay));
            list.add(zfbw_value);
        }
        if (!AppUtil.isEmptyOrZero(bean.getYzfmoney())) {
            SliceValue yi_value = new SliceValue();
            yi_value.setValue(ParseUtil.parseFloat(bean.getYzfmoney()));
            yi_value.setColor(obtainColor(R.color.yipay_text_color));
            yi_value.setLabel(getString(R.string.yipay));
            list.add(yi_value);
        }
        if (!AppUtil.isEmptyOrZero(bean.getSxfcfmoney())) {
            SliceValue cloudflash_value = new SliceValue();
            cloudflash_value.setValue(ParseUtil.parseFloat(bean.getSxfcfmoney()));
            cloudflash_value.setColor(obtainColor(R.color.cloud_flash_color));
            cloudflash_value.setLabel(getString(R.string.cloudflashpay));
            list.add(cloudflash_value);
        }

        // Every load replaces the whole chart data, so slices from a previous day or filter never
        // remain.
        chartData.setValues(list);
        chartData.setHasLabels(true);
        chartData.setHasLabelsOutside(false);
        chartView.setPieChartData(chartData);
    }

    public TranAnalysisBean screenData(TranAnalysisBean bean) {
        // Builds a fresh bean that carries only the filtered groups in its data list.
        TranAnalysisBean data = new TranAnalysisBean();
        List<List<TranAnalysisBean.DataBean>> list = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            // Keeps a group only if its first entry has a non-empty shop name, so each inner list
            // must hold at least one entry. For example, groups whose first names are "A", "" and
            // null leave only the "A" group.
            if (!TextUtils.isEmpty(bean.getData().get(i).get(0).getShopname()))
                list.add(bean.getData().get(i));
        }
        data.setData(list);
        return data;
    }
}
