/*
 * Binds CouponDetailActivty's views. The constructor looks up each required view in the source,
 * assigns it to the target's field, and wires the close view to target.close() through a
 * debouncing listener. unbind() clears those fields and the close listener. It can run only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class CouponDetailActivty_ViewBinding<T extends CouponDetailActivty> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the close view.
   */
  private View textCloseView;

  @UiThread
  public CouponDetailActivty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.liData = Utils.findRequiredViewAsType(source, R.id.li_data, "field 'liData'", TextView.class);
    target.liHint = Utils.findRequiredViewAsType(source, R.id.li_hint, "field 'liHint'", TextView.class);
    target.liConsume = Utils.findRequiredViewAsType(source, R.id.li_consume, "field 'liConsume'", TextView.class);
    target.liShop = Utils.findRequiredViewAsType(source, R.id.li_shop, "field 'liShop'", TextView.class);
    // The close view is looked up once and used both as the field and as the click target, so
    // finding it and casting it are separate steps.
    view = Utils.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, R.id.text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    // DebouncingOnClickListener drops a tap that follows another before the next frame, so a
    // double tap calls close() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.liAstrict = Utils.findRequiredViewAsType(source, R.id.li_astrict, "field 'liAstrict'", TextView.class);
    target.liUseAstrict = Utils.findRequiredViewAsType(source, R.id.li_use_astrict, "field 'liUseAstrict'", TextView.class);
    target.outBtn = Utils.findRequiredViewAsType(source, R.id.out_btn, "field 'outBtn'", TextView.class);
    target.couponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
    target.spreadBtn = Utils.findRequiredViewAsType(source, R.id.spread_btn, "field 'spreadBtn'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.liData = null;
    target.liHint = null;
    target.liConsume = null;
    target.liShop = null;
    target.textClose = null;
    target.llBottom = null;
    target.name = null;
    target.tltle = null;
    target.liAstrict = null;
    target.liUseAstrict = null;
    target.outBtn = null;
    target.couponType = null;
    target.spreadBtn = null;
    target.image = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a
    // listener that points back to the target.
    textCloseView.setOnClickListener(null);
    textCloseView = null;

    this.target = null;
  }
}
