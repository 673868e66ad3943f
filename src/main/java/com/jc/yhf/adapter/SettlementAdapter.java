/*
 * Shows each entry of the settlement report's result list as a settlement_item row with the shop
 * name, the net amount, the cleared pay amount and a time string. Rows are reused through a
 * ViewHolder kept in the view's tag. Tapping a row opens the settlement detail screen for that
 * entry.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jc.yhf.R;
import com.jc.yhf.bean.SettlementReportBean;
import com.jc.yhf.ui.bill.SettlementDetailActivity;

import java.math.BigDecimal;

public class SettlementAdapter extends BaseAdapter {
    private Context context;

    private SettlementReportBean bean;

    public SettlementAdapter(Context context, SettlementReportBean bean) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the result list, so the bean, its data and the list
        // must all be non-null before the ListView asks for it.
        return bean.getData().getResultlist().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.settlement_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        }
        // The holder is read from the tag on every call, so freshly inflated views and recycled
        // views are handled the same way.
        viewHolder = (ViewHolder) convertView.getTag();
        // The three amounts become BigDecimal so the net value is computed without double
        // rounding. For example, total 100.50 and refund 20.25 show 80.25.
        BigDecimal totalamount_d = new BigDecimal(bean.getData().getResultlist().get(position).getTotalamount());
        BigDecimal refundamount_d = new BigDecimal(bean.getData().getResultlist().get(position).getRefundamount());
        BigDecimal cleanpayamount_d = new BigDecimal(bean.getData().getResultlist().get(position).getCleanpayamount());
        viewHolder.name.setText(bean.getData().getResultlist().get(position).getShopname());
        viewHolder.money.setText(totalamount_d.subtract(refundamount_d).toString());
        viewHolder.remitAccount.setText(cleanpayamount_d.toString());
        viewHolder.time.setText(bean.getData().getResultlist().get(position).getSttimeStr());
        // The listener is replaced on every bind and captures this call's position, so a recycled
        // row opens the entry it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SettlementDetailActivity.startActivity(context, bean.getData().getResultlist().get(position));

            }
        });
        return convertView;
    }

    /**
     * Caches the four TextViews found once per inflated row.
     */
    private class ViewHolder {
        private TextView name;
        private TextView money;
        private TextView time;
        private TextView remitAccount;

        private ViewHolder(View v) {
            this.name = v.findViewById(R.id.text_name);
            this.money = v.findViewById(R.id.text_money);
            this.time = v.findViewById(R.id.text_time);
            this.remitAccount = v.findViewById(R.id.text_remit_account);
        }
    }
}
