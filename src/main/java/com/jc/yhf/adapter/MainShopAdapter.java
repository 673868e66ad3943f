/*
 * Renders each shop as a selectable button labelled with its name, styled checked or normal from
 * the item's own isChecked flag. This adapter only displays that flag; it never changes it.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.MainShopBean;

import java.util.List;

public class MainShopAdapter extends BaseAdapter<MainShopBean.DataBean> {

    public MainShopAdapter(int layoutResId, @Nullable List<MainShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainShopBean.DataBean item) {
        helper.setText(R.id.check_btn,item.getShopname());
        // Both branches set color and background, so a recycled row never keeps the previous
        // shop's styling. mContext is supplied by the base adapter.
        if (item.isChecked()){
            helper.setTextColor(R.id.check_btn, ContextCompat.getColor(mContext,R.color.table_text_checked));
            helper.getView(R.id.check_btn).setBackgroundResource(R.drawable.table_btn_checked);
        }else {
            helper.setTextColor(R.id.check_btn,ContextCompat.getColor(mContext,R.color.text_color));
            helper.getView(R.id.check_btn).setBackgroundResource(R.drawable.table_btn_normal);
        }
    }
}
