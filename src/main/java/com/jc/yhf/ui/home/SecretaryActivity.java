/*
 * Shows secretary entries in a four-column grid and lets the user filter them by name and phone.
 * Each load posts the current text of both edit fields to the secretary endpoint. On success the
 * response is parsed into a SecretaryBean, and a new SecretaryAdapter replaces whatever adapter
 * the grid held; on failure the server message is shown as an error toast. Loads start on
 * creation, on every resume and from the select button.
 */
package com.jc.yhf.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.adapter.SecretaryAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.SecretaryBean;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;

public class SecretaryActivity extends BaseActivity {
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.text_select)
    TextView textSelect;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_secretary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.secretary));
        getSecretary();
        recylerview.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the one that follows onCreate, and again after returning
        // from another screen. The list is reloaded with whatever filter text is still in the
        // fields.
        getSecretary();
    }

    /**
     * Empty fields are posted as empty strings rather than left out, so both filter parameters
     * reach the server on every call.
     */
    private void getSecretary() {
        OkHttpUtils
                .post()
                .url(Api.Secretary())
                .addParams("setting.jsstaffname", editName.getText().toString())
                .addParams("setting.jsphone", editPhone.getText().toString())
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        SecretaryBean bean = (SecretaryBean) JsonUtil.stringToObject(response, SecretaryBean.class);
                        // A fresh adapter is built for each response, so the grid shows only the
                        // latest result and never merges it with an earlier one.
                        recylerview.setAdapter(new SecretaryAdapter(SecretaryActivity.this, bean));
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        ToastUtil.onError(bean.getMessage());
                    }
                });
    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void close() {
        finish();
    }

    @OnClick(R.id.text_select)
    public void select() {
        getSecretary();
    }


}
