/*
 * Binds each account entry to one account_manager_item row, showing the user id, the phone number
 * as returned by Utils.concealNumber, and two integer flags rendered as text.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.AMItemBean;
import com.jc.yhf.util.Utils;

import java.util.List;

public class AMAdapter extends BaseAdapter<AMItemBean> {
    public AMAdapter(@Nullable List<AMItemBean> data) {
        super(R.layout.account_manager_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AMItemBean item) {

        helper.setText(R.id.tv_name, item.getUserid());
        helper.setText(R.id.tv_phone, Utils.concealNumber(item.getUphone(), 3, 4));
        // Only the value 1 shows 是 (yes); any other value, including 0, shows 否 (no). The status
        // row below follows the same rule with 有效/无效 (valid/invalid).
        helper.setText(R.id.tv_jurisdiction, item.getIsrefund() == 1 ? "是" : "否");
        helper.setText(R.id.tv_status, item.getIsvalid() == 1 ? "有效" : "无效");
    }
}
