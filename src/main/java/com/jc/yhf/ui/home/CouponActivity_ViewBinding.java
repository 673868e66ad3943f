/*
 * Constructed with the activity and its root view, it looks up every id the screen needs through
 * butterknife Utils. Utils throws when a view is missing or has another type, so a mismatched
 * layout fails at bind time rather than later. Only the four clickable views are kept in fields,
 * each with a debouncing listener that forwards to the activity. unbind removes those listeners
 * and clears the fields and target, and any call after that throws.
 */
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
 * Checks the views of a CouponActivity layout and binds its click handlers: close finishes, the
 * tabs call rlInClick/rlOutClick and create goes to onClick. The activity reaches its views by
 * synthetic properties, so no field is set. unbind reverses this exactly once.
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

    // The returned views are discarded; these calls only check that each view exists with the
    // given type.
    Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipeLy'", SwipeRefreshLayout.class);
    Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    View view;
    // This id comes from the com.jc.orangemerchant R class, while the ids on the surrounding lines
    // come from com.jc.yhf.R.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    Utils.findRequiredViewAsType(source, R.id.coupon_allcount, "field 'couponAllcount'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.coupon_getcount, "field 'couponGetcount'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.coupon_docount, "field 'couponDocount'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.in_text, "field 'inText'", TextView.class);
    Utils.findRequiredView(source, R.id.in_view, "field 'inView'");
    view = Utils.findRequiredView(source, R.id.rl_in, "field 'rlIn' and method 'rlInClick'");
    Utils.castView(view, R.id.rl_in, "field 'rlIn'", RelativeLayout.class);
    rlInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlInClick();
      }
    });
    Utils.findRequiredViewAsType(source, R.id.out_text, "field 'outText'", TextView.class);
    Utils.findRequiredView(source, R.id.out_view, "field 'outView'");
    view = Utils.findRequiredView(source, R.id.rl_out, "field 'rlOut' and method 'rlOutClick'");
    Utils.castView(view, R.id.rl_out, "field 'rlOut'", RelativeLayout.class);
    rlOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlOutClick();
      }
    });
    Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_create, "field 'tvCouponCreate' and method 'onTvCouponCreateClicked'");
    Utils.castView(view, R.id.tv_coupon_create, "field 'tvCouponCreate'", TextView.class);
    tvCouponCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler passes the clicked view on to onClick, while the other three call
        // no-argument methods.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // reference the activity.
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    rlInView.setOnClickListener(null);
    rlInView = null;
    rlOutView.setOnClickListener(null);
    rlOutView = null;
    tvCouponCreateView.setOnClickListener(null);
    tvCouponCreateView = null;

    this.target = null;
  }
}
