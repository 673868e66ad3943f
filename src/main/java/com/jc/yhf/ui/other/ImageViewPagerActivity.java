/*
 * Full-screen image viewer. newInstance puts the URL list and the URL to open first into the
 * intent. onCreate reads them, builds a ViewPager of zoomable PhotoViews loaded through GlideUtil
 * and jumps to the page whose URL matches. A "page/total" counter tracks the page as the user
 * swipes, and tapping any image closes the screen.
 */
package com.jc.yhf.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.jc.yhf.R;
import com.jc.yhf.util.GlideUtil;

import java.util.ArrayList;

/**
 * Description :图片浏览
 */
public class ImageViewPagerActivity extends AppCompatActivity {

    /**
     * The URLs to page through; the adapter's page count and the counter's total both come from
     * its size.
     */
    ArrayList<String> mImageUrl;

    String mCurrentUrl;

    TextView tv_image_view_page;

    public static void newInstance(Context context, String curreUrl, ArrayList<String> list) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        intent.putExtra("ws_imagesee_current", curreUrl);
        intent.putStringArrayListExtra("ws_imagesee_arraylist", list);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);
        mImageUrl = new ArrayList<>();
        // The list from the intent replaces the empty one made just above, so the viewer relies on
        // this extra being set.
        mImageUrl = getIntent().getStringArrayListExtra("ws_imagesee_arraylist");
        mCurrentUrl = getIntent().getStringExtra("ws_imagesee_current");
        ViewPager viewPager = findViewById(R.id.vp_image_viewPager);
        tv_image_view_page = findViewById(R.id.tv_image_view_page);
        viewPager.setAdapter(new ImageViewPagerActivity.SamplePagerAdapter());
        int currentPosition = 0;
        // With a null or empty current URL, the viewer opens on the first page.
        if (!TextUtils.isEmpty(mCurrentUrl)) {
            // The loop does not stop at the first match, so with duplicates the last one wins: for
            // [a, b, a] with current a, the start position is 2.
            for (int i = 0; i < mImageUrl.size(); i++) {
                if (TextUtils.equals(mImageUrl.get(i), mCurrentUrl)) {
                    currentPosition = i;
                }
            }
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with each page the user swipes to.
                setPageSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(currentPosition);
        // The counter is set directly, because staying on page 0 changes no page and so fires no
        // onPageSelected.
        setPageSize(currentPosition);
    }

    private void setPageSize(int position) {
        // Position is zero-based, so the first of five images shows "1/5".
        tv_image_view_page.setText((position + 1) + "/" + mImageUrl.size());
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrl.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh view; pages are not reused.
            View view = View.inflate(ImageViewPagerActivity.this, R.layout.image_item, null);
            PhotoView photoview = view.findViewById(R.id.ph_image_item);
            GlideUtil.INSTANCE.loadNormal(mImageUrl.get(position), photoview);
            photoview.setOnClickListener(v -> ImageViewPagerActivity.this.finish());

            // -2 is WRAP_CONTENT, used for both width and height.
            container.addView(view, -2, -2);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a plain identity check
            // is enough.
            return view == object;
        }
    }
}
