/*
 * Binds SecretaryAddActivity's three oval views, pager, title and close view from the source view.
 * Clicks on the close view go to close() through a debouncing listener. unbind() nulls all six
 * fields, detaches that one listener and clears the target. It throws if the bindings were already
 * cleared.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;
import com.jc.yhf.view.NoScrollViewPager;

public class SecretaryAddActivity_ViewBinding<T extends SecretaryAddActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can clear the close view's click listener.
   */
  private View view2131296969;

  @UiThread
  public SecretaryAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The ovals are looked up as plain View with no cast, matching the View type of their fields.
    target.oval1 = Utils.findRequiredView(source, R.id.oval_1, "field 'oval1'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.oval2 = Utils.findRequiredView(source, R.id.oval_2, "field 'oval2'");
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    target.oval3 = Utils.findRequiredView(source, R.id.oval_3, "field 'oval3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind(), so this stops a double clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oval1 = null;
    target.viewpager = null;
    target.textClose = null;
    target.oval2 = null;
    target.tltle = null;
    target.oval3 = null;

    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    // Clearing target last marks this binder as spent for the check at the top.
    this.target = null;
  }
}
