/*
 * Loads the user's application list with a GET request and shows it in a ListView. On success the
 * whole response is parsed into one ApplicationBean, and a new ApplicationAdapter is built around
 * it. A failure reported by the server is shown as a toast with its message. Transport errors go
 * to MyCallback's own handling. The close text finishes the screen.
 */
package com.jc.yhf.ui.self;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.orangemerchant.R;
import com.jc.yhf.adapter.ApplicationAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.ApplicationBean;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;

import okhttp3.Call;

public class ApplicationActivity extends BaseActivity {


    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.tltle)
    TextView tltle;
    @BindView(R.id.listview)
    ListView listview;


    /**
     * The layout comes from com.jc.yhf.R, while the bound view ids come from the imported
     * com.jc.orangemerchant.R; both must refer to the same inflated views.
     */
    @Override
    protected int setLayoutId() {
        return com.jc.yhf.R.layout.activity_application;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before the request starts, so it shows while the list is still loading.
        tltle.setText(getString(com.jc.yhf.R.string.my_application));

        getApplicationList();
    }

    private void getApplicationList() {
        OkHttpUtils.get()
                .url(Api.Application())
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ApplicationBean bean = (ApplicationBean) JsonUtil.stringToObject(response, ApplicationBean.class);
                        // Each successful response installs a fresh adapter instead of updating an
                        // existing one.
                        listview.setAdapter(new ApplicationAdapter(ApplicationActivity.this, bean));
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        // Server-side failures arrive as a CodeBean, and its message is shown
                        // as-is.
                        ToastUtil.onError(bean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This override only delegates, so error handling is whatever
                        // MyCallback.onError does.
                        super.onError(call, e, id);
                    }
                });
    }

    @OnClick(R.id.text_close)
    public void close() {
        finish();
    }


}
