/*
 * Shows a QR code image fetched from the server and lets the user move on to the next step of the
 * host activity. On view setup it sends one GET request; on success the JSON reply is parsed and
 * the image URL inside it is loaded into the image view, while a failed request shows an error
 * toast. The next button casts the host activity to SecretaryAddActivity and asks it to switch to
 * the fill-in fragment, so this fragment works only when hosted by that activity.
 */
package com.jc.yhf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.SecretaryAddBean;
import com.jc.yhf.ui.home.SecretaryAddActivity;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class AddSecrFragment extends BaseFragment {

    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.text_next)
    TextView textNext;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        getAddSecr();
        textNext.setOnClickListener(view1 -> ((SecretaryAddActivity) mActivity).toFillFragment());
    }

    private void getAddSecr() {
        OkHttpUtils.get().url(Api.AddSecretary()).build().execute(new NormalCallBack(new OnResonseListener() {
            @Override
            public void onSuccess(String result) {
                // Parse errors go to the error consumer, which shows an error message; no image
                // is loaded.
                JsonUtil.RxToObject(result, SecretaryAddBean.class).subscribe(bean ->
                {
                    GlideUtil.INSTANCE.loadNormal(bean.getData().getWxqrcode(), qrcode);
                }, throwable -> {
                    // String.valueOf turns a null exception message into the text "null" instead
                    // of passing null to the toast.
                    ToastUtil.onError(String.valueOf(throwable.getMessage()));
                });
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.onError(msg);
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_secr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
