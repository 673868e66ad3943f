/*
 * Builds a PopupWindow from a layout id. The view is inflated, handed to the caller's
 * PopupCallBack to fill in, measured, and wrapped in a window sized to that measurement. The
 * window takes touches but not focus, and it is outside-touchable.
 */
package com.jc.yhf.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public class PopupUtil {

    public static PopupWindow createWindow(Context mContext, int layoutId, PopupCallBack back) {
        View contentView;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        contentView = inflater.inflate(layoutId, null);
        // The callback runs before measuring, so any text or children it adds count toward the
        // window size.
        back.setContent(contentView);
        // Measures with both the width and the height unconstrained.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        PopupWindow mWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // A background is set so the outside-touchable window can react to touches outside it; the
        // interceptor returning false leaves every touch to normal dispatch.
        mWindow.setBackgroundDrawable(new ColorDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.setTouchable(true);
        mWindow.setFocusable(false);
        mWindow.setTouchInterceptor((v, event) -> false);
        return mWindow;

    }


    public interface PopupCallBack {
        void setContent(View view);

    }
}
