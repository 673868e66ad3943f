/*
 * Shows the operations manual as a list. onCreate sets the title and close button, shows a "no
 * data" layout and attaches an adapter over an empty list, then calls getData. getData posts to
 * the manual endpoint and, on success, replaces the list contents in place and refreshes the
 * adapter. Request failures and parse errors both appear as error toasts.
 */
package com.jc.yhf.ui.other;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.orangemerchant.R;
import com.jc.yhf.adapter.OperationManualAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.OperationManualBean;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营手册
 */

public class OperationManualActivity extends BaseActivity {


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
    OperationManualAdapter adapter;
    /**
     * The same list object the adapter holds, so it is only cleared and refilled.
     */
    List<OperationManualBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return com.jc.yhf.R.layout.activity_operation_manual;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tltle.setText("运营手册");
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new OperationManualAdapter(this, list);
        // The no-data layout gets its message before the request is sent, so the empty screen
        // reads "还没有数据哦" until rows arrive.
        mNoDataLayout.setVisibility(View.VISIBLE);
        mTvNodate.setText("还没有数据哦");
        // Once set as the empty view, the layout is hidden while the adapter has rows and shown
        // again when it has none.
        listview.setEmptyView(mNoDataLayout);
        listview.setAdapter(adapter);
        getData();
    }

    private void getData() {
        OkHttpUtils
                .post()
                .url(Api.operationManual())
                .build()
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {
                        try {
                            // Any parse exception is printed and reported to the user, and the
                            // previous list stays shown.
                            List<OperationManualBean> list2 = JsonUtil.stringToList(resopnseStr, OperationManualBean.class);
                            Log.e("TAG", "" + list2.size());
                            list.clear();
                            list.addAll(list2);
                            // The adapter's list reference is unchanged, so it has to be told that
                            // the contents changed.
                            adapter.notifyDataSetChanged();
                            Log.e("TAG", resopnseStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.onError("数据解析失败");
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastUtil.onError(errorMsg);
                    }
                }));
    }
}
