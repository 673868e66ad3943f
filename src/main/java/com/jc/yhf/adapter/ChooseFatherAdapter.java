/*
 * Renders a single-choice grid of payment options by name, where the checked flag lives on each
 * ChooseGatherBean.DataBean. Tapping a button clears the flag on every item in the list, sets it
 * on the tapped item, then rebinds all rows so each button's color and background follow its flag.
 * The list is held by reference, so the selection is visible to anyone else holding the same list.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jc.yhf.R;
import com.jc.yhf.bean.ChooseGatherBean;

import java.util.List;

public class ChooseFatherAdapter extends RecyclerView.Adapter<ChooseFatherAdapter.MainShopViewHolder> {


    private Context context;
    /**
     * Held by reference, not copied. It must be non-null, because getItemCount reads its size.
     */
    private List<ChooseGatherBean.DataBean> bean;

    private boolean isclick=false;

    public ChooseFatherAdapter(Context context, List<ChooseGatherBean.DataBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Replaces the list reference and redraws every row. The checked flags come from the new items
     * as they are.
     */
    public void setData(List<ChooseGatherBean.DataBean> bean) {
        this.bean=bean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    @Override
    public MainShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainShopViewHolder holder = new MainShopViewHolder(LayoutInflater.from(context).inflate(R.layout.main_shop_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MainShopViewHolder holder, int position) {
        // Captured as final so the click listener can mark this exact item, even after the list is
        // replaced.
        final ChooseGatherBean.DataBean item=bean.get(position);
        holder.btn.setText(bean.get(position).getPayname());
        // The button carries its data item as a tag.
        holder.btn.setTag(bean.get(position));
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear every item first so that at most one stays checked after the click.
                for (int i=0;i<bean.size();i++){
                    bean.get(i).setChecked(false);
                }
                item.setChecked(true);
                // A full rebind is needed because the previously checked row must also repaint in
                // its normal style.
                notifyDataSetChanged();
            }
        });
        // Both branches set color and background, so a recycled holder never keeps the previous
        // item's style.
        if (item.isChecked()){
            holder.btn.setTextColor(ContextCompat.getColor(context,R.color.table_text_checked));
            holder.btn.setBackgroundResource(R.drawable.table_btn_checked);
        }else {
            holder.btn.setTextColor(ContextCompat.getColor(context,R.color.text_color));
            holder.btn.setBackgroundResource(R.drawable.table_btn_normal);
        }
    }

    public class MainShopViewHolder extends RecyclerView.ViewHolder {

        TextView btn;

        public MainShopViewHolder(View itemView) {
            super(itemView);
            btn = (TextView) itemView.findViewById(R.id.check_btn);
        }
    }
}
