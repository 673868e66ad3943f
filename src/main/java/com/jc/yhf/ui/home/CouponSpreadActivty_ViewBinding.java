/*
 * Connects the coupon-spread screen to its layout. The constructor looks up each required view in
 * the given root and stores it in the target's fields, then wires the close text to the target's
 * close method; unbind undoes this. Construction must come first, and unbind may run only once,
 * since a second call finds target null and throws.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class CouponSpreadActivty_ViewBinding<T extends CouponSpreadActivty> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the close view after the target's
   * field has been cleared.
   */
  private View textCloseView;

  @UiThread
  public CouponSpreadActivty_ViewBinding(final T target, View source) {
    this.target = target;

    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.name, "field 'name'", TextView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.spreadinfo = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.spreadinfo, "field 'spreadinfo'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, R.id.text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.address = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.address, "field 'address'", TextView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.copy_btn, "field 'copyBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tltle = null;
    target.name = null;
    target.qrcode = null;
    target.spreadinfo = null;
    target.textClose = null;
    target.address = null;
    target.copyBtn = null;

    // Detaching the listener drops its reference to target, so a released view no longer points at
    // the screen.
    textCloseView.setOnClickListener(null);
    textCloseView = null;

    this.target = null;
  }
}
