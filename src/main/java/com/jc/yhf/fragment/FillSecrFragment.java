/*
 * Collects a staff member's number, name and phone plus a set of checked table entries, and
 * submits them as a new setting. On setup, and whenever the fragment becomes visible again, it
 * downloads the table list, keeps it in bean and builds a TableInfoAdapter over that same object;
 * the adapter and the select-all box both read and write the ischeck flags on those items.
 * Submitting checks the three text fields in order, posts them with the checked ids, and on a
 * success reply tells SecretaryAddActivity to show its WeChat fragment with the returned id.
 * onChange keeps the select-all box in step with the items.
 */
package com.jc.yhf.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.yhf.R;
import com.jc.yhf.adapter.TableInfoAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.JsstaffBean;
import com.jc.yhf.bean.TableInfoBean;
import com.jc.yhf.ui.home.SecretaryAddActivity;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.view.FullyGridLayoutManager;
import com.jc.yhf.view.OneLinePopWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class FillSecrFragment extends BaseFragment implements TableInfoAdapter.onItemChangeListener {


    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.submit_text)
    TextView submitText;
    @BindView(R.id.close_text)
    TextView closeText;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.jsstaffno)
    EditText jsstaffno;
    @BindView(R.id.jsstaffname)
    EditText jsstaffname;
    @BindView(R.id.jsphone)
    EditText jsphone;
    @BindView(R.id.check_all)
    CheckBox checkAll;

    /**
     * Null until the first non-empty table reply, so the adapter set in initView is null at first
     * and the real one is attached in onSuccess.
     */
    TableInfoAdapter adapter;
    /**
     * Last parsed table reply; the same object is handed to the adapter, so check flags set here
     * or by the adapter are seen by both.
     */
    TableInfoBean bean;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //设置recyclerview
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mActivity, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recylerview.setLayoutManager(layoutManager);
        recylerview.setAdapter(adapter);

        getTableInfo();
        checkAll.setOnClickListener(v -> setCheckAll(checkAll.isChecked()));
    }

    private void getTableInfo() {
        OkHttpUtils.get().url(Api.getTableInfo()).build().execute(new MyCallback() {
            @Override
            public void onFail(CodeBean bean) {

            }

            @Override
            public void onSuccess(String result) {
                bean = JsonUtil.stringToObject(result, TableInfoBean.class);
                // An empty list hides the grid and returns before any adapter is made, so adapter
                // keeps its previous value, which is null on the first load.
                if (bean.getData().size() == 0) {
                    recylerview.setVisibility(View.GONE);
                    return;
                }

                // A new adapter is built on every load, so after a reload the check flags come
                // from the freshly parsed items, not the earlier ones.
                adapter = new TableInfoAdapter(mActivity, bean, FillSecrFragment.this);
                recylerview.setAdapter(adapter);
                recylerview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, int code) {

            }
        });
    }

    @OnClick(R.id.close_text)
    public void close() {
        mActivity.finish();
    }

    @OnClick(R.id.submit_text)
    public void submit() {
        // Holds the string resource of the first empty field, checked in the order number, name,
        // phone; with name and phone both empty only please_input_name is shown. The 0 value
        // survives only on the branch that posts and returns, so getString never receives 0.
        int msg = 0;
        if (TextUtils.isEmpty(jsstaffno.getText().toString())) {
            msg = R.string.please_input_staff_number;
        } else if (TextUtils.isEmpty(jsstaffname.getText().toString())) {
            msg = R.string.please_input_name;
        } else if (TextUtils.isEmpty(jsphone.getText().toString())) {
            msg = R.string.please_input_phone;
        } else {
            // noticetable carries the comma-joined ids of the checked items from getRecyclerData.
            OkHttpUtils.post().url(Api.AddSecretaryOpertion())
                    .addParams("setting.jsstaffno", jsstaffno.getText().toString())
                    .addParams("setting.jsstaffname", jsstaffname.getText().toString())
                    .addParams("setting.jsphone", jsphone.getText().toString())
                    .addParams("setting.noticetable", getRecyclerData())
                    .build().execute(new MyCallback() {
                @Override
                public void onSuccess(String result) {
                    JsstaffBean bean = JsonUtil.stringToObject(result, JsstaffBean.class);
                    // On success the activity switches fragments first, then the WeChat fragment
                    // is given the returned id as text.
                    if (bean.isSuccess()) {
                        ((SecretaryAddActivity) mActivity).toWchatFragment();
                        ((SecretaryAddActivity) mActivity).getWchatFragment().showCode(String.valueOf(bean.getData().getId()));
                    }
                }

                @Override
                public void onError(Call call, Exception e, int code) {
                    showLongToast(e.getMessage());
                }

                @Override
                public void onFail(CodeBean bean) {
                    // Server-reported failures appear in a centred popup rather than a toast.
                    new OneLinePopWindow(mActivity).setHint(bean.getMessage()).showCenter(mActivity);
                }
            });
            return;
        }

        showLongToast(getString(msg));
    }

    /**
     * Appends a comma after each checked id: with items 4, 7 and 9 and only 4 and 9 checked the
     * result is "4,9,". Returns an empty string when nothing is loaded or nothing is checked.
     */
    private String getRecyclerData() {
        StringBuilder sb = new StringBuilder();
        if (bean == null)
            return sb.toString();
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).ischeck())
                sb.append(bean.getData().get(i).getId() + ",");
        }
        return sb.toString();
    }

    /**
     * Gives every item the box's new state and refreshes the grid; does nothing before the first
     * table reply.
     */
    private void setCheckAll(boolean ischeck) {
        if (bean == null)
            return;
        for (int i = 0; i < bean.getData().size(); i++) {
            bean.getData().get(i).setIscheck(ischeck);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fill_secr;
    }

    @Override
    public void onChange() {
        // Starts true and turns false at the first unchecked item, so an empty list leaves the box
        // checked.
        boolean is_all_check = true;
        for (int i = 0; i < bean.getData().size(); i++) {
            if (!bean.getData().get(i).ischeck()) {
                is_all_check = false;
                break;
            }
        }
        checkAll.setChecked(is_all_check);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the table each time the fragment is shown again.
        if (!hidden) {
            getTableInfo();
        }
    }
}
