/*
 * Resizes each tab of a TabLayout so its width equals its title's text width, with a fixed side
 * margin. The title view is read from a private field of the tab view through reflection. The work
 * is posted to the layout's queue so it runs after the tabs exist, and tabs whose text view cannot
 * be found are left untouched.
 */
package com.jc.yhf.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 通过反射让 TabLayout 的指示器与文字等宽
 */
public class TabLayoutTool {

    public static void reflex(final TabLayout tabLayout) {
        tabLayout.post(() -> {
            try {
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                // A 10 dp side margin in pixels; for example, at density 3.0 this is 30 px.
                int margin = (int) (10 * tabLayout.getResources().getDisplayMetrics().density);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    TextView textView = findTextView(tabView);
                    if (textView == null) {
                        continue;
                    }
                    tabView.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    // A zero width means the text has not been laid out yet, so it is measured
                    // with spec 0 (UNSPECIFIED) to get its natural width.
                    if (width == 0) {
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (IllegalAccessException | ClassCastException e) {
                e.printStackTrace();
            }
        });
    }

    private static TextView findTextView(View tabView) throws IllegalAccessException {
        // The first field name that exists on the tab's class wins; when neither exists the result
        // is null and the caller skips that tab.
        for (String name : new String[]{"textView", "mTextView"}) {
            try {
                Field field = tabView.getClass().getDeclaredField(name);
                field.setAccessible(true);
                return (TextView) field.get(tabView);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
