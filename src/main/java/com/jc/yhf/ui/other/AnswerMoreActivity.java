/*
 * Lists the notices of one question category. StartActivity passes the category id and title.
 * onCreate reads them back, sets the title and attaches an adapter over an empty list, with the
 * no-data layout as the empty view, then calls getData. getData posts the id as "twoclassid". On
 * success it replaces the list contents in place and refreshes the adapter.
 */
package com.jc.yhf.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.orangemerchant.R;
import com.jc.yhf.adapter.AnswerMoreAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.AnswerMoreBean;
import com.jc.yhf.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答更多
 */

public class AnswerMoreActivity extends BaseActivity {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.tltle)
    TextView tltle;
    @BindView(com.jc.yhf.R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(com.jc.yhf.R.id.tv_nodate)
    TextView mTvNodate;

    /**
     * Wraps the list field itself, so that list must be changed in place and never reassigned.
     */
    AnswerMoreAdapter adapter;

    /**
     * These static fields hold the arguments of the current screen; onCreate reloads them from
     * the Intent extras set by StartActivity.
     */
    static String id, title;

    /**
     * Shared with the adapter; getData only clears and refills it.
     */
    List<AnswerMoreBean> list = new ArrayList<>();

    /**
     * id and title are passed as Intent extras so that a restored or second instance keeps its
     * own arguments.
     */
    public static void StartActivity(Context context, String id, String title) {
        // The statics are set before the intent starts, so they already hold these values if
        // onCreate finds no extras.
        AnswerMoreActivity.title = title;
        AnswerMoreActivity.id = id;
        Intent intent = new Intent(context, AnswerMoreActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an "id" extra, the static values from the last StartActivity call are used as
        // they are.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
        }
        tltle.setText(title);
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        adapter = new AnswerMoreAdapter(this, list);
        listview.setAdapter(adapter);
        // The no-data layout shows until the response fills the list, and again if the response
        // holds no items.
        listview.setEmptyView(mNoDataLayout);

        getData();
    }


    private void getData() {
        OkHttpUtils
                .post()
                .url(Api.getNoticeByClassId())
                .addParams("twoclassid", id)
                .build()
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {

                        try {
                            // Parsing happens before clear(), so a response that fails to parse
                            // leaves the old rows in place.
                            List<AnswerMoreBean> list2 = JsonUtil.stringToList(resopnseStr, AnswerMoreBean.class);
                            list.clear();
                            list.addAll(list2);
                            // Needed because the adapter still holds the same list object, whose
                            // contents just changed.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request leaves the list unchanged, so an empty list keeps showing
                    // the no-data layout.
                    @Override
                    public void onFail(String errorMsg) {

                    }
                }));
    }

    @Override
    protected int setLayoutId() {
        return com.jc.yhf.R.layout.activity_answer_more;
    }
}
