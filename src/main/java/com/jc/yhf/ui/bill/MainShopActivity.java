/*
 * Shop chooser: it fetches the main shop and its sub-shops from the server and shows them in a
 * three-column grid, with a "全部" entry added first. Tapping an item makes it the only checked one.
 * Submit returns that item's id and name to the caller with result -1.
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
import com.jc.yhf.adapter.MainShopAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.MainShopBean;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainShopActivity extends BaseActivity {
    /**
     * Layout views bound by Butter Knife. The adapter's list holds the shop items, and each item's
     * checked flag is the selection that resultOk reads.
     */
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    MainShopAdapter mMainShopAdapter;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_shop;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainShopAdapter = new MainShopAdapter(R.layout.main_shop_item, new ArrayList<>());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mMainShopAdapter);
        tltle.setText(getString(R.string.shopmain_choose));
        // Single selection: every item is unchecked, then the tapped position is checked.
        // notifyDataSetChanged redraws the whole grid, so the item that was checked before is
        // updated as well.
        mMainShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mMainShopAdapter.getData().size(); i++) {
                mMainShopAdapter.getData().get(i).setChecked(false);
            }
            mMainShopAdapter.getData().get(position).setChecked(true);
            mMainShopAdapter.notifyDataSetChanged();
        });
        getMainShop();
    }

    private void getMainShop() {
        // The request runs asynchronously. Until onSuccess adds items the grid is empty, and
        // submitting then returns an empty id and name.
        OkHttpUtils.get().url(Api.getMainShopAndSubShop()).build().execute(new MyCallback() {
            @Override
            public void onSuccess(String response) {
                // A null parse result adds nothing, and the grid stays empty.
                MainShopBean bean = (MainShopBean) JsonUtil.stringToObject(response, MainShopBean.class);
                if (bean != null) {
                    List<MainShopBean.DataBean> tempList = bean.getData();
                    // Adds an "全部" entry with id 0 at the front of the list, checked, so submitting
                    // without a tap returns it. resultOk turns id 0 into an empty shop_id.
                    tempList.add(0,new MainShopBean.DataBean(0,"全部"));
                    tempList.get(0).setChecked(true);
                    mMainShopAdapter.addData(tempList);
                }
            }

            @Override
            public void onFail(CodeBean bean) {
                // On failure only a toast is shown, and the list stays empty.
                ToastUtil.onError(bean.getMessage());
            }
        });
    }

    @OnClick(R.id.submit)
    public void resultOk() {
        Intent intent = getIntent();
        String tempID = "";
        String tempShopName = "";
        for (MainShopBean.DataBean item : mMainShopAdapter.getData()) {
            if (item.isChecked()) {
                if (item.getId() == 0) {
                    tempID = "";
                    tempShopName = item.getShopname();
                } else {
                    tempID = String.valueOf(item.getId());
                    tempShopName = item.getShopname();
                }
            }
        }
        intent.putExtra("shop_id", tempID);
        intent.putExtra("shop_name", tempShopName);
        // FiltrateActivity handles result -1 under request code 2 and reads shop_id and shop_name.
        setResult(-1, intent);
        finish();
    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }
}
