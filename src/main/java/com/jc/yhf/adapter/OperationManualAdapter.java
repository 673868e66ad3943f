/*
 * Feeds a ListView-style widget with one section per manual classification. Each section has a
 * header with the classification name and, under it, one clickable text row per notice in that
 * classification, with one-pixel dividers between rows. Tapping a notice opens its detail page in
 * WebActivity; tapping the header opens AnswerMoreActivity with the classification id and name.
 * The notice rows are rebuilt in code on every getView call.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.bean.OperationManualBean;
import com.jc.yhf.ui.other.AnswerMoreActivity;
import com.jc.yhf.ui.other.WebActivity;

import java.util.List;

public class OperationManualAdapter extends BaseAdapter {

    Context mContext;
    List<OperationManualBean> list;

    public OperationManualAdapter(Context mContext, List<OperationManualBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0; nothing here reads them, because getView
        // indexes the list directly by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Only a newly inflated view gets a ViewHolder stored in its tag. A reused view already
        // carries the holder from its first use, so the getTag below always finds one.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.operation_manual_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        viewHolder.title_text.setText(list.get(position).getClassify().getNames());

        // a recycled view still holds the rows of its previous item
        viewHolder.ll_list.removeAllViews();
        // For n notices this adds n text rows and n-1 dividers; three notices give text, line,
        // text, line, text.
        for (int i = 0; i < list.get(position).getNoticeList().size(); i++) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            // Padding is 20 pixels on each side, and setTextSize(15) is in sp.
            textView.setPadding(20, 20, 20, 20);
            textView.setTextSize(15);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black_dark));
            textView.setText(list.get(position).getNoticeList().get(i).getNtitle());
            // A final copy of i is needed because the anonymous listener can only capture
            // effectively final values, and i changes on each pass.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebActivity.StartActivity(mContext, Api.baseUrl+"page/notice/noticeDetail.do?id="+list.get(position).getNoticeList().get(finalI).getId(), "详情");
                }
            });
            viewHolder.ll_list.addView(textView);
            // Skips the divider after the last notice so the section does not end with a line.
            if (i != list.get(position).getNoticeList().size() - 1) {
                View line = new View(mContext);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, 1);
                line.setLayoutParams(para);
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lint));
                viewHolder.ll_list.addView(line);
            }
        }

        // The header passes the classification id, converted to a string, and its name to the next
        // screen.
        viewHolder.root_tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnswerMoreActivity.StartActivity(mContext,String.valueOf(list.get(position).getClassify().getId()),list.get(position).getClassify().getNames());
            }
        });


        return view;
    }

    class ViewHolder {
        TextView title_text;
        LinearLayout ll_list;
        LinearLayout root_tile;
        ViewHolder(View view) {
            title_text = view.findViewById(R.id.title_text);
            ll_list = view.findViewById(R.id.ll_list);
            root_tile = view.findViewById(R.id.root_tile);
        }
    }

}
