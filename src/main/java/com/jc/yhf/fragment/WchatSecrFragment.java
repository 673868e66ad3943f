/*
 * Shows a QR code image fetched for a given setting id, and closes the host activity when the next
 * button is tapped. Callers pass the id to showCode. The GET response is parsed, and its data
 * string goes to GlideUtil to load into qrcode. initView does nothing, so the image stays empty
 * until showCode runs, and errors and failures leave it as is.
 */
package com.jc.yhf.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.WchatCodeBean;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class WchatSecrFragment extends BaseFragment {

    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.text_next)
    TextView auth_over;

    /**
     * Sends setting_id as the "setting.id" query parameter; the error and failure callbacks do
     * nothing, so the current image stays in place.
     */
    private void getAddSecr(String setting_id) {
        OkHttpUtils.get().url(Api.GetCode())
                .addParams("setting.id", setting_id)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onFail(CodeBean bean) {}

                    @Override
                    public void onSuccess(String result) {
                        // The data field of the parsed response is handed to the image loader as
                        // the image source.
                        WchatCodeBean bean = (WchatCodeBean) JsonUtil.stringToObject(result, WchatCodeBean.class);
                        GlideUtil.INSTANCE.loadNormal(bean.getData(), qrcode);
                    }

                });
    }

    @OnClick(R.id.text_next)
    public void authOver() {
        // Finishes the whole host activity, not just this fragment.
        mActivity.finish();
    }

    public void showCode(String setting_id) {
        getAddSecr(setting_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wchat_auth;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {}

}
