/*
 * Connects TurnoverFragment's annotated fields to views in its root view and wires the filter
 * view's click to filtrate, then reverses all of it in unbind. Construction binds one root view,
 * and unbind may run only once after it.
 */
package com.jc.yhf.ui.bill.fragment;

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
   * Kept so that unbind can detach the click listener after the target's field is cleared.
   */
  private View filtrateView;

  @UiThread
  public TurnoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name when the id is missing from the layout, so a
    // layout mismatch shows up at bind time rather than as a null later.
    target.receiptCount = Utils.findRequiredViewAsType(source, R.id.receipt_count, "field 'receiptCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filtrate, "field 'filtrate' and method 'filtrate'");
    target.filtrate = Utils.castView(view, R.id.filtrate, "field 'filtrate'", TextView.class);
    filtrateView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps open the
    // filter screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filtrate();
      }
    });
    target.swipeLy = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
    target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNumber'", TextView.class);
    target.receiptMoney = Utils.findRequiredViewAsType(source, R.id.receipt_money, "field 'receiptMoney'", TextView.class);
    target.rvTurnover = Utils.findRequiredViewAsType(source, R.id.rv_turnover, "field 'rvTurnover'", RecyclerView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiptCount = null;
    target.filtrate = null;
    target.swipeLy = null;
    target.mTvTotalNumber = null;
    target.receiptMoney = null;
    target.rvTurnover = null;
    target.mTvNumber = null;

    filtrateView.setOnClickListener(null);
    filtrateView = null;

    this.target = null;
  }
}
