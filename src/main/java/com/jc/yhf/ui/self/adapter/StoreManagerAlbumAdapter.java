/*
 * Binds album summary rows, each showing the picture (with an empty placeholder), the type label
 * and the count. The layout is supplied by the caller and must contain these three view ids.
 */
package com.jc.yhf.ui.self.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.bean.StoreManagerAlbumBean;
import com.jc.yhf.util.GlideUtil;

import java.util.List;

public class StoreManagerAlbumAdapter extends BaseAdapter<StoreManagerAlbumBean> {

    public StoreManagerAlbumAdapter(int layoutResId, @Nullable List<StoreManagerAlbumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreManagerAlbumBean item) {
        GlideUtil.INSTANCE.loadNormal(item.getPic(), (ImageView) helper.getView(R.id.iv_store_detail_album_img), R.drawable.ic_empty);
        helper.setText(R.id.tv_store_detail_album_class, item.getType());
        helper.setText(R.id.tv_store_detail_album_num, item.getNum());
    }

}
