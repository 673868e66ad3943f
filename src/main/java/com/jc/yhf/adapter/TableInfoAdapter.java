/*
 * Shows each TableInfoBean data entry as a checkbox labeled with its pay name and tagged with its
 * id. A check change recolors the label, writes the new state back into that entry and calls the
 * supplied listener. The bean, not the views, therefore holds which entries are selected, and the
 * listener can recount from it.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jc.yhf.R;
import com.jc.yhf.bean.TableInfoBean;

public class TableInfoAdapter extends RecyclerView.Adapter<TableInfoAdapter.TableViewHolder> {
    private Context context;
    private TableInfoBean bean;
    private onItemChangeListener listener;

    public TableInfoAdapter(Context context, TableInfoBean bean, onItemChangeListener listener) {
        this.context = context;
        this.bean = bean;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        TableViewHolder holder = new TableViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.table_item, null)
        );

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final TableViewHolder holder, final int position) {

        holder.btn.setText(bean.getData().get(position).getPayname());
        holder.btn.setTag(bean.getData().get(position).getId());
        // The listener is attached before setChecked below, and it replaces the one left by the
        // holder's previous position. This way a state change caused by binding updates this
        // entry, not the one the recycled view showed before.
        holder.btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.btn.setTextColor(context.getResources().getColor(R.color.table_text_checked));
                } else {
                    holder.btn.setTextColor(context.getResources().getColor(R.color.text_color));
                }
                // The callback captures this bind's position and writes the state into that entry.
                bean.getData().get(position).setIscheck(isChecked);
                listener.onChange();
            }
        });
        // setChecked fires the listener only when the state actually changes. A recycled box
        // already in the stored state keeps its current text color, and the listener is not
        // notified.
        holder.btn.setChecked(bean.getData().get(position).ischeck());

    }

    @Override
    public int getItemCount() {
        return bean.getData().size();
    }

    public class TableViewHolder extends RecyclerView.ViewHolder {
        CheckBox btn;

        public TableViewHolder(@NonNull View itemView) {
            super(itemView);
            btn = itemView.findViewById(R.id.check_btn);

        }

        public boolean getIsChecked() {
            return btn.isChecked();
        }

        public void setIsChecked(boolean isChecked) {
            btn.setChecked(isChecked);
        }

        /**
         * Returns the entry id set as the tag in onBindViewHolder. It throws if called before the
         * holder is bound.
         */
        public String getTag() {
            return btn.getTag().toString();
        }
    }

    /**
     * Called after every check change, including ones caused by binding.
     */
    public interface onItemChangeListener {
        void onChange();
    }

}
