/*
 * Binds VideoActivity's views from the inflated layout and removes those links again on unbind.
 * The constructor finds each required view and stores it in the activity's fields. It attaches a
 * click handler to manage_ll that forwards to goToStartManageActivity. unbind nulls those fields
 * and the stored click view. It may run only once per binding.
 */
package com.jc.yhf.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  /**
   * The target is held until unbind, which sets it to null to release the activity.
   */
  protected T target;

  /**
   * Keeps the view whose click listener was set, so unbind can detach that same listener.
   */
  private View view2131296683;

  @UiThread
  public VideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the method, so the failure message points at
    // both if the view is missing.
    view = Utils.findRequiredView(source, R.id.manage_ll, "field 'manageLl' and method 'goToStartManageActivity'");
    target.manageLl = Utils.castView(view, R.id.manage_ll, "field 'manageLl'", LinearLayout.class);
    view2131296683 = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so the start-manager
    // screen is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStartManageActivity();
      }
    });
    target.scSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sc_switch_compat, "field 'scSwitchCompat'", SwitchCompat.class);
    // Two of these ids come from a different R class than manage_ll and the switch; each must
    // resolve within the same inflated layout.
    target.textClose = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws, instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.manageLl = null;
    target.scSwitchCompat = null;
    target.textClose = null;
    target.tltle = null;

    // The listener is cleared before the reference is dropped, so the view no longer holds the
    // handler that points at the activity.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;

    this.target = null;
  }
}
