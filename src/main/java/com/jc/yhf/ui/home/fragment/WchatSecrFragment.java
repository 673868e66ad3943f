/*
 * Shows a QR code image fetched from the server for a given setting id, and closes the hosting
 * activity when the text_next label is tapped. The host calls showCode, which sends a GET to
 * Api.GetCode with the parameter setting.id. On success the JSON reply is parsed into
 * WchatCodeBean, and its data is loaded into the qrcode image through GlideUtil.
 */
package com.jc.yhf.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.WchatCodeBean;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.JsonUtil;

import okhttp3.Call;

public class WchatSecrFragment extends BaseFragment {

    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.text_next)
    TextView auth_over;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wchat_auth;
    }

    private void getAddSecr(String setting_id){
        OkHttpUtils
                .get()
                .url(Api.GetCode())
                .addParams("setting.id", setting_id)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The cast relies on JsonUtil returning an instance of the class it is
                        // given.
                        WchatCodeBean bean = (WchatCodeBean) JsonUtil.stringToObject(response,WchatCodeBean.class);
                        GlideUtil.INSTANCE.loadNormal(bean.getData(),qrcode);
                    }

                    @Override
                    public void onFail(CodeBean bean) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    @OnClick(R.id.text_next)
    public void authOver(){
        // mActivity comes from BaseFragment, so a tap on text_next ends the whole hosting
        // activity, not only this fragment.
        mActivity.finish();
    }

    /**
     * Each call starts a new request; if calls overlap, whichever reply arrives last sets the
     * image.
     */
    public void showCode(String setting_id) {
        getAddSecr(setting_id);
    }
}
