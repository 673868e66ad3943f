/*
 * Loads one secretary record by the id passed to StartActivity, shows it for editing, lets the
 * user pick the tables it covers, and posts the changes back. The two fetches run in a fixed
 * order: getSecretary fills the text fields and the avatar, then calls getTableInfo, which builds
 * the grid and preselects tables from the record's noticetable string. Each table's checked flag
 * lives on the items inside bean. The adapter, the select-all box and getRecyclerData all read or
 * write those flags. A successful update shows a full-screen popup whose close button also
 * finishes the activity.
 */
package com.jc.yhf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.adapter.TableInfoAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.TableInfoBean;
import com.jc.yhf.bean.UpdateSecretaryBean;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.FullyGridLayoutManager;
import com.jc.yhf.view.OneLinePopWindow;

/**
 * Implements the adapter's change listener so that toggling a single table can update the
 * select-all box.
 */
public class UpdateSecretaryActivity extends BaseActivity implements TableInfoAdapter.onItemChangeListener {

    /**
     * Static rather than an intent extra: StartActivity writes it just before launching, and both
     * the fetch and the submit read it, so it holds the id from the most recent launch.
     */
    static String setting_id;
    @BindView(R.id.submit_text)
    TextView submitText;
    @BindView(R.id.close_text)
    TextView closeText;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.jsstaffname)
    EditText jsstaffname;
    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView textClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView tltle;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.jsstaffno)
    EditText jsstaffno;
    @BindView(R.id.jsphone)
    EditText jsphone;
    TableInfoBean bean;
    TableInfoAdapter adapter;
    UpdateSecretaryBean secretarybean;

    public static void StartActivity(Context context, String id) {
        Intent intent = new Intent(context, UpdateSecretaryActivity.class);
        setting_id = id;
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_secretary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tltle.setText(getString(R.string.secretary_update));
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recylerview.setLayoutManager(manager);
        getSecretary();
        // Listens for clicks rather than check changes, so the setChecked calls made in onChange
        // do not trigger a select-all or clear-all.
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckAll(checkAll.isChecked());
            }
        });
    }

    /**
     * 获取秘书信息
     */
    private void getSecretary() {
        OkHttpUtils.get().addParams("setting.id", setting_id).url(Api.SecretaryInfo()).build().execute(new MyCallback() {
            @Override
            public void onSuccess(String response) {
                // Tables are requested only from here, because setCheck later reads secretarybean
                // to preselect them.
                secretarybean = (UpdateSecretaryBean) JsonUtil.stringToObject(response, UpdateSecretaryBean.class);
                initSecretary(secretarybean);
                getTableInfo();
            }

            @Override
            public void onFail(CodeBean bean) {
                ToastUtil.onError(bean.getMessage());
            }
        });
    }

    private void initSecretary(UpdateSecretaryBean bean) {
        GlideUtil.INSTANCE.loadNormal(bean.getData().getJspic(), avatar, R.drawable.secr_avatar);
        jsphone.setText(bean.getData().getJsphone());
        jsstaffname.setText(bean.getData().getJsstaffname());
        jsstaffno.setText(bean.getData().getJsstaffno());
    }

    /**
     * 获取餐桌信息
     */
    private void getTableInfo() {
        OkHttpUtils.get().url(Api.getTableInfo()).build().execute(new MyCallback() {
            @Override
            public void onSuccess(String response) {
                bean = (TableInfoBean) JsonUtil.stringToObject(response, TableInfoBean.class);
                // With no tables the list is hidden and adapter stays null; setCheckAll's loop
                // then never runs, because it is bounded by the empty data.
                if (bean.getData().size() == 0) {
                    recylerview.setVisibility(View.GONE);
                } else {
                    adapter = new TableInfoAdapter(UpdateSecretaryActivity.this, bean, UpdateSecretaryActivity.this);
                    recylerview.setAdapter(adapter);
                    setCheck(secretarybean.getData().getNoticetable());
                }
            }

            @Override
            public void onFail(CodeBean bean) {
                ToastUtil.onError(bean.getMessage());
            }
        });
    }

    @OnClick(R.id.close_text)
    public void close() {
        finish();
    }

    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void topClose() {
        finish();
    }

    @OnClick(R.id.submit_text)
    public void submit() {
        // Checks run in order: staff number, name, phone, then at least one table; only the first
        // empty one is reported, and nothing is sent until all pass.
        if (TextUtils.isEmpty(jsstaffno.getText().toString())) {
            showLongToast(getString(R.string.please_input_staff_number));
        } else if (TextUtils.isEmpty(jsstaffname.getText().toString())) {
            showLongToast(getString(R.string.please_input_name));
        } else if (TextUtils.isEmpty(jsphone.getText().toString())) {
            showLongToast(getString(R.string.please_input_phone));
        } else if (TextUtils.isEmpty(getRecyclerData())) {
            showLongToast(getString(R.string.please_choose_table));
        } else {
            // Posts the edited fields, the comma-separated table ids, and the staff number as it
            // was originally loaded (oldjsstaffno).
            OkHttpUtils.post().url(Api.UpdateSecretaryInfo())
                    .addParams("setting.id", setting_id)
                    .addParams("setting.jsstaffno", jsstaffno.getText().toString())
                    .addParams("setting.jsstaffno", jsstaffno.getText().toString())
                    .addParams("setting.jsstaffname", jsstaffname.getText().toString())
                    .addParams("setting.jsphone", jsphone.getText().toString())
                    .addParams("setting.noticetable", getRecyclerData())
                    .addParams("setting.oldjsstaffno", secretarybean.getData().getJsstaffno())
                    .build().execute(new MyCallback() {
                @Override
                public void onSuccess(String response) {
                    showPopupWindow();
                }

                @Override
                public void onFail(CodeBean bean) {
                    // The failure message appears in a one-line popup anchored under the submit
                    // button rather than in a toast.
                    new OneLinePopWindow(UpdateSecretaryActivity.this).setHint(bean.getMessage()).showAsDropDown(submitText);
                }
            });
        }
    }

    /**
     * Joins the ids of checked tables, each followed by a comma; with tables 3 and 7 checked it
     * returns "3,7,". It returns an empty string if the table list has not loaded or nothing is
     * checked, which submit treats as no table chosen.
     */
    private String getRecyclerData() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; bean != null && i < bean.getData().size(); i++) {
            if (bean.getData().get(i).ischeck()) {
                sb.append(bean.getData().get(i).getId() + ",");
            }
        }
        return sb.toString();
    }

    /**
     * Sets every table's flag to the box's state; it does nothing until the table data has
     * arrived, because bean is null before then.
     */
    private void setCheckAll(boolean isChecked) {
        for (int i = 0; bean != null && i < bean.getData().size(); i++) {
            bean.getData().get(i).setIscheck(isChecked);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks tables whose id appears in the stored comma-separated string; "3,7," splits to "3" and
     * "7", because String.split drops trailing empty strings. It only sets flags to true and never
     * clears them.
     */
    private void setCheck(String checkedIds) {
        String data[] = checkedIds.split(",");
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < bean.getData().size(); j++) {
                if (data[i].equals(String.valueOf(bean.getData().get(j).getId()))) {
                    bean.getData().get(j).setIscheck(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChange() {
        for (int i = 0; i < bean.getData().size(); i++) {
            if (!bean.getData().get(i).ischeck()) {
                checkAll.setChecked(false);
                return;
            }
        }
        checkAll.setChecked(true);
    }
    /**
     * 弹出修改成功提示
     */
    private void showPopupWindow() {
        // The popup fills the screen and takes focus; its close button dismisses it and then
        // finishes the activity, so the user returns to the previous screen after a successful
        // update.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_update_pass, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        TextView tv2 =  contentView.findViewById(R.id.close_text);
        TextView hint = contentView.findViewById(R.id.hint);
        hint.setText(getString(R.string.update_success));
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                finish();
            }
        });
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x3c000000));
        mPopWindow.showAsDropDown(submitText);

    }
}
