/*
 * Binds each WriteOffDetailItemBean to a list row by copying its title and content straight into
 * two text views, with no prefix or formatting; the row layout is the id passed to the
 * constructor.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.WriteOffDetailItemBean;

import java.util.List;

public class WriteOffDetailAdapter extends BaseAdapter<WriteOffDetailItemBean> {
    public WriteOffDetailAdapter(int layoutResId, @Nullable List<WriteOffDetailItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffDetailItemBean item) {
        helper.setText(R.id.tv_write_off_item_title, item.getTitle());
        helper.setText(R.id.tv_write_off_item_content, item.getContent());
    }
}
