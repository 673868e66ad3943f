/*
 * Binds weekday rows for the store hours dialog, each showing its title and a status mark that is
 * visible only when selected.
 */
package com.jc.yhf.ui.self.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.StoreTimeWeekBean;

import java.util.List;

public class StoreTimeWeekAdapter extends BaseAdapter<StoreTimeWeekBean> {

    public StoreTimeWeekAdapter(@Nullable List<StoreTimeWeekBean> data) {
        super(R.layout.item_dialog_store_time_week, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreTimeWeekBean item) {
        helper.setText(R.id.tv_item_store_time_week_title, item.getTitle());
        // Both states are set, so a recycled row never keeps the previous day's mark.
        helper.getView(R.id.iv_item_store_time_week_status).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
