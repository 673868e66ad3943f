// A stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written from this app's callers.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for the shown fields of year, month, day, hour, minute and second, starting at the set
 * date (or now). Hidden fields keep the set date's values.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            calendar.setTimeInMillis(options.date.getTimeInMillis());
        }
        // Only the years are bounded here. The library's range date also narrows the months and
        // days of its first and last year.
        int[] min = {options.startYear, 1, 1, 0, 0, 0};
        int[] max = {options.endYear, 12, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(value(i));
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final int field = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
            wheels[i] = wheel;
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            if (shown) {
                wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                String label = options.labels != null && i < options.labels.length ? options.labels[i] : "";
                if (label != null && !label.isEmpty()) {
                    TextView text = new TextView(context);
                    text.setText(label);
                    text.setGravity(Gravity.CENTER);
                    wheelsLayout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    private int value(int i) {
        int v = calendar.get(FIELDS[i]);
        return FIELDS[i] == Calendar.MONTH ? v + 1 : v;
    }

    private void onWheelChanged(int i, int newVal) {
        if (i == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, newVal);
            return;
        }
        if (i <= 1) {
            // A new year or month: keep the day within the month's length.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[i], i == 1 ? newVal - 1 : newVal);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
            wheels[2].setMaxValue(maxDay);
            wheels[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
            return;
        }
        calendar.set(FIELDS[i], newVal);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar picked = Calendar.getInstance();
            picked.setTimeInMillis(calendar.getTimeInMillis());
            picked.set(Calendar.MILLISECOND, 0);
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), v);
        }
    }
}
