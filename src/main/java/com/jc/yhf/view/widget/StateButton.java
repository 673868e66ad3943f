/*
 * Recomputes the alpha in drawableStateChanged, which runs whenever the enabled or pressed state
 * changes. The disabled check comes first, so a disabled button stays at 0.4 even while touched.
 */
package com.jc.yhf.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 按状态变化透明度的按钮：可用时不透明，按下时略暗，不可用时半透明
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        // The super call runs first so the inherited drawable state still updates.
        super.drawableStateChanged();
        if (!isEnabled()) {
            setAlpha(0.4f);
        } else if (isPressed()) {
            setAlpha(0.8f);
        } else {
            setAlpha(1f);
        }
    }
}
