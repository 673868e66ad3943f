/*
 * Adds a gap after every RecyclerView item except the last: below items in vertical lists and to
 * the right otherwise.
 */
package com.jc.yhf.helper.other;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * RecyclerView 列表项间隔：orientation 为 LinearLayoutManager 的方向，space 为间隔（dp），最后一项后不留间隔
 */
public class RVItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;

    public RVItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // NO_POSITION occurs for a view whose adapter position is unknown, such as one being
        // removed; it and the last item get no offset.
        if (position == RecyclerView.NO_POSITION || position == count - 1) {
            return;
        }
        // Converted from dp on every call, e.g. 10 dp at density 2.0 gives 20 px; the cast drops
        // any fraction.
        int spacePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space,
                view.getResources().getDisplayMetrics());
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = spacePx;
        } else {
            outRect.right = spacePx;
        }
    }
}
