/*
 * Lets the user choose a query range, either with the today, seven-day or fifteen-day presets or
 * by picking a start and end time in a wheel picker, and returns a label plus both date strings to
 * the caller. date_type records the active mode. Preset taps go through onClick, which calls
 * onClickDateChoose; start and end taps go through showTime, which calls onClickDateCustom. Each
 * of these clears the other group's checked state. Submit checks the order and span with DateUtil
 * and then returns through the launching intent with RESULT_OK; the close text returns
 * RESULT_CANCELED.
 */
package com.jc.yhf.ui.bill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.view.OneLinePopWindow;

import java.util.Calendar;
import java.util.Date;

public class CustomDateActivity extends BaseActivity implements View.OnClickListener {
    final int DATE_DIALOG = 1;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.today_btn)
    CheckBox todayBtn;
    @BindView(R.id.seven_day_btn)
    CheckBox sevenDayBtn;
    @BindView(R.id.fifteen_day_btn)
    CheckBox fifteenDayBtn;
    @BindView(R.id.start_time)
    CheckBox startTime;
    @BindView(R.id.end_time)
    CheckBox endTime;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * date_type is DATE_CHOOSE or DATE_CUSTOM. date_choose_type (21–23) names the preset, and
     * date_custom_type (31–32) tells the picker callback which end it edits.
     */
    final int DATE_CHOOSE = 2;
    final int DATE_CHOOSE_TODAY = 21;
    final int DATE_CHOOSE_SEVEN_DAY = 22;
    final int DATE_CHOOSE_FIFTEEN_DAY = 23;
    int date_choose_type = DATE_CHOOSE_TODAY;
    final int DATE_CUSTOM = 3;
    final int DATE_CUSTOM_START = 31;
    final int DATE_CUSTOM_END = 32;
    int date_custom_type = DATE_CUSTOM_START;
    int date_type = DATE_CHOOSE;//默认选择时间

    int mYear;
    int mMonth;
    int mDay;
    /**
     * Current range as strings. Presets build them from a DateUtil day string plus a time of day,
     * and the picker replaces them with stampToDate output.
     */
    String start_date;
    String end_date;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.custom_search));
        todayBtn.setOnClickListener(this);
        sevenDayBtn.setOnClickListener(this);
        fifteenDayBtn.setOnClickListener(this);
        // Sets today's full-day range before the first draw; performClick below then sets the same
        // values again through onClickToday.
        start_date = DateUtil.GetToday() + "00:00:00";
        end_date = DateUtil.GetToday() + "23:59:59";
        startTime.setText(start_date);
        endTime.setText(end_date);
        // The click goes through onClick, so the screen opens with today checked and highlighted
        // and date_type set to DATE_CHOOSE.
        todayBtn.performClick();
    }

    @Override
    public void onClick(View v) {
        // Clearing all three presets and then checking only the tapped box makes them behave as a
        // single-choice group.
        todayBtn.setChecked(false);
        sevenDayBtn.setChecked(false);
        fifteenDayBtn.setChecked(false);
        todayBtn.setTextColor(obtainColor(R.color.text_color));
        sevenDayBtn.setTextColor(obtainColor(R.color.text_color));
        fifteenDayBtn.setTextColor(obtainColor(R.color.text_color));
        ((CheckBox) v).setChecked(true);
        ((CheckBox) v).setTextColor(obtainColor(R.color.table_text_checked));
        // Switches the mode to presets and unchecks and greys both custom boxes, so only one group
        // looks active.
        onClickDateChoose();
        // Records which preset was tapped and recomputes start_date and end_date for it.
        switch (v.getId()) {
            case R.id.today_btn:
                date_choose_type = DATE_CHOOSE_TODAY;
                onClickToday();
                break;
            case R.id.seven_day_btn:
                date_choose_type = DATE_CHOOSE_SEVEN_DAY;
                onClickSevenDay();
                break;
            case R.id.fifteen_day_btn:
                date_choose_type = DATE_CHOOSE_FIFTEEN_DAY;
                onClickFifteenDay();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.start_time)
    public void setStartTime() {
        // A CheckBox click toggles its state, so it is set checked explicitly to stay highlighted
        // on repeated taps.
        startTime.setChecked(true);
        startTime.setTextColor(obtainColor(R.color.table_text_checked));
        // Tells the picker callback to write into start_date rather than end_date.
        date_custom_type = DATE_CUSTOM_START;
        showTime(start_date);
    }

    @OnClick(R.id.end_time)
    public void setEndTime() {
        endTime.setChecked(true);
        endTime.setTextColor(obtainColor(R.color.table_text_checked));
        date_custom_type = DATE_CUSTOM_END;
        showTime(end_date);
    }

    /**
     * 选择时间框
     */
    public void onClickDateChoose() {
        // Only the mode changes here; the preset codes and date strings are left for onClick to
        // set.
        date_type = DATE_CHOOSE;
        startTime.setChecked(false);
        endTime.setChecked(false);
        startTime.setTextColor(obtainColor(R.color.text_color));
        endTime.setTextColor(obtainColor(R.color.text_color));
    }

    /**
     * 自选时间框
     */
    public void onClickDateCustom() {
        // The end the user tapped is highlighted by its caller; the other custom box keeps
        // whatever state it had.
        date_type = DATE_CUSTOM;
        todayBtn.setChecked(false);
        sevenDayBtn.setChecked(false);
        fifteenDayBtn.setChecked(false);
        todayBtn.setTextColor(obtainColor(R.color.text_color));
        sevenDayBtn.setTextColor(obtainColor(R.color.text_color));
        fifteenDayBtn.setTextColor(obtainColor(R.color.text_color));
    }

    /**
     * 选取时间
     *
     * @param selected 当前选中的时间
     */
    private void showTime(String selected) {
        // Entering custom mode clears the preset highlights, so submit labels the result as
        // custom.
        onClickDateCustom();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker opens at the value currently held for the tapped end, parsed with
        // DateUtil.String2Date.
        selectedDate.setTimeInMillis(DateUtil.String2Date(selected).getTime());
        startDate.setTimeInMillis(new Date(DateUtil.String2Date(end_date).getTime()-1296000000L).getTime());
        endDate.setTimeInMillis(DateUtil.String2Date(end_date).getTime());
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // The chosen time is formatted with stampToDate, then written into the string for the
            // end being edited and shown on its box.
            if (date_custom_type == DATE_CUSTOM_START) {//点击开始时间
                start_date = DateUtil.stampToDate(date.getTime());
                startTime.setText(start_date);
            } else if (date_custom_type == DATE_CUSTOM_END) {
                end_date = DateUtil.stampToDate(date.getTime());
                endTime.setText(end_date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("时间选择")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setLabel("", "月", "日", "时", "分", "秒")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)
                .build();
        pvTime.show();

    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.submit)
    public void resultOk() {
        // When DateUtil.Date2Before rejects start_date against end_date, a popup shows the
        // end_date_exceed_start message and nothing is returned.
        if (!DateUtil.Date2Before(start_date, end_date)) {
            OneLinePopWindow window = new OneLinePopWindow(this);
            window.setHint(getString(R.string.end_date_exceed_start));
            window.showCenter(this);
        } else {
            // Compares end_date passed through DateUtil.reduceDate with 16 against start_date with
            // 0; when the result for the end is later, the range is refused with the fifteen-day
            // message.
            long end = DateUtil.reduceDate(end_date, 16);
            long star = DateUtil.reduceDate(start_date, 0);
            if (end > star) {
                OneLinePopWindow window = new OneLinePopWindow(this);
                window.setHint("查询间隔时间不能超过十五天");
                window.showCenter(this);
            } else {

                // The launching intent is reused as the result, so the caller gets its own extras
                // back along with the range.
                Intent intent = getIntent();
                // The caller receives a localized label, not a numeric code. Presets map their
                // sub-type to the today, seven_day or fifteen_days string, and custom mode sends
                // the custom string.
                switch (date_type) {
                    case DATE_CHOOSE:
                        switch (date_choose_type) {
                            case DATE_CHOOSE_TODAY:
                                intent.putExtra("date_type", getString(R.string.today));
                                break;
                            case DATE_CHOOSE_SEVEN_DAY:
                                intent.putExtra("date_type", getString(R.string.seven_day));
                                break;
                            case DATE_CHOOSE_FIFTEEN_DAY:
                                intent.putExtra("date_type", getString(R.string.fifteen_days));
                                break;
                            default:
                                break;
                        }
                        break;
                    case DATE_CUSTOM:
                        intent.putExtra("date_type", getString(R.string.custom));
                        break;
                    default:
                        break;
                }
                // Both strings are returned in every mode, so the caller always has a concrete
                // range whichever label it gets.
                intent.putExtra("start_date", start_date);
                intent.putExtra("end_date", end_date);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    public void onClickToday() {
        // Every preset ends at 23:59:59 of today; only the start day differs.
        start_date = DateUtil.GetToday() + "00:00:00";
        end_date = DateUtil.GetToday() + "23:59:59";
    }

    public void onClickSevenDay() {
        // Starts at 00:00:00 on the day DateUtil.subtractDate(7) returns.
        start_date = DateUtil.subtractDate(7) + "00:00:00";
        end_date = DateUtil.GetToday() + "23:59:59";
    }

    public void onClickFifteenDay() {
        // Starts at 00:00:00 on the day DateUtil.subtractDate(15) returns.
        start_date = DateUtil.subtractDate(15) + "00:00:00";
        end_date = DateUtil.GetToday() + "23:59:59";
    }
}
