/*
 * A focusable, wrap-content popup built from a layout with one hint text view. setHint returns the
 * window so it can be chained with showCenter, which centres the popup over the activity's decor
 * view.
 */
package com.jc.yhf.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jc.yhf.R;

/**
 * 单行提示弹窗，点击外部关闭
 */
public class OneLinePopWindow extends PopupWindow {

    private final TextView mHint;

    public OneLinePopWindow(Activity activity) {
        super(View.inflate(activity, R.layout.pop_one_line, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mHint = getContentView().findViewById(R.id.tv_one_line_hint);
        // A background drawable is set so that outside touches, enabled on the next line, can
        // close the popup.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }

    public OneLinePopWindow setHint(String hint) {
        mHint.setText(hint);
        return this;
    }

    public void showCenter(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
