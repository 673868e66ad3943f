/*
 * Inner adapter for a shop's image strip. Each entry inflates item_self_shop_data_image and loads
 * its URL into the image view through GlideUtil. SelfQualificationAdapter creates one for each
 * image section and shows it horizontally.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.SelfShopDataBean;
import com.jc.yhf.util.GlideUtil;

import java.util.List;

public class SelfDataItemImageAdapter extends BaseAdapter<SelfShopDataBean.SelfShopImgBean> {

    public SelfDataItemImageAdapter(@Nullable List<SelfShopDataBean.SelfShopImgBean> data) {
        super(R.layout.item_self_shop_data_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfShopDataBean.SelfShopImgBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_self_data_image);
        GlideUtil.INSTANCE.loadNormal(item.getUrl(),imageView);
    }
}
