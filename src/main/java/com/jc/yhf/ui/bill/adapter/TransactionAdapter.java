/*
 * Binds each transaction record to one list row. It fills in the amount and the formatted time,
 * picks an icon from the record's pay code, and picks a status text and color from the status and
 * trade type. It also makes the row open the transaction detail screen. The owning fragment
 * supplies the records through setNewData and addData, and this adapter only reads them.
 */
package com.jc.yhf.ui.bill.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.TransactionListBean;
import com.jc.yhf.ui.bill.TransactionDetailActivity;
import com.jc.yhf.util.DateUtil;

import java.util.List;

/**
 * 账单列表适配器
 */
public class TransactionAdapter extends BaseAdapter<TransactionListBean.DataBean.ResultlistBean> {

    public TransactionAdapter(int layoutResId, @Nullable List<TransactionListBean.DataBean.ResultlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionListBean.DataBean.ResultlistBean item) {
        helper.setText(R.id.text_money, "￥" + item.getFavoredmoney())
                .setText(R.id.text_time, DateUtil.FormatStringDate(item.getDealtime()));
        // These defaults hold when no branch below matches: an unmatched pay code keeps the
        // wechat_little icon, and the status stays the init text in black.
        int tempRes = R.drawable.wechat_little;
        String tempStatus = mContext.getString(R.string.init);
        //字体颜色
        int tempResColor = mContext.getResources().getColor(R.color.black);
        // Codes are compared as exact strings, so a value like "01" matches nothing and keeps the
        // default icon; several codes share an icon, for example 9, 30 and 31 all show yipay.
        if (item.getPaycode().equals("1")) {
            tempRes = R.drawable.wechat_little;
        } else if (item.getPaycode().equals("2")) {
            tempRes = R.drawable.alipay_little;
        } else if (item.getPaycode().equals("7")) {
            tempRes = R.drawable.member_little;
        } else if (item.getPaycode().equals("9")) {
            tempRes = R.drawable.yipay;
        } else if (item.getPaycode().equals("15")) {
            tempRes = R.drawable.wchat_pay;
        } else if (item.getPaycode().equals("16")) {
            tempRes = R.drawable.ic_qq_pay;
        } else if (item.getPaycode().equals("17")) {
            tempRes = R.drawable.alipay_little;
        } else if (item.getPaycode().equals("26")) {
            tempRes = R.drawable.ic_cloudflash_pay;
        }else if (item.getPaycode().equals("28")) {
            tempRes = R.drawable.wchat_pay;
        } else if (item.getPaycode().equals("29")) {
            tempRes = R.drawable.ali_pay;
        }else if (item.getPaycode().equals("30")) {
            tempRes = R.drawable.yipay;
        }else if (item.getPaycode().equals("31")) {
            tempRes = R.drawable.yipay;
        }

        //0 初始 1成功 2失败
        if (item.getTrstatus().equals("0")) {
            tempStatus = mContext.getString(R.string.init);
        } else if (item.getTrstatus().equals("1")) {
            // A successful record whose trade type is neither "1" nor "3" keeps the init text set
            // above, and only trade type "3" turns the text red.
            if (item.getTradetype().equals("1")) {
                tempStatus = mContext.getString(R.string.pay_success);
                tempResColor = mContext.getResources().getColor(R.color.black);
            } else if (item.getTradetype().equals("3")) {
                tempStatus = mContext.getString(R.string.refund_success);
                tempResColor = mContext.getResources().getColor(R.color.red3700);
            }
        } else if (item.getTrstatus().equals("2")) {
            tempStatus = mContext.getString(R.string.pay_fail);
        }


        helper.getView(R.id.avatar).setBackgroundResource(tempRes);
        helper.setText(R.id.text_state, tempStatus);
        helper.setTextColor(R.id.text_state, tempResColor);

        // The listener is set again on every bind, so a recycled row opens the record it currently
        // shows, passing its id, its shop id as text and its trade type.
        helper.getConvertView().setOnClickListener(v ->
                TransactionDetailActivity.StartActivity(mContext, item.getId(), item.getShopid().toString(), item.getTradetype()));


    }

}
