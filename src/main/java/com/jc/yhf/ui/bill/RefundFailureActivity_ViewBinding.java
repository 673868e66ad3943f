/*
 * The constructor looks up two views in source, stores them in the activity's fields and attaches
 * a click listener; unbind clears all three references.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

/**
 * Binds RefundFailureActivity's title and close view. unbind() undoes this.
 */
public class RefundFailureActivity_ViewBinding<T extends RefundFailureActivity> implements Unbinder {
  protected T target;

  private View view2131296969;

  @UiThread
  public RefundFailureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when R.id.text_close is missing from the layout, and the description
    // string names the field in that error.
    view = Utils.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'onViewClicked'");
    target.textClose = Utils.castView(view, R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing the references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textClose = null;
    target.tltle = null;

    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    this.target = null;
  }
}
