package com.jc.yhf.ui.home;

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
 * Binds views and click handlers into a CouponActivity. unbind reverses this exactly once.
 */
public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  private View textCloseView;

  private View rlInView;

  private View rlOutView;

  private View tvCouponCreateView;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from source or has another type.
    target.swipeLy = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    View view;
    // text_close is resolved from com.jc.orangemerchant.R, not com.jc.yhf.R. That id must exist in
    // the layout inflated into source.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    // The raw view is kept so that unbind can detach its listener.
    textCloseView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread. Rapid taps therefore call close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.couponAllcount = Utils.findRequiredViewAsType(source, R.id.coupon_allcount, "field 'couponAllcount'", TextView.class);
    target.couponGetcount = Utils.findRequiredViewAsType(source, R.id.coupon_getcount, "field 'couponGetcount'", TextView.class);
    target.couponDocount = Utils.findRequiredViewAsType(source, R.id.coupon_docount, "field 'couponDocount'", TextView.class);
    target.inText = Utils.findRequiredViewAsType(source, R.id.in_text, "field 'inText'", TextView.class);
    target.inView = Utils.findRequiredView(source, R.id.in_view, "field 'inView'");
    view = Utils.findRequiredView(source, R.id.rl_in, "field 'rlIn' and method 'rlInClick'");
    target.rlIn = Utils.castView(view, R.id.rl_in, "field 'rlIn'", RelativeLayout.class);
    rlInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlInClick();
      }
    });
    target.outText = Utils.findRequiredViewAsType(source, R.id.out_text, "field 'outText'", TextView.class);
    target.outView = Utils.findRequiredView(source, R.id.out_view, "field 'outView'");
    view = Utils.findRequiredView(source, R.id.rl_out, "field 'rlOut' and method 'rlOutClick'");
    target.rlOut = Utils.castView(view, R.id.rl_out, "field 'rlOut'", RelativeLayout.class);
    rlOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlOutClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_create, "field 'tvCouponCreate' and method 'onTvCouponCreateClicked'");
    target.tvCouponCreate = Utils.castView(view, R.id.tv_coupon_create, "field 'tvCouponCreate'", TextView.class);
    tvCouponCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCouponCreateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbind.
    target.swipeLy = null;
    target.noDataLayout = null;
    target.textClose = null;
    target.couponAllcount = null;
    target.couponGetcount = null;
    target.couponDocount = null;
    target.inText = null;
    target.inView = null;
    target.rlIn = null;
    target.outText = null;
    target.outView = null;
    target.rlOut = null;
    target.listview = null;
    target.tvCouponCreate = null;

    // Clearing the listeners stops the views from calling back into the target.
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    rlInView.setOnClickListener(null);
    rlInView = null;
    rlOutView.setOnClickListener(null);
    rlOutView = null;
    tvCouponCreateView.setOnClickListener(null);
    tvCouponCreateView = null;

    // Cleared last, so the check above fails on any later call.
    this.target = null;
  }
}
