/*
 * Inner grid adapter for a shop's basic data. Each entry inflates item_self_shop_data_basics,
 * shows its title and loads its image from the entry's URL through GlideUtil.
 * SelfQualificationAdapter creates one for the basics row and shows it in a two-column grid.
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

public class SelfDataItemBasicsAdapter extends BaseAdapter<SelfShopDataBean.SelfShopBasicsBean> {

    public SelfDataItemBasicsAdapter(@Nullable List<SelfShopDataBean.SelfShopBasicsBean> data) {
        super(R.layout.item_self_shop_data_basics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfShopDataBean.SelfShopBasicsBean item) {
        helper.setText(R.id.tv_item_self_data_basics_title,item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_item_self_data_basics_image);
        GlideUtil.INSTANCE.loadNormal(item.getUrl(),imageView);
    }
}
