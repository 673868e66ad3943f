/*
 * Fills one row per card activation record with card number, face value, activation time, card
 * type and a colored status label. Text is built from the record's fields in convert, which the
 * base adapter calls for each visible row. The shared static formatter fixes the face value to two
 * decimals, and the status switch picks both the label and its color together so they never
 * disagree.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.CardActRecordBean;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class ActivationItemAdapter extends BaseAdapter<CardActRecordBean> {

    /**
     * Always two decimal places and at least one integer digit, so 5 becomes "5.00" and 0.5
     * becomes "0.50". One instance is shared by every adapter of this class.
     */
    static DecimalFormat decimalFormat = new DecimalFormat("#####0.00");

    public ActivationItemAdapter(int layoutResId, @Nullable List<CardActRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardActRecordBean item) {

        helper.setText(R.id.tv_act_record_item_cardid, "卡号：" + item.getBatchno());
        helper.setText(R.id.tv_act_record_item_face_value, "面值：" + decimalFormat.format(item.getGivevalue()) + "元");
        helper.setText(R.id.tv_act_record_item_time, "激活时间：" + DateUtil.stampToDate(item.getOptime()));
        // Only givetype "1" is shown as 实体卡 (physical card); every other value shows 电子卡
        // (electronic card). The value must be non-null, because equals is called on it.
        helper.setText(R.id.tv_act_record_item_type, "类型：" + (item.getGivetype().equals("1") ? "实体卡" : "电子卡"));
        String tempStatus;
        int stateColor;
        // Status codes "1" to "5" each map to a label. "4" and "5" use the grey color and the rest
        // use yellow. An unknown code shows an empty label in yellow. The status must be non-null,
        // since a switch on a null String throws.
        switch (item.getStatus()) {
            case "1":
                tempStatus = "已激活";
                stateColor = Utils.getContext().getResources().getColor(R.color.yello_rate);
                break;
            case "2":
                tempStatus = "提现中";
                stateColor = Utils.getContext().getResources().getColor(R.color.yello_rate);
                break;
            case "3":
                tempStatus = "已提现";
                stateColor = Utils.getContext().getResources().getColor(R.color.yello_rate);
                break;
            case "4":
                tempStatus = "提现失败";
                stateColor = Utils.getContext().getResources().getColor(R.color.greyrate);
                break;
            case "5":
                tempStatus = "已失效";
                stateColor = Utils.getContext().getResources().getColor(R.color.greyrate);
                break;
            default:
                tempStatus = "";
                stateColor = Utils.getContext().getResources().getColor(R.color.yello_rate);
                break;
        }
        helper.setText(R.id.tv_act_record_item_status, tempStatus);
        helper.setTextColor(R.id.tv_act_record_item_status, stateColor);
    }
}
