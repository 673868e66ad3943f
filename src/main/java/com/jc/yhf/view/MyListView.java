/*
 * A ListView that watches its own scrolling. onScroll records the last visible position and the
 * item count. When scrolling stops at the end, onScrollStateChanged shows the footer's loading row
 * and calls the load listener once. isLoading stays true until the caller calls loadComplete, so
 * stops at the end in between start no second load.
 */
package com.jc.yhf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jc.yhf.R;

/**
 * 滑到底部自动加载更多的 ListView
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

    private View mFooter;
    private boolean isLoading;
    private int mLastVisibleItem;
    private int mTotalItemCount;
    private IloadListener mLoadListener;
    private IChangeListener mChangeListener;

    public MyListView(Context context) {
        super(context);
        init(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mFooter = View.inflate(context, R.layout.footer_load_more, null);
        mFooter.findViewById(R.id.ll_load_more).setVisibility(View.GONE);
        // The footer is added as not selectable and is counted in totalItemCount, so reaching the
        // end means the footer itself is on screen.
        addFooterView(mFooter, null, false);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: 20 rows plus the footer give a total of 21; first visible 15 and 6 visible give
        // 21, so stopping there starts a load.
        if (mTotalItemCount > 0 && mLastVisibleItem == mTotalItemCount
                && scrollState == SCROLL_STATE_IDLE && !isLoading) {
            isLoading = true;
            mFooter.findViewById(R.id.ll_load_more).setVisibility(View.VISIBLE);
            if (mLoadListener != null) {
                mLoadListener.onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // First visible plus visible count is one past the last visible position; it equals the
        // total exactly when the final item is shown.
        mLastVisibleItem = firstVisibleItem + visibleItemCount;
        mTotalItemCount = totalItemCount;
        if (mChangeListener != null) {
            mChangeListener.onChange(firstVisibleItem);
        }
    }

    /**
     * 加载完成：隐藏底部加载布局，并刷新列表（调用方把新一页直接追加到适配器的数据里）
     */
    public void loadComplete() {
        isLoading = false;
        mFooter.findViewById(R.id.ll_load_more).setVisibility(View.GONE);
        ListAdapter adapter = getAdapter();
        // Once a footer exists, getAdapter returns the HeaderViewListAdapter wrapper, so the
        // caller's adapter is unwrapped before it is notified.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    public void setInterface(IloadListener loadListener) {
        mLoadListener = loadListener;
    }

    public void setChangeInterface(IChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public interface IloadListener {
        void onLoad();
    }

    public interface IChangeListener {
        void onChange(int firstViesibleitem);
    }
}
