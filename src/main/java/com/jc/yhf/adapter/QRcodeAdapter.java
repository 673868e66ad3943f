/*
 * Shows payment QR codes in a list. The quick adapter inflates qrcode_item for each entry, and
 * convert sets the payment name and loads the image from the entry's QR source through GlideUtil.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.bean.QRcodeBean;
import com.jc.yhf.util.GlideUtil;

import java.util.List;

public class QRcodeAdapter extends BaseQuickAdapter<QRcodeBean,BaseViewHolder> {

    public QRcodeAdapter(@Nullable List<QRcodeBean> data) {
        super(R.layout.qrcode_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QRcodeBean item) {
        helper.setText(R.id.tv_payName,item.getPayname());
        ImageView imageView = helper.getView(R.id.iv_qrcode);
        GlideUtil.INSTANCE.loadNormal(item.getQrsrc(),imageView);
    }
}
