/*
 * Lists one row per element of the bean's data, where each element is a list of summary entries.
 * Index 0 gives the shop name, the count and the total amount. Indices 1 to 7 give the amounts for
 * WeChat, Alipay, membership, yipay, QQ pay, the causepay line and cloud flash pay, shown under
 * their string labels. The paycode given at construction picks the single channel layout left
 * visible in every row. Every element needs at least eight entries, or the bind throws.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.yhf.R;
import com.jc.yhf.bean.TranAnalysisBean;

public class TranAnalysisAdapter extends BaseAdapter {
    private Context context;

    private TranAnalysisBean bean;
    /**
     * Fixed for the adapter's lifetime, so all rows show the same channel. A null value would make
     * the switch throw.
     */
    private String paycode;

    public TranAnalysisAdapter(Context context, TranAnalysisBean bean, String paycode) {
        this.context = context;
        this.bean = bean;
        this.paycode = paycode;
    }

    @Override
    public int getCount() {
        return bean.getData().size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.trananalysis_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        }
        viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.text_name.setText(bean.getData().get(position).get(0).getShopname().toString());
        // The day count is followed by the R.string.pen suffix.
        viewHolder.text_count.setText(bean.getData().get(position).get(0).getTotCountDay() + context.getString(R.string.pen));
        viewHolder.text_money.setText("￥" + bean.getData().get(position).get(0).getTotAmoutoDay());

        // Each matched case hides all seven channel layouts first and then shows one. "1" shows
        // WeChat, "2" Alipay, "7" membership, "9" yipay, "16" QQ pay, "17" the causepay line, and
        // "26" cloud flash. Any other code leaves visibility as the layout or the earlier bind set
        // it.
        switch (paycode) {
            case "1":
                hideView(viewHolder);
                viewHolder.wchat_ll.setVisibility(View.VISIBLE);
                break;
            case "2":
                hideView(viewHolder);
                viewHolder.alipay_ll.setVisibility(View.VISIBLE);
                break;
            case "7":
                hideView(viewHolder);
                viewHolder.member_ll.setVisibility(View.VISIBLE);

                break;
            case "9":
                hideView(viewHolder);
                viewHolder.yipay_ll.setVisibility(View.VISIBLE);

                break;
            case "16":
                hideView(viewHolder);
                viewHolder.qqpay_ll.setVisibility(View.VISIBLE);
                break;
            case "17":
                hideView(viewHolder);
                viewHolder.alipay_cause_ll.setVisibility(View.VISIBLE);
                break;
            case "26":
                hideView(viewHolder);
                viewHolder.ll_cloud_flash.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }

        // Each channel line shows ￥0.00 when its amount is empty or its count is "0", and
        // otherwise shows the raw amount string. For example, amount "12.5" with count "3" shows
        // ￥12.5, while the same amount with count "0" shows ￥0.00. The count must be non-null
        // whenever the amount is non-empty.
        if (TextUtils.isEmpty((bean.getData().get(position).get(1).getTotAmoutoDay()))
                || bean.getData().get(position).get(1).getTotCountDay().equals("0")) {
            viewHolder.text_wchat.setText(context.getString(R.string.wechat_pay) + "￥0.00");

        } else {

            viewHolder.text_wchat.setText(context.getString(R.string.wechat_pay) + "￥" + bean.getData().get(position).get(1).getTotAmoutoDay());
        }

        // Entry 2 feeds the Alipay line under the same zero rule.
        if (TextUtils.isEmpty((bean.getData().get(position).get(2).getTotAmoutoDay()))
                || bean.getData().get(position).get(2).getTotCountDay().equals("0")) {
            viewHolder.text_alipay.setText(context.getString(R.string.ali_pay) + "￥0.00");

        } else {
            viewHolder.text_alipay.setText(context.getString(R.string.ali_pay) + "￥" + bean.getData().get(position).get(2).getTotAmoutoDay());
        }
        // Entry 3 feeds the membership line.
        if (TextUtils.isEmpty((bean.getData().get(position).get(3).getTotAmoutoDay()))
                || bean.getData().get(position).get(3).getTotCountDay().equals("0")) {
            viewHolder.text_member.setText(context.getString(R.string.membership) + "￥0.00");
        } else {
            viewHolder.text_member.setText(context.getString(R.string.membership) + "￥" + bean.getData().get(position).get(3).getTotAmoutoDay());
        }
        // Entry 4 feeds the yipay line.
        if (TextUtils.isEmpty((bean.getData().get(position).get(4).getTotAmoutoDay()))
                || bean.getData().get(position).get(4).getTotCountDay().equals("0")) {
            viewHolder.text_yipay.setText(context.getString(R.string.yipay) + "￥0.00");
        } else {
            viewHolder.text_yipay.setText(context.getString(R.string.yipay) + "￥" + bean.getData().get(position).get(4).getTotAmoutoDay());
        }
        // Entry 5 feeds the QQ pay line.
        if (TextUtils.isEmpty((bean.getData().get(position).get(5).getTotAmoutoDay()))
                || bean.getData().get(position).get(5).getTotCountDay().equals("0")) {
            viewHolder.text_qqpay.setText(context.getString(R.string.qqpay) + "￥0.00");

        } else {
            viewHolder.text_qqpay.setText(context.getString(R.string.qqpay) + "￥" + bean.getData().get(position).get(5).getTotAmoutoDay());

        }

        // Entry 6 feeds the causepay line.
        if (TextUtils.isEmpty((bean.getData().get(position).get(6).getTotAmoutoDay()))
                || bean.getData().get(position).get(6).getTotCountDay().equals("0")) {
            viewHolder.text_alipay_cause.setText(context.getString(R.string.causepay) + "￥0.00");
        } else {
            viewHolder.text_alipay_cause.setText(context.getString(R.string.causepay) + "￥" + bean.getData().get(position).get(6).getTotAmoutoDay());
        }
        // Entry 7 feeds the cloud flash line, the last index read, which is why each element needs
        // eight entries.
        if (TextUtils.isEmpty((bean.getData().get(position).get(7).getTotAmoutoDay()))
                || bean.getData().get(position).get(7).getTotCountDay().equals("0")) {
            viewHolder.tv_cloud_flash.setText(context.getString(R.string.cloudflashpay) + "￥0.00");
        } else {
            viewHolder.tv_cloud_flash.setText(context.getString(R.string.cloudflashpay) + "￥" + bean.getData().get(position).get(7).getTotAmoutoDay());
        }

        return convertView;
    }

    /**
     * Sets every channel layout to GONE, so the visible one is only the layout the switch turns
     * back on.
     */
    private void hideView(ViewHolder viewHolder) {
        viewHolder.wchat_ll.setVisibility(View.GONE);
        viewHolder.alipay_ll.setVisibility(View.GONE);
        viewHolder.member_ll.setVisibility(View.GONE);
        viewHolder.yipay_ll.setVisibility(View.GONE);
        viewHolder.qqpay_ll.setVisibility(View.GONE);
        viewHolder.alipay_cause_ll.setVisibility(View.GONE);
        viewHolder.ll_cloud_flash.setVisibility(View.GONE);

    }

    /**
     * Holds the three summary views, seven channel amount views and seven channel layouts of one
     * row.
     */
    private class ViewHolder {
        TextView text_name;
        TextView text_count;
        TextView text_money;
        TextView text_wchat;
        TextView text_alipay;
        TextView text_member;
        TextView text_yipay;
        TextView text_qqpay;
        TextView tv_cloud_flash;
        TextView text_alipay_cause;

        LinearLayout wchat_ll;
        LinearLayout member_ll;
        LinearLayout alipay_ll;
        LinearLayout yipay_ll;
        LinearLayout alipay_cause_ll;
        LinearLayout qqpay_ll;
        LinearLayout ll_cloud_flash;

        private ViewHolder(View view) {
            this.text_name = view.findViewById(R.id.text_name);
            this.text_count = view.findViewById(R.id.text_count);
            this.text_money = view.findViewById(R.id.text_money);
            this.text_wchat = view.findViewById(R.id.text_wchat);
            this.text_alipay = view.findViewById(R.id.text_alipay);
            this.text_member = view.findViewById(R.id.text_member);
            this.text_yipay = view.findViewById(R.id.text_yipay);
            this.text_qqpay = view.findViewById(R.id.text_qqpay);
            this.tv_cloud_flash = view.findViewById(R.id.tv_cloud_flash);

            this.text_alipay_cause = view.findViewById(R.id.text_alipay_cause);

            this.wchat_ll = view.findViewById(R.id.wchat_ll);
            this.member_ll = view.findViewById(R.id.member_ll);
            this.alipay_ll = view.findViewById(R.id.alipay_ll);
            this.alipay_ll = view.findViewById(R.id.alipay_ll);
            this.yipay_ll = view.findViewById(R.id.yipay_ll);
            this.alipay_cause_ll = view.findViewById(R.id.alipay_cause_ll);
            this.qqpay_ll = view.findViewById(R.id.qqpay_ll);
            this.ll_cloud_flash = view.findViewById(R.id.ll_cloud_flash);


        }
    }
}
