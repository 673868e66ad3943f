/*
 * Builds the same notice rows as NoticeAdapter, but on the project's BaseAdapter from the
 * quick-adapter library. The base class inflates notice_item for each entry and calls convert,
 * which fills the date, title and classification and makes the row open the notice detail page.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.NoticeBean;
import com.jc.yhf.ui.other.WebActivity;
import com.jc.yhf.util.DateUtil;

import java.util.List;

public class NotifyAdapter extends BaseAdapter<NoticeBean.dataBean> {

    public NotifyAdapter(@Nullable List<NoticeBean.dataBean> data) {
        super(R.layout.notice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.dataBean item) {
        helper.setText(R.id.item_time,DateUtil.stampToDateBrief(item.getRelsdate()));
        helper.setText(R.id.item_title,item.getNtitle());
        helper.setText(R.id.item_detail,item.getClassifyname());
        // The lambda captures the bound item rather than a position, so a click always opens the
        // id of the entry shown in that row.
        helper.getView(R.id.item_root).setOnClickListener(v -> {
            WebActivity.StartActivity(
                    mContext,
                    Api.baseUrl+"page/notice/noticeDetail.do?id="+item.getId(),
                    "详情"
            );
        });
    }
}
