/*
 * Lists store ambience pictures: each row loads the item's picture URL into its image with an
 * empty placeholder and reports taps on its delete icon as child clicks.
 */
package com.jc.yhf.ui.self.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.StoreAmbientBean;
import com.jc.yhf.util.GlideUtil;

import java.util.List;

public class StoreAmbientAdapter extends BaseAdapter<StoreAmbientBean> {

    public StoreAmbientAdapter(@Nullable List<StoreAmbientBean> data) {
        super(R.layout.item_store_ambient, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAmbientBean item) {
        // The tap goes to the adapter's item-child click listener, so the owner of the adapter
        // carries out the delete.
        helper.addOnClickListener(R.id.iv_store_ambient_item_delete);//删除按钮的子控件点击
        GlideUtil.INSTANCE.loadNormal(item.getPicusr(), (ImageView) helper.getView(R.id.iv_store_ambient_item_img), R.drawable.ic_empty);
    }

}
