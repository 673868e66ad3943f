/*
 * Connects ReceiptResultFailActivity's title, message and two close controls to its fields, with
 * debounced clicks on text_close calling close and on close_btn calling closeBtn. Each view is a
 * required lookup, so a missing id stops construction instead of leaving a null field. unbind
 * reverses everything once and throws if called again.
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

public class ReceiptResultFailActivity_ViewBinding<T extends ReceiptResultFailActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the two clickable views, kept so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View view2131296969;

  private View view2131296389;

  @UiThread
  public ReceiptResultFailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.resultMessage = Utils.findRequiredViewAsType(source, R.id.result_message, "field 'resultMessage'", TextView.class);
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeBtn'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", TextView.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field writes makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.resultMessage = null;
    target.tltle = null;
    target.textClose = null;
    target.closeBtn = null;

    // Listeners are cleared so the views stop referring to handlers that call into the activity.
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
