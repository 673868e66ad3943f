/*
 * Assigns TurnoverFragment's annotated fields from views found by id under a given root, and
 * routes clicks on the filtrate view to the fragment's filtrate method. The constructor looks up
 * each required view, throwing when one is missing. unbind nulls the same fields and detaches the
 * listener. Calling unbind a second time throws.
 */
package com.jc.yhf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class TurnoverFragment_ViewBinding<T extends TurnoverFragment> implements Unbinder {
    protected T target;

    /**
     * The same view as target.filtrate, kept here so unbind can still detach the listener after
     * the fragment's field is nulled.
     */
    private View filtrateView;

    @UiThread
    public TurnoverFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.receiptCount = Utils.findRequiredViewAsType(source, R.id.receipt_count, "field 'receiptCount'", TextView.class);
        target.receiptMoney = Utils.findRequiredViewAsType(source, R.id.receipt_money, "field 'receiptMoney'", TextView.class);
        // Looked up once and used both as the field and as the click source, which is why the
        // description names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.filtrate, "field 'filtrate' and method 'filtrate'");
        target.filtrate = Utils.castView(view, R.id.filtrate, "field 'filtrate'", TextView.class);
        filtrateView = view;
        // Debounced, so a quick double tap does not start FiltrateActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filtrate();
            }
        });
        target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNumber'", TextView.class);
        target.rvTurnover = Utils.findRequiredViewAsType(source, R.id.rv_turnover, "field 'rvTurnover'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared right after this check, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.receiptCount = null;
        target.receiptMoney = null;
        target.filtrate = null;
        target.swipeLy = null;
        target.mTvNumber = null;
        target.mTvTotalNumber = null;
        target.rvTurnover = null;
        // Detaching removes the listener's hold on the fragment.
        filtrateView.setOnClickListener(null);
        filtrateView = null;

    }
}
