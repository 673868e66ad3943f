/*
 * Shows notices in a RecyclerView, one row per entry with its release date, title and
 * classification name. Tapping a row opens that notice's detail page in WebActivity. The adapter
 * keeps the caller's list itself rather than a copy, so getItemCount and binding always read its
 * current contents.
 */
package com.jc.yhf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.bean.NoticeBean;
import com.jc.yhf.ui.other.WebActivity;
import com.jc.yhf.util.DateUtil;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    Context mContext;
    /**
     * Same list object the caller passed in; changes made by the caller appear after a notify
     * call.
     */
    List<NoticeBean.dataBean> bean;

    public NoticeAdapter(Context context, List<NoticeBean.dataBean> bean) {
        this.mContext = context;
        this.bean = bean;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NoticeViewHolder holder =
                new NoticeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.notice_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        // The release date is turned into display text by DateUtil.stampToDateBrief.
        holder.time.setText(DateUtil.stampToDateBrief(bean.get(position).getRelsdate()));
        holder.title.setText(bean.get(position).getNtitle());
        holder.detail.setText(bean.get(position).getClassifyname());
        holder.item_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the list at click time using the position captured when the row
                // was bound. The URL is the base URL plus the notice detail path plus "?id=" and
                // the entry's id, so id 12 gives "...page/notice/noticeDetail.do?id=12". "详情" is
                // the title handed to the web screen.
                WebActivity.StartActivity(mContext, Api.baseUrl+"page/notice/noticeDetail.do?id="+bean.get(position).getId(), "详情");
            }
        });
    }

    /**
     * Looks up the four row views once per inflated row so binding does not repeat findViewById.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView title;
        TextView detail;
        RelativeLayout item_root;


        public NoticeViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.item_time);
            title = itemView.findViewById(R.id.item_title);
            detail = itemView.findViewById(R.id.item_detail);
            item_root = itemView.findViewById(R.id.item_root);
        }
    }

}
