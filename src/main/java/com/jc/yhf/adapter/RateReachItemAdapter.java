/*
 * Binds withdrawal records. Each record's status code picks the amount text, the button caption
 * and whether withdrawing is allowed. Allowed rows get the drawable background and a visible
 * button; other rows get a grey background and a hidden button. Button clicks go to an optional
 * listener set by the caller. The forward timestamp and billing month are also formatted for
 * display.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.RateRachItemBean;
import com.jc.yhf.helper.listener.ItemClickListener;
import com.jc.yhf.util.AppUtil;
import com.jc.yhf.util.DateUtil;

import java.util.List;

public class RateReachItemAdapter extends BaseAdapter<RateRachItemBean.ResultlistBean> {
    /**
     * Stays null until setItemClickListener is called, and clicks are ignored while it is null.
     */
    ItemClickListener mItemClickListener;

    public RateReachItemAdapter(int layoutResId, @Nullable List<RateRachItemBean.ResultlistBean> data) {
        super(layoutResId, data);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RateRachItemBean.ResultlistBean item) {
        // Rows are recycled and only status "4" shows the error text. Hiding it first stops a row
        // reused from a status-4 record from keeping it.
        helper.getView(R.id.tv_reach_record_item_error).setVisibility(View.GONE);
        String tempStr = "";
        String tempStatus = "提现";
        boolean tempEnable = true;
        // A null status throws NullPointerException from the string switch. Any code other than
        // "0" to "4" keeps the defaults: empty amount text, caption "提现" and enabled.
        switch (item.getStatus()) {
            case "0":
                // If AppUtil.isEmptyOrZero reports the amount empty or zero, the row shows "无可提金额"
                // and is disabled. An amount such as "12.5" shows "可提12.5元" and is enabled.
                if (AppUtil.isEmptyOrZero(item.getOpmoney())) {
                    tempStr = "无可提金额";
                    tempEnable = false;
                } else {
                    tempStr = "可提"+item.getOpmoney()+"元";
                    tempEnable = true;
                }

                break;
            case "1":
                tempStr = "提现审核中";
                tempEnable = false;
                break;
            case "2":
                tempStr = "提现中";
                tempEnable = false;
                break;
            case "3":
                tempStr = "已提现";
                tempEnable = false;
                break;
            // Status "4" shows the amount without the empty-or-zero check, captions the button
            // "重新提现" and reveals the error text.
            case "4":
                tempStr = "可提"+item.getOpmoney()+"元";
                tempStatus="重新提现";
                tempEnable = true;
                helper.getView(R.id.tv_reach_record_item_error).setVisibility(View.VISIBLE);
                break;
        }

        if (tempEnable) {
            helper.getView(R.id.ll_rate_reach_statuus).setBackgroundResource(R.drawable.turnover_top_background);
        } else {
            helper.getView(R.id.ll_rate_reach_statuus).setBackgroundColor(mContext.getResources().getColor(R.color.greyc1));
        }
        helper.setText(R.id.tv_reach_record_item_money,tempStr);
        helper.setText(R.id.btn_rate_reach_item_status,tempStatus);
        helper.getView(R.id.btn_rate_reach_item_status).setEnabled(tempEnable);
        // Reports the adapter position at click time, which can be RecyclerView.NO_POSITION (-1)
        // while the row is being removed.
        helper.getView(R.id.btn_rate_reach_item_status).setOnClickListener(view -> {
            if (mItemClickListener!=null) {
                mItemClickListener.OnItemClick(item,helper.getAdapterPosition());
            }
        });
        //是不是禁用 禁用的时候直接隐藏按钮
        helper.getView(R.id.btn_rate_reach_item_status).setVisibility(tempEnable?View.VISIBLE:View.GONE);
        //时间
        String tempTime;
        try {
            // The forward time is a numeric millisecond string. An empty string gives "", and a
            // non-numeric string makes parseLong throw, so the catch also gives "".
            tempTime = TextUtils.isEmpty(item.getPurforwardtime())?"":DateUtil.stampToDate(Long.parseLong(item.getPurforwardtime()));
        } catch (Exception e) {
            e.printStackTrace();
            tempTime = "";
        }
        helper.setText(R.id.tv_reach_record_item_time,tempTime);
        //月份
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Expects the bill date to start with yyyyMM: "201907" gives "2019-07". A string
            // shorter than six characters makes substring throw.
            stringBuffer.append(item.getBilldate().substring(0,4)).append("-").append(item.getBilldate().substring(4,6));
        } catch (Exception e) {
            // The fallback shows the bill date unchanged, so "2019" displays as "2019".
            stringBuffer = new StringBuffer(item.getBilldate());
        }
        helper.setText(R.id.tv_reach_record_item_bildata,"达标时间: "+stringBuffer.toString());

        helper.setText(R.id.tv_reach_record_item_monthday,item.getGrademoney());
        helper.setText(R.id.tv_reach_record_item_monthday_max,item.getReachmoney());

        helper.setText(R.id.tv_reach_record_item_monthtunver,item.getMonthmoney());
        helper.setText(R.id.tv_reach_record_item_monthtunver_max,item.getMaxmoney());
    }
}
