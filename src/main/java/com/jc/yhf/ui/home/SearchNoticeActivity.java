/*
 * Shows a list of SearchNoticeBean results handed over through a static field, with an empty-state
 * layout when the list has no entries. StartActivity sets that field, and onCreate builds the
 * adapter from it.
 */
package com.jc.yhf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.orangemerchant.R;
import com.jc.yhf.adapter.SearchNoticeAdapter;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.SearchNoticeBean;

import java.util.List;

public class SearchNoticeActivity extends  BaseActivity {

    SearchNoticeAdapter adapter;
    @BindView(R.id.listview)
    ListView listview;
    static List<SearchNoticeBean> list;
    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.tltle)
    TextView tltle;
    @BindView(com.jc.yhf.R.id.tv_nodate)
    TextView mTvNodate;
    @BindView(com.jc.yhf.R.id.no_data_layout)
    RelativeLayout mNoDataLayout;

    public static void StartActivity(Context context,List<SearchNoticeBean> list){
        Intent intent=new Intent(context,SearchNoticeActivity.class);
        context.startActivity(intent);
        // The list travels in a static field, not the Intent, so it must be assigned before
        // onCreate reads it; a later StartActivity call replaces it.
        SearchNoticeActivity.list=list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        textClose.setOnClickListener(v -> finish());
        tltle.setText("搜索结果");

        adapter = new SearchNoticeAdapter(this, list);
        mTvNodate.setText("还没有数据哦");
        // setEmptyView makes the ListView show mNoDataLayout instead of rows whenever the adapter
        // reports no items.
        listview.setEmptyView(mNoDataLayout);
        listview.setAdapter(adapter);


    }

    @Override
    protected int setLayoutId() {
        return com.jc.yhf.R.layout.activity_search_notice;
    }
}
