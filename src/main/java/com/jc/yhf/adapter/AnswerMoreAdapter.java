/*
 * Shows each AnswerMoreBean of the caller's list as a row from answer_more_item titled with
 * getNtitle, and reuses recycled rows through a ViewHolder stored in the view's tag. A tap builds
 * the notice detail address from Api.baseUrl, the noticeDetail.do path and the entry's id, then
 * opens it in WebActivity. The list is held by reference and is read live by getCount and getView.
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
import com.jc.yhf.api.Api;
import com.jc.yhf.bean.AnswerMoreBean;
import com.jc.yhf.ui.other.WebActivity;

import java.util.List;

/**
 * ListView adapter of the notices of one class. Tapping a title opens the notice page.
 */
public class AnswerMoreAdapter extends BaseAdapter {

    Context mContext;
    List<AnswerMoreBean> list;

    public AnswerMoreAdapter(Context mContext, List<AnswerMoreBean> list) {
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
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A ViewHolder is made only for a freshly inflated row; recycled rows reuse the one in
        // their tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.answer_more_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.title_text.setText(list.get(position).getNtitle());
        // The listener is set again on every bind, so a reused row always opens the notice now at
        // its position.
        viewHolder.root_tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an id of 12 the address is Api.baseUrl followed by
                // "page/notice/noticeDetail.do?id=12".
                WebActivity.StartActivity(mContext, Api.baseUrl + "page/notice/noticeDetail.do?id=" + list.get(position).getId(), "详情");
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
