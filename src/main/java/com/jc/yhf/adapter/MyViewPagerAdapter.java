package com.jc.yhf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jc.yhf.util.GlideUtil;

import java.util.List;

/**
 * Pages of QR images, one per address of the caller's list, which it reads live. The page on show
 * is tracked so getBitmap can hand back that page's image.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mList;
    private int mCurrentPosition = 0;

    public MyViewPagerAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.INSTANCE.loadNormal(mList.get(position), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentPosition = position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The list grows after the first load, so the pages are rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * Loads the image of the page on show as a Bitmap. With no page, onLoad gets null.
     */
    public void getBitmap(final OnLoadListener listener) {
        if (mList.isEmpty() || mCurrentPosition >= mList.size()) {
            listener.onLoad(null);
            return;
        }
        Glide.with(mContext)
                .asBitmap()
                .load(mList.get(mCurrentPosition))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onLoad(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        listener.onError(new Exception("二维码图片加载失败"));
                    }
                });
    }

    public interface OnLoadListener {
        void onLoad(Bitmap bitmap);

        void onError(Exception e);
    }
}
