/*
 * Binds each voucher choice item to a check_btn view showing its title. The item's isChecked flag
 * picks between the checked and normal text color and background. Both branches set the color and
 * the background, so a recycled view never keeps the previous item's look, and selection lives
 * only in the items.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.VoucherChoiceItemBean;

import java.util.List;

public class VoucherChoiceAdapter extends BaseAdapter<VoucherChoiceItemBean> {
    public VoucherChoiceAdapter(int layoutResId, @Nullable List<VoucherChoiceItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherChoiceItemBean item) {
        if (item.isChecked()) {
            helper.setTextColor(R.id.check_btn, ContextCompat.getColor(mContext, R.color.table_text_checked));
            helper.getView(R.id.check_btn).setBackgroundResource(R.drawable.table_btn_checked);
        } else {
            helper.setTextColor(R.id.check_btn, ContextCompat.getColor(mContext, R.color.text_color));
            helper.getView(R.id.check_btn).setBackgroundResource(R.drawable.table_btn_normal);
        }
        helper.setText(R.id.check_btn, item.getTitle());
    }
}
