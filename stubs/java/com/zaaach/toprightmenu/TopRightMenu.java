// A stand-in for TopRightMenu (com.zaaach.toprightmenu), written from this app's callers.
package com.zaaach.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of menu items dropped under an anchor; a tap closes it and reports the item's
 * position. With dimBackground the activity is dimmed while it shows.
 */
public class TopRightMenu {
    private final Activity mContext;
    private final List<MenuItem> menuItemList = new ArrayList<>();
    private int popHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    private int animationStyle;
    private OnMenuItemClickListener onMenuItemClickListener;
    private PopupWindow mPopupWindow;

    public TopRightMenu(Activity context) {
        this.mContext = context;
    }

    public TopRightMenu setHeight(int height) {
        this.popHeight = height;
        return this;
    }

    /** Items carry no icons in this stand-in, so this changes nothing. */
    public TopRightMenu showIcon(boolean show) {
        this.showIcon = show;
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        this.dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        this.needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> list) {
        menuItemList.addAll(list);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow == null) {
            mPopupWindow = build();
        }
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
            if (dimBackground) {
                setBackgroundAlpha(0.75f);
            }
        }
        return this;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private PopupWindow build() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menuItemList.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(menuItemList.get(i).getText());
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(v -> {
                dismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(position);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        PopupWindow popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, popHeight, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // With no style set (animationStyle 0), this stub leaves the popup on the platform's
        // default animation, whereas TopRightMenu falls back to its own built-in animation style
        // whenever needAnimationStyle is on.
        if (needAnimationStyle && animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOnDismissListener(() -> {
            if (dimBackground) {
                setBackgroundAlpha(1f);
            }
        });
        return popupWindow;
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
