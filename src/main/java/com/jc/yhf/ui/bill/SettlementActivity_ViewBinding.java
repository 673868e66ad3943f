/*
 * Finds each view the settlement screen uses inside the source view, stores it in the target
 * activity's fields, and routes clicks on the close and filtrate views to the activity's close()
 * and toFiltrate(). The constructor must run on the UI thread before the activity reads any of
 * these fields. unbind() reverses every field assignment and both listeners, then drops the
 * target, so the binding object cannot be used again.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;
import com.jc.yhf.view.MyListView;

/**
 * Binds SettlementActivity's views and its two click handlers. unbind() undoes this.
 */
public class SettlementActivity_ViewBinding<T extends SettlementActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(); a null value here is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * The view bound to R.id.close, kept only so unbind() can detach its click listener.
   */
  private View view2131296363;

  /**
   * The view bound to R.id.filtrate, kept for the same reason.
   */
  private View view2131296531;

  @UiThread
  public SettlementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, so a missing view fails here instead
    // of as a later null field; the message string only names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    view2131296363 = view;
    // The anonymous listener captures the constructor's target parameter, which is why it is
    // declared final; the debouncing base drops repeat clicks until it re-enables itself on a
    // posted runnable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.filtrate, "field 'filtrate' and method 'toFiltrate'");
    target.filtrate = Utils.castView(view, R.id.filtrate, "field 'filtrate'", TextView.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFiltrate();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.listview, "field 'listview'", MyListView.class);
    target.swipeLy = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.netpayment = Utils.findRequiredViewAsType(source, R.id.netpayment, "field 'netpayment'", TextView.class);
    target.totalcredit = Utils.findRequiredViewAsType(source, R.id.totalcredit, "field 'totalcredit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call stops here rather than dereferencing view fields that are already
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;
    target.filtrate = null;
    target.listview = null;
    target.swipeLy = null;
    target.noDataLayout = null;
    target.netpayment = null;
    target.totalcredit = null;

    // Removing the listeners breaks the chain from each view back to the activity through the
    // captured target.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;

    this.target = null;
  }
}
