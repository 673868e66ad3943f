/*
 * Binds BankCardActivity's five views and clears them on unbind. The text_close view also gets a
 * debounced click that calls close. The other views are simply found and assigned to the
 * activity's fields. unbind nulls those fields, removes the click listener and drops the target.
 * It throws if the binding was already cleared.
 */
package com.jc.yhf.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class BankCardActivity_ViewBinding<T extends com.jc.yhf.ui.self.BankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Stores the close view so unbind can remove exactly the listener it set.
   */
  private View view2131296969;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // text_close is fetched as a plain View first, because it serves both as a field and as a
    // click source.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before close is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The bank-number view assigned here is the one setBankNumber writes the masked number into.
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bankNumber'", TextView.class);
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check stops a second unbind from clearing the fields again; it throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address = null;
    target.textClose = null;
    target.bankNumber = null;
    target.tltle = null;
    target.bankName = null;

    // The listener is detached before its view reference is set to null, so no click can reach the
    // released activity.
    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    this.target = null;
  }
}
