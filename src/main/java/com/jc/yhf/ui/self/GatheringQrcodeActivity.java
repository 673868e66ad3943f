/*
 * Shows a three-column grid of QR codes for one user, whose id comes from the "qrcode_userid"
 * intent extra. onCreate reads the id first, then builds the grid, then posts the id to the
 * payment-list API. A successful response is parsed into a list that replaces both the field and
 * the adapter data. Tapping a code collects every code's image source and opens
 * ImageViewPagerActivity. It starts at the tapped image.
 */
package com.jc.yhf.ui.self;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.R;
import com.jc.yhf.adapter.QRcodeAdapter;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.QRcodeBean;
import com.jc.yhf.ui.other.ImageViewPagerActivity;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GatheringQrcodeActivity extends BaseActivity {

    @BindView(com.jc.orangemerchant.R.id.text_close)
    TextView mTextClose;
    @BindView(com.jc.orangemerchant.R.id.tltle)
    TextView mTltle;
    @BindView(R.id.rv_qrcode)
    RecyclerView mRvQrcode;

    /**
     * The field is replaced on each successful load. Item clicks read it by position, so it must
     * match what the adapter shows.
     */
    List<QRcodeBean> mQRcodeBeans;
    QRcodeAdapter mQRcodeAdapter;
    /**
     * Filled from the intent before any request is made, and sent as the "id" form parameter.
     */
    String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUserId();
        initView();
        loadData();

    }

    private void initUserId() {
        mUserId = getIntent().getStringExtra("qrcode_userid");
        // finish() only schedules the close. onCreate still runs initView and loadData after this
        // returns.
        if (TextUtils.isEmpty(mUserId)){
            ToastUtil.onError("请重试");
            finish();
        }
    }

    private void loadData() {
        LoadingUtil.getInstance(this).show();
        // The loading dialog is shown before the request; both callbacks dismiss it.
        OkHttpUtils.post().url(Api.getlistPayment()).addParams("id",String.valueOf(mUserId)).build().execute(new NormalCallBack(new OnResonseListener() {
            @Override
            public void onSuccess(String resopnseStr) {
                // The parsed list goes to setNewData and is also kept in the field, so clicks
                // index the same data.
                mQRcodeBeans = JsonUtil.stringToList(resopnseStr,QRcodeBean.class);
                mQRcodeAdapter.setNewData(mQRcodeBeans);
                LoadingUtil.getInstance(GatheringQrcodeActivity.this).dismiss();
            }

            @Override
            public void onFail(String errorMsg) {
               LoadingUtil.getInstance(GatheringQrcodeActivity.this).dismiss();
                ToastUtil.onError(errorMsg);
            }
        }));
    }

    private void initView() {
        mTltle.setText(getString(R.string.gathering_qrcode));

        mQRcodeBeans = new ArrayList<>();
        mQRcodeAdapter = new QRcodeAdapter(mQRcodeBeans);
        // The grid shows three QR codes per row.
        mRvQrcode.setLayoutManager(new GridLayoutManager(this,3));
        mRvQrcode.setAdapter(mQRcodeAdapter);

        mQRcodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> tempImage = new ArrayList<>();
                // Every code's image source is collected in list order, so the pager can page
                // through all of them starting from the tapped one.
                for (int i = 0; i < mQRcodeBeans.size(); i++) {
                    tempImage.add(mQRcodeBeans.get(i).getQrsrc());
                }
                // The tapped item's source is passed separately from the full list, and the pager
                // receives both.
                ImageViewPagerActivity.newInstance(GatheringQrcodeActivity.this,mQRcodeBeans.get(position).getQrsrc(),tempImage);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gathering_qrcode;
    }



    @OnClick(com.jc.orangemerchant.R.id.text_close)
    public void onViewClicked() {
        finish();
    }
}
