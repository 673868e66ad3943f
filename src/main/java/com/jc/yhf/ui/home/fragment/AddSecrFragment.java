/*
 * Shows a QR code image fetched from the secretary-add endpoint, plus a next button that asks the
 * host SecretaryAddActivity to switch to the fill fragment. The host must be a
 * SecretaryAddActivity, or the cast in the click handler fails.
 */
package com.jc.yhf.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jc.core.httputils.OkHttpUtils;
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

public class AddSecrFragment extends BaseFragment {
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.text_next)
    TextView textNext;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The request starts as soon as the view is set up, and the image appears when the
        // response arrives.
        getAddSecr();
        textNext.setOnClickListener(v -> {
            ((SecretaryAddActivity) mActivity).toFillFragment();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_secr;
    }

    /**
     * 获取二维码
     */
    private void getAddSecr() {
        OkHttpUtils.get().url(Api.AddSecretary()).build().execute(new NormalCallBack(new OnResonseListener() {
            @Override
            public void onSuccess(String resopnseStr) {
                // The response is parsed into a SecretaryAddBean and the wxqrcode URL in its data
                // is loaded into the qrcode view. A parse error is shown as an error toast
                // carrying the exception message.
                JsonUtil.RxToObject(resopnseStr, SecretaryAddBean.class)
                        .subscribe(o -> {
                            GlideUtil.INSTANCE.loadNormal(o.getData().getWxqrcode(), qrcode);
                        }, throwable -> {
                            ToastUtil.onError(throwable.getMessage());
                        });
            }

            @Override
            public void onFail(String errorMsg) {
                // Network failures are reported with the same kind of error toast.
                ToastUtil.onError(errorMsg);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
