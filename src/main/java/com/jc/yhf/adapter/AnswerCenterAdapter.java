/*
 * Binds each problemClass entry of the caller's list to a row inflated from answer_center_item,
 * and reuses recycled rows through a ViewHolder kept in the view's tag. getView shows getNames as
 * the title and sets a click listener that passes the entry's id, made into text, and its name to
 * AnswerMoreActivity.StartActivity. The adapter keeps the caller's list itself, so changes to that
 * list show once notifyDataSetChanged is called.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.yhf.R;
import com.jc.yhf.bean.AnswerCenterBean;
import com.jc.yhf.ui.other.AnswerMoreActivity;

import java.util.List;

/**
 * ListView adapter of the Q&A classes. Tapping a class opens its notices in AnswerMoreActivity.
 */
public class AnswerCenterAdapter extends BaseAdapter {

    Context mContext;
    /**
     * getCount and getView read this list on every call, so it must not be null.
     */
    List<AnswerCenterBean.problemClass> list;

    public AnswerCenterAdapter(Context mContext, List<AnswerCenterBean.problemClass> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so an id names a row only while the list order
        // holds.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Only a newly inflated row gets a ViewHolder; a recycled row already carries one in its
        // tag, so the findViewById lookups run once per row view.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.answer_center_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.title_text.setText(list.get(position).getNames());
        // The listener is replaced on every bind, so a recycled row opens the entry at its current
        // position rather than the one it first showed.
        viewHolder.root_tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read from the list at tap time by the captured position.
                AnswerMoreActivity.StartActivity(mContext, String.valueOf(list.get(position).getId()), list.get(position).getNames());
            }
        });
        return view;
    }

    class ViewHolder {
        TextView title_text;
        LinearLayout root_tile;

        ViewHolder(View view) {
            title_text = view.findViewById(R.id.title_text);
            root_tile = view.findViewById(R.id.root_tile);
        }
    }
}
