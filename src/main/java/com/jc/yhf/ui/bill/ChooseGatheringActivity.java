/*
 * Lets the user pick one payment entry from a server list shown in a three-column grid and returns
 * the choice to the caller. initView creates an empty list that is shared with
 * ChooseFatherAdapter, then getData posts to Api.getlistPayment. On success, a checked "全部" entry
 * with an empty id is added first, the parsed entries follow, and the adapter is refreshed. Submit
 * scans the list for a checked entry and returns its id and name through setResult. With none
 * checked, the screen just finishes.
 */
package com.jc.yhf.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.adapter.ChooseFatherAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.ChooseGatherBean;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收款入口
 */
public class ChooseGatheringActivity extends BaseActivity {


    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView mTltle;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView mTextClose;
    @BindView(R.id.rv_choose)
    RecyclerView mRvChoose;

    ChooseFatherAdapter mChooseFatherAdapter;
    /**
     * The same list instance is handed to the adapter in initView and again through setData, so
     * changes here are what the grid shows.
     */
    List<ChooseGatherBean.DataBean> mDataBeans;
    ChooseGatherBean mChooseGatherBean;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_gathering;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        mTltle.setText("收款入口");
        mChooseGatherBean = new ChooseGatherBean();
        mDataBeans = new ArrayList<>();
        // The adapter is created with an empty list before any data arrives; onSuccess fills that
        // same list later.
        mChooseFatherAdapter = new ChooseFatherAdapter(ChooseGatheringActivity.this, mDataBeans);
        mRvChoose.setLayoutManager(new GridLayoutManager(this, 3));
        mRvChoose.setAdapter(mChooseFatherAdapter);
        // getData is called only from here, once per creation, so the "全部" entry is added a single
        // time.
        getData();
    }

    private void getData() {
        LoadingUtil.getInstance(ChooseGatheringActivity.this).show();
        OkHttpUtils.post().url(Api.getlistPayment())
                .build()
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {
                        // An entry with an empty id, named 全部 and created checked, is placed
                        // first, so it is the preselected choice.
                        ChooseGatherBean.DataBean allDataBean = new ChooseGatherBean.DataBean("", "全部", true);
                        mDataBeans.add(allDataBean);
                        // Entries parsed from the reply are appended after 全部, keeping it at
                        // position 0 in the grid.
                        List<ChooseGatherBean.DataBean> tempList = JsonUtil.stringToList(resopnseStr
                                , ChooseGatherBean.DataBean.class);
                        mDataBeans.addAll(tempList);
                        mChooseFatherAdapter.setData(mDataBeans);
                        // The dialog is dismissed only after the list is set, in both callbacks,
                        // so a failed load also clears it.
                        LoadingUtil.getInstance(ChooseGatheringActivity.this).dismiss();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LoadingUtil.getInstance(ChooseGatheringActivity.this).dismiss();
                        ToastUtil.onError(errorMsg);
                    }
                }));


    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void onMTextCloseClicked() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onMTvSubmitClicked() {
        // Reuses the launching intent as the result data, so its original extras go back to the
        // caller along with the choice.
        Intent intent = getIntent();
        ChooseGatherBean.DataBean tempBean = null;
        // If more than one entry is checked, the loop keeps the last one in list order.
        for (int i = 0; i < mDataBeans.size(); i++) {
            if (mDataBeans.get(i).isChecked()) {
                tempBean = mDataBeans.get(i);
            }
        }
        // With nothing checked, for example after a failed load, the screen finishes without
        // setResult, and the caller sees Android's default RESULT_CANCELED.
        if (tempBean==null){
            finish();
        }else {
            // A null id becomes "", so 全部 and any entry without an id both return an empty
            // choose_code.
            intent.putExtra("choose_code", tempBean.getId() == null ? "" : tempBean.getId());
            intent.putExtra("choose_name", tempBean.getPayname());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
