/*
 * Binds store setting service rows: each shows a title, its own unselected icon resource, and a
 * selected marker that is visible only while the item is selected.
 */
package com.jc.yhf.ui.self.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.StoreSettingServiceBean;

import java.util.List;

public class StoreSettingAdapter extends BaseAdapter<StoreSettingServiceBean> {

    public StoreSettingAdapter(@Nullable List<StoreSettingServiceBean> data) {
        super(R.layout.item_store_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreSettingServiceBean item) {
        helper.setText(R.id.tv_store_setting_title, item.getTitle());
        helper.setImageResource(R.id.iv_store_setting_unselected, item.getIconRes());
        // Visibility is set for both states because rows are recycled and would otherwise keep the
        // marker from an earlier item.
        helper.getView(R.id.iv_store_setting_selected).setVisibility(
                item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
