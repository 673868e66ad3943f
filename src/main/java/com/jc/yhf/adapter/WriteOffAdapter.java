/*
 * Binds each WriteOffItemBean to one list row through BaseAdapter's convert callback, filling six
 * text views: masked order id, discount, status, consumption amount, amount actually paid and
 * trade time. Each label is a Chinese prefix joined to the bean's raw value, so no number or date
 * formatting happens here.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.WriteOffItemBean;
import com.jc.yhf.util.Utils;

import java.util.List;

public class WriteOffAdapter extends BaseAdapter<WriteOffItemBean> {
    public WriteOffAdapter(int layoutResId, @Nullable List<WriteOffItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffItemBean item) {
        helper.setText(R.id.tv_wirte_off_item_orderid, "订单号: " +
                Utils.concealNumber(item.getOrderid(), 6, 6));
        helper.setText(R.id.tv_wirte_off_item_discount, "优惠金额: ￥" + item.getFirstfree());
        // Joining with "" always passes a String, so a numeric status would not be taken by
        // setText's int (string resource) overload.
        helper.setText(R.id.tv_wirte_off_item_status, "" + item.getStatus());
        helper.setText(R.id.tv_wirte_off_item_consumption, "消费金额: ¥" + item.getUsemoney());
        helper.setText(R.id.tv_wirte_off_item_realpay, "实付金额: ¥" + item.getFavoredmoney());
        helper.setText(R.id.tv_wirte_off_item_time, "交易时间：" + item.getTimeend());
    }
}
