/*
 * Fills each rate-record row with the total amount, the trade date, the fee and the opmoney value.
 * It then shows either the submit button or one status label, chosen by the row's tstatus code.
 */
package com.jc.yhf.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.FoodMarketRateRecordItemBean;

import java.util.List;

public class FoodMarketRateRecordAdapter extends BaseAdapter<FoodMarketRateRecordItemBean> {

    public FoodMarketRateRecordAdapter(@Nullable List<FoodMarketRateRecordItemBean> data) {
        super(R.layout.item_food_market_rate_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodMarketRateRecordItemBean item) {
        // Taps on the row's button are reported through the adapter's child-click listener, so the
        // owner of the adapter handles them.
        helper.addOnClickListener(R.id.btn_item_food_market_rate_record);
        helper.setText(R.id.tv_item_food_market_rate_record_money, item.getTotalamount());
        helper.setText(R.id.tv_item_food_market_rate_record_time, "交易日期 " + item.getDealtime());
        helper.setText(R.id.tv_item_food_market_rate_record_poundage, item.getTotalfee());
        helper.setText(R.id.tv_item_food_market_rate_record_encourage, item.getOpmoney());

        // All four status views are hidden first because rows are recycled and would otherwise
        // keep the visibility set for an earlier item.
        helper.getView(R.id.btn_item_food_market_rate_record).setVisibility(View.GONE);
        helper.getView(R.id.tv_item_food_market_rate_record_submiting).setVisibility(View.GONE);
        helper.getView(R.id.tv_item_food_market_rate_record_submit_success).setVisibility(View.GONE);
        helper.getView(R.id.tv_item_food_market_rate_record_submit_fail).setVisibility(View.GONE);

        // "0" shows only the button, "1" the submitting label, "2" the success label, and "3" the
        // fail label together with the button. Any other code leaves all four hidden.
        switch (item.getTstatus()) {
            case "0":
                helper.getView(R.id.btn_item_food_market_rate_record).setVisibility(View.VISIBLE);
                break;
            case "1":
                helper.getView(R.id.tv_item_food_market_rate_record_submiting).setVisibility(View.VISIBLE);
                break;
            case "2":
                helper.getView(R.id.tv_item_food_market_rate_record_submit_success).setVisibility(View.VISIBLE);
                break;
            case "3":
                helper.getView(R.id.tv_item_food_market_rate_record_submit_fail).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_item_food_market_rate_record).setVisibility(View.VISIBLE);
                break;
        }
    }

}
