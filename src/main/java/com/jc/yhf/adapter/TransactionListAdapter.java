/*
 * Lists transactions from a TransactionListBean.DataBean. Each row shows the amount, the formatted
 * deal time, a payment icon and a status text, and tapping a row opens the transaction detail
 * screen. The adapter can be built before data arrives, because a null bean counts as empty.
 * setBean then swaps in new data and triggers a redraw.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.yhf.R;
import com.jc.yhf.bean.TransactionListBean;
import com.jc.yhf.ui.bill.TransactionDetailActivity;
import com.jc.yhf.util.DateUtil;

public class TransactionListAdapter extends BaseAdapter {
    private Context context;

    /**
     * May be null until setBean is called.
     */
    private TransactionListBean.DataBean bean;

    public TransactionListAdapter(TransactionListBean.DataBean bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    public void setBean(TransactionListBean.DataBean bean) {
        this.bean = bean;
        // Makes the ListView query getCount and getView again for the new data.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null bean or a null result list both give 0 rows. Only a present list reports its
        // size.
        return bean == null ? 0 :bean.getResultlist() ==null?0 : bean.getResultlist().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Declares API level 23 (M) as required for this method for lint checks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transaction_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        }
        viewHolder = (ViewHolder) convertView.getTag();
        // The favored amount is shown as received, after a ￥ sign, with no number formatting.
        viewHolder.money.setText("￥" + (bean.getResultlist().get(position).getFavoredmoney()));
        viewHolder.time.setText(DateUtil.FormatStringDate(bean.getResultlist().get(position).getDealtime()));
        // The paycode picks the icon. Codes "2" and "17" share the Alipay icon, and "15" uses
        // wchat_pay. Other codes clear the icon. The trstatus "0" and "30" checks then set the
        // state text for every paycode.
        if (bean.getResultlist().get(position).getPaycode().equals("1")) {
            viewHolder.avatar.setBackgroundResource(R.drawable.wechat_little);
        } else if (bean.getResultlist().get(position).getPaycode().equals("2")) {
            viewHolder.avatar.setBackgroundResource(R.drawable.alipay_little);
        }else if (bean.getResultlist().get(position).getPaycode().equals("17")) {
            viewHolder.avatar.setBackgroundResource(R.drawable.alipay_little);
        } else if (bean.getResultlist().get(position).getPaycode().equals("7")) {
            viewHolder.avatar.setBackgroundResource(R.drawable.member_little);
        } else if (bean.getResultlist().get(position).getPaycode().equals("9")) {
            viewHolder.avatar.setBackgroundResource(R.drawable.yipay);
        } else if (bean.getResultlist().get(position).getPaycode().equals("15")) {
            viewHolder.avatar.setBackgroundResource(R.drawable.wchat_pay);
        } else if (bean.getResultlist().get(position).getPaycode().equals("16")) {
            viewHolder.avatar.setBackgroundResource(R.drawable.ic_qq_pay);

        } else {
            // Resource 0 removes the background, so a recycled row doesn't keep the icon of its
            // previous transaction.
            viewHolder.avatar.setBackgroundResource(0);
        }
        // These two statuses set only the text and keep whatever text color the view already has.
        if (bean.getResultlist().get(position).getTrstatus().equals("0")) {
            viewHolder.state.setText(context.getString(R.string.init));
        } else if (bean.getResultlist().get(position).getTrstatus().equals("30")) {
            viewHolder.state.setText(context.getString(R.string.pos));
        }
        // For status "1", tradetype "1" gives pay success in black and "3" gives refund success in
        // red. Status "2" gives pay fail in black.
        if (bean.getResultlist().get(position).getTrstatus().equals("1")) {
            if (bean.getResultlist().get(position).getTradetype().equals("1")) {
                viewHolder.state.setText(context.getString(R.string.pay_success));
                viewHolder.state.setTextColor(context.getResources().getColor(R.color.black));
            } else if (bean.getResultlist().get(position).getTradetype().equals("3")) {
                viewHolder.state.setText(context.getString(R.string.refund_success));

                viewHolder.state.setTextColor(context.getResources().getColor(R.color.red3700));
            }
        } else if (bean.getResultlist().get(position).getTrstatus().equals("2")) {
            viewHolder.state.setText(context.getString(R.string.pay_fail));
            viewHolder.state.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The lambda captures this bind's position and passes the id, the shop id as a string and
        // the tradetype. getShopid() must be non-null.
        convertView.setOnClickListener(v -> TransactionDetailActivity.StartActivity(context, bean.getResultlist().get(position).getId(),
                bean.getResultlist().get(position).getShopid().toString(), bean.getResultlist().get(position).getTradetype()));

        return convertView;
    }

    /**
     * Caches the icon and three text views of one row.
     */
    private class ViewHolder {
        private TextView money;
        private TextView time;
        private TextView state;
        ImageView avatar;

        private ViewHolder(View v) {
            this.avatar = v.findViewById(R.id.avatar);
            this.money = v.findViewById(R.id.text_money);
            this.time = v.findViewById(R.id.text_time);
            this.state = v.findViewById(R.id.text_state);

        }

    }
}
