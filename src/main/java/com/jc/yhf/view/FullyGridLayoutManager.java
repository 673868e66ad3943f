/*
 * A GridLayoutManager that reports it cannot scroll vertically, so the RecyclerView does not
 * scroll on that axis itself and leaves vertical scrolling to an enclosing scroll container.
 */
package com.jc.yhf.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * 嵌套在滚动布局中时展开全部内容的 GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
