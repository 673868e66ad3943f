/*
 * Binds write-off card items into rows showing the product name, the remaining uses and a checked
 * or normal background taken from the item's selection flag. When no uses remain, the name and
 * number turn grey. Each view's original text colors are saved in its tag the first time it is
 * bound, so a row greyed for one item gets its layout colors back when recycled for another.
 */
package com.jc.yhf.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.UseWriteOffCardItemBean;

import java.util.List;

public class UseWriteOffCardAdapter extends BaseAdapter<UseWriteOffCardItemBean> {
    public UseWriteOffCardAdapter(int layoutResId, @Nullable List<UseWriteOffCardItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseWriteOffCardItemBean item) {
        // Must run before any greying, so that the saved tag holds the layout's color and not
        // grey.
        TextView numberView = withDefaultColor(helper, R.id.tv_item_use_write_off_number);
        TextView nameView = withDefaultColor(helper, R.id.tv_item_use_write_off_name);
        // The check is a plain string comparison, so only exactly "0" greys the row. For example,
        // surplustimes "3" keeps the default colors and shows （剩余3次）.
        if (item.getSurplustimes().equals("0")) {
            helper.setTextColor(R.id.tv_item_use_write_off_number, mContext.getResources().getColor(R.color.greyb2));
            helper.setTextColor(R.id.tv_item_use_write_off_name, mContext.getResources().getColor(R.color.greyb2));
        } else {
            // Restores the colors saved by withDefaultColor, undoing grey left on a recycled view.
            numberView.setTextColor((ColorStateList) numberView.getTag());
            nameView.setTextColor((ColorStateList) nameView.getTag());
        }
        helper.setText(R.id.tv_item_use_write_off_name, item.getProname());
        helper.setText(R.id.tv_item_use_write_off_number, "（剩余" + item.getSurplustimes() + "次）");
        // Both branches set the background, so recycled rows always match the item's flag.
        if (item.isSelected()) {
            helper.getView(R.id.ll_item_use_write_off).setBackgroundResource(R.drawable.table_btn_checked);

        } else {
            helper.getView(R.id.ll_item_use_write_off).setBackgroundResource(R.drawable.table_btn_normal);

        }

    }

    /**
     * Stores the view's current ColorStateList in its tag only when the tag is empty, so later
     * calls never overwrite the original colors.
     */
    private TextView withDefaultColor(BaseViewHolder helper, int viewId) {
        TextView view = helper.getView(viewId);
        if (view.getTag() == null) {
            view.setTag(view.getTextColors());
        }
        return view;
    }
}
