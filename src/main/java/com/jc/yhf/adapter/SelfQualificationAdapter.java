/*
 * Outer list of a shop's qualification data, with the row kind chosen by each entry's TYPE. A
 * basics row holds a two-column grid of titled images. A shop-image or special-image row holds a
 * horizontal strip of images under a title. Each bind creates a new inner adapter and layout
 * manager for the row's nested RecyclerView, built from that entry's list.
 */
package com.jc.yhf.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.SelfShopDataBean;

import java.util.List;

public class SelfQualificationAdapter extends BaseAdapter<SelfShopDataBean> {

    public SelfQualificationAdapter(@Nullable List<SelfShopDataBean> data) {
        // Uses the constructor without a layout id because each row's layout comes from the type
        // delegate registered below.
        super(data);
        //TYPE,BASICS,SHOPIMAGE,SPECIALIMAGE
        setMultiTypeDelegate(new MultiTypeDelegate<SelfShopDataBean>(){
            @Override
            protected int getItemType(SelfShopDataBean entity) {
                // TYPE must be BASICS, SHOPIMAGE or SPECIALIMAGE; no layout is registered for any
                // other value.
                return entity.getTYPE();
            }
        });
        // Both image kinds share item_self_data_img, and the two branches below bind them the same
        // way.
        getMultiTypeDelegate()
                .registerItemType(SelfShopDataBean.BASICS, R.layout.item_self_data_basics)
                .registerItemType(SelfShopDataBean.SHOPIMAGE, R.layout.item_self_data_img)
                .registerItemType(SelfShopDataBean.SPECIALIMAGE, R.layout.item_self_data_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfShopDataBean item) {
        if (helper.getItemViewType() == SelfShopDataBean.BASICS) {
            RecyclerView recyclerView = helper.getView(R.id.rv_item_shop_data);

            SelfDataItemBasicsAdapter selfDataItemBasicsAdapter = new SelfDataItemBasicsAdapter(item.getBasicList());
            // GridLayoutManager extends LinearLayoutManager, so it fits this variable. With two
            // spans, five entries fill three rows and the last row has one cell.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(mContext,2 );
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(selfDataItemBasicsAdapter);
        } else if (helper.getItemViewType() == SelfShopDataBean.SHOPIMAGE) {
            RecyclerView recyclerView = helper.getView(R.id.rv_item_shop_image);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            SelfDataItemImageAdapter selfDataItemBasicsAdapter = new SelfDataItemImageAdapter(item.getImageList());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(selfDataItemBasicsAdapter);

            helper.setText(R.id.tv_item_shop_image_title,item.getTitle());
        } else if (helper.getItemViewType() == SelfShopDataBean.SPECIALIMAGE) {
            RecyclerView recyclerView = helper.getView(R.id.rv_item_shop_image);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            SelfDataItemImageAdapter selfDataItemBasicsAdapter = new SelfDataItemImageAdapter(item.getImageList());

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(selfDataItemBasicsAdapter);

            helper.setText(R.id.tv_item_shop_image_title,item.getTitle());
        }
    }
}
