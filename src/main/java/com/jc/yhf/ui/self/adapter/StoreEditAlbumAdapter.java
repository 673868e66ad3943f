/*
 * Shows the pictures picked for a store album in a grid, plus a trailing add tile while fewer than
 * selectMax pictures are held. getItemCount reserves one extra slot for that tile, and
 * getItemViewType marks the slot at position equal to the data size as the camera type. convert
 * either draws the add tile, which calls the add listener, or draws a picture. A picture row has a
 * delete control that removes it in place and a preview tap that is passed to the item listener.
 */
package com.jc.yhf.ui.self.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jc.core.pictureselector.entity.LocalMedia;
import com.jc.yhf.R;
import com.jc.yhf.base.BaseAdapter;
import com.jc.yhf.util.GlideUtil;

import java.util.List;

public class StoreEditAlbumAdapter extends BaseAdapter<LocalMedia> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Defaults to 9. Once this many pictures are held, the add tile is no longer shown.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    protected OnItemClickListener mItemClickListener;

    public StoreEditAlbumAdapter(@Nullable List<LocalMedia> data, onAddPicClickListener mOnAddPicClickListener) {
        super(R.layout.item_store_edit_album, data);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }


    @Override
    public int getItemCount() {
        // With selectMax 9: 3 pictures give 4 rows, the last one being the add tile, while 9
        // pictures give exactly 9 rows and no tile.
        return getData().size() < selectMax ? getData().size() + 1 : getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 pictures, positions 0 to 2 are pictures and position 3 is the camera tile. When
        // the album is full, no row has position equal to the size.
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView mImg = (ImageView) helper.getView(R.id.iv_store_edit_album_img);
        LinearLayout ll_del = (LinearLayout) helper.getView(R.id.ll_store_edit_album_del);
        TextView tv_text = (TextView) helper.getView(R.id.tv_store_edit_album_text);

        // The type is recomputed from the holder's position because the add tile has no data item
        // behind it.
        if (getItemViewType(helper.getAdapterPosition()) == TYPE_CAMERA) {
            mImg.setImageResource(R.drawable.ic_store_edit_album_add);
            // The add listener is not null-checked, so the one passed to the constructor must not
            // be null.
            mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            ll_del.setVisibility(View.GONE);
            tv_text.setVisibility(View.VISIBLE);
        } else {
            ll_del.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.GONE);
            ll_del.setOnClickListener(view -> {
                // The position is read at click time, not at bind time, because earlier deletions
                // move the rows up.
                int index = helper.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界异常
                if (index != RecyclerView.NO_POSITION) {
                    getData().remove(index);
                    notifyItemRemoved(index);
                    // A full album had no add tile; with one picture fewer it comes back at the end.
                    if (getData().size() == selectMax - 1) {
                        // With selectMax 9, deleting one of nine pictures leaves eight, so the
                        // tile is inserted at position 8.
                        notifyItemInserted(getData().size());
                    }
                }
            });
            // A picture row's position is always below the data size, so this lookup stays in
            // range.
            LocalMedia media = getData().get(helper.getAdapterPosition());
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Loads whichever path was chosen above, showing ic_empty until the image is loaded or
            // if it cannot be loaded.
            GlideUtil.INSTANCE.loadNormal(path, mImg, R.drawable.ic_empty);
            // The preview click is wired only when a listener is already set, so a listener set
            // later reaches only rows bound after that point.
            if (mItemClickListener != null) {
                helper.getView(R.id.rl_store_edit_album_preview).setOnClickListener(v -> {
                    int adapterPosition = helper.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);

                });
            }
        }
    }

    private boolean isShowAddItem(int position) {
        int size = getData().size() == 0 ? 0 : getData().size();
        return position == size;
    }

    /**
     * Call this before the rows are bound, because convert reads this field only while binding.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
