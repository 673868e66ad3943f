/*
 * Form for adding a staff member: staff number, name, phone, and a grid of ticket-holder items
 * that can each be checked. getTableInfo loads the items into bean and builds the adapter, and it
 * runs again each time the fragment is shown. The check-all box and onChange keep the box and the
 * item checks in step. submit validates the three fields, then posts them with the checked ids. On
 * success, the host SecretaryAddActivity switches to its WeChat fragment and shows the returned id
 * as a code.
 */
package com.jc.yhf.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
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

import okhttp3.Call;

public class FillSecrFragment extends BaseFragment implements TableInfoAdapter.onItemChangeListener {
    @BindView(R.id.jsstaffname)
    EditText jsstaffname;
    @BindView(R.id.jsstaffno)
    EditText jsstaffno;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.submit_text)
    TextView submitText;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.close_text)
    TextView closeText;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.jsphone)
    EditText jsphone;

    /**
     * Created only when a loaded list is non-empty, and replaced on each such reload.
     */
    TableInfoAdapter adapter;

    /**
     * The last parsed list response. getRecyclerData, setCheckAll and onChange share it, and it
     * holds the check state that the grid shows.
     */
    TableInfoBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fill_secr;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A three-column grid laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recylerview.setLayoutManager(manager);
        // On the first show the adapter is still null here; the real adapter is set once the
        // response arrives.
        recylerview.setAdapter(adapter);
        getTableInfo();
        checkAll.setOnClickListener(v -> {
            setCheckAll(checkAll.isChecked());
        });

    }

    //获取小票架子
    private void getTableInfo() {
        OkHttpUtils.get().url(Api.getTableInfo()).build().execute(new MyCallback() {

            @Override
            public void onSuccess(String response) {
                bean = JsonUtil.stringToObject(response, TableInfoBean.class);
                // An empty list hides the grid and leaves the adapter unchanged.
                if (bean.getData().size() == 0) {
                    recylerview.setVisibility(View.GONE);
                } else {
                    // This fragment is passed as the adapter's onItemChangeListener, which it
                    // implements through onChange.
                    adapter = new TableInfoAdapter(mActivity, bean, FillSecrFragment.this);
                    recylerview.setAdapter(adapter);
                    recylerview.setVisibility(View.VISIBLE);
                }
            }

            // Load failures and errors are ignored, so the grid keeps whatever it showed before.
            @Override
            public void onFail(CodeBean bean) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @OnClick(R.id.close_text)
    public void close() {
        mActivity.finish();
    }

    @OnClick(R.id.submit_text)
    public void submit() {
        // The fields are checked in order: staff number, name, phone. The first empty one shows
        // its toast and stops the submit. Leaving every ticket holder unchecked is allowed.
        if (TextUtils.isEmpty(jsstaffno.getText().toString())) {
            showLongToast(getString(R.string.please_input_staff_number));
        } else if (TextUtils.isEmpty(jsstaffname.getText().toString())) {
            showLongToast(getString(R.string.please_input_name));
        } else if (TextUtils.isEmpty(jsphone.getText().toString())) {
            showLongToast(getString(R.string.please_input_phone));
        } else {
            // noticetable carries the checked ids joined by commas; for example, items 3 and 7
            // checked gives "3,7,".
            OkHttpUtils.post().url(Api.AddSecretaryOpertion())
                    .addParams("setting.jsstaffno", jsstaffno.getText().toString())
                    .addParams("setting.jsstaffname", jsstaffname.getText().toString())
                    .addParams("setting.jsphone", jsphone.getText().toString())
                    .addParams("setting.noticetable", getRecyclerData())
                    .build().execute(new MyCallback() {

                @Override
                public void onSuccess(String response) {
                    JsstaffBean bean = JsonUtil.stringToObject(response, JsstaffBean.class);
                    // The WeChat fragment is switched to before showCode is called on it; a
                    // response whose isSuccess is false shows nothing.
                    if (bean.isSuccess()) {
                        ((SecretaryAddActivity) mActivity).toWchatFragment();
                        ((SecretaryAddActivity) mActivity).getWchatFragment().showCode(String.valueOf(bean.getData().getId()));
                    }
                }

                @Override
                public void onFail(CodeBean bean) {
                    // A rejection from the server shows its message in a centred popup.
                    new OneLinePopWindow(mActivity).setHint(bean.getMessage())
                            .showCenter(mActivity);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    new OneLinePopWindow(mActivity).setHint(e.getMessage())
                            .showCenter(mActivity);
                }
            });
        }

    }

    /**
     * 获取选中的小票架子
     */
    private String getRecyclerData() {
        // Returns an empty string when nothing has been loaded or the list is empty.
        if (bean == null) {
            return "";
        } else if (bean.getData() == null || bean.getData().size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bean.getData().size(); i++) {
                if (bean.getData().get(i).ischeck()) {
                    // Each checked id is followed by a comma, so a non-empty result always ends
                    // with one.
                    sb.append(bean.getData().get(i).getId() + ",");
                }
            }
            return sb.toString();
        }
    }

    private void setCheckAll(boolean isChecked) {
        // Every item's check state is set to the box's state, then the grid is refreshed.
        if (bean != null && bean.getData() != null && bean.getData().size() != 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                bean.getData().get(i).setIscheck(isChecked);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onChange() {
        // The box ends up checked only when every item is checked; the first unchecked item clears
        // it and stops the scan.
        for (int i = 0; i < bean.getData().size(); i++) {
            if (!bean.getData().get(i).ischeck()) {
                checkAll.setChecked(false);
                return;
            }
        }
        checkAll.setChecked(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the list, which replaces bean and so resets the check
        // states to the server's data.
        if (!hidden) {
            getTableInfo();
        }
    }
}
