/*
 * Shows one row per member from a MemberListBean: name, total amount, attention time text, count
 * with a suffix, days since attention, and avatar. Rows are recycled through a ViewHolder that is
 * created on first inflation and read back from the view tag. Each field has its own fallback for
 * null or zero values, spelled out in the bind code below.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jc.yhf.R;
import com.jc.yhf.bean.MemberListBean;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.ParseUtil;

public class MemberAdapter extends BaseAdapter {
    private MemberListBean bean;
    private Context context;

    public MemberAdapter(MemberListBean bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The bean and its data list must be non-null.
        return bean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.member_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // A null username is shown as the literal text "null", not as an empty string.
        viewHolder.name.setText(bean.getData().get(position).getUsername() == null ? "null" : bean.getData().get(position).getUsername());
        // The parsed text is used only when getAllexmoney is non-null. Otherwise the row shows
        // "0.00".
        String tempMoney = ParseUtil.parseDoubleToString(bean.getData().get(position).getAllexmoney());
        String money = bean.getData().get(position).getAllexmoney() == null ? "0.00" : tempMoney;
        // Shown with a ￥ prefix, for example "￥0.00" when the amount is null.
        viewHolder.money.setText("￥" + money);
        viewHolder.time.setText(bean.getData().get(position).getAttentiontimestring() == null ? "null" : bean.getData().get(position).getAttentiontimestring());
        // A null count becomes the text "null", followed by the R.string.once suffix in both
        // cases.
        viewHolder.exp_count.setText((bean.getData().get(position).getExpcount() == null ? "null" : bean.getData().get(position).getExpcount()) + context.getString(R.string.once));
        // An attentiontime of 0 shows a single space. Any other value shows the result of
        // DateUtil.Calculationdays followed by the R.string.day suffix.
        viewHolder.sleep_time.setText(bean.getData().get(position).getAttentiontime() == 0 ? " " : DateUtil.Calculationdays(bean.getData().get(position).getAttentiontime()) + context.getString(R.string.day));
        // no_avatar is passed to the loader as the fallback image for this row.
        GlideUtil.INSTANCE.loadNormal(bean.getData().get(position).getPicsrc(),
                viewHolder.avatar, R.drawable.no_avatar);
        return convertView;
    }

    private class ViewHolder {
        private TextView name, money, time, exp_count, sleep_time;
        private ImageView avatar;

        private ViewHolder(View v) {
            name = (TextView) v.findViewById(R.id.name);
            money = (TextView) v.findViewById(R.id.money_count);
            time = (TextView) v.findViewById(R.id.reg_time);
            exp_count = (TextView) v.findViewById(R.id.exp_count);
            sleep_time = (TextView) v.findViewById(R.id.sleep_time);
            avatar = (ImageView) v.findViewById(R.id.avatar);
        }
    }
}
