/*
 * Binds ReceiptResultActivity's views to its fields and connects close_btn and text_close to
 * closeBtn and close, releasing all of them in unbind. The fields it fills are null until this
 * constructor runs, so the activity's view writes in onCreate depend on it having run first.
 * unbind clears the fields, detaches both listeners and throws on a second call.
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

import com.jc.yhf.R;

public class ReceiptResultActivity_ViewBinding<T extends ReceiptResultActivity> implements Unbinder {
  protected T target;

  /**
   * Held only to detach close_btn's listener in unbind; view2131296969 does the same for
   * text_close.
   */
  private View view2131296389;

  private View view2131296969;

  @UiThread
  public ReceiptResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // close_btn is both stored in closeBtn and given a debounced listener that calls closeBtn(),
    // so one lookup serves the field and the handler.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeBtn'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", TextView.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBtn();
      }
    });
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    // tltle and text_close resolve against com.jc.orangemerchant.R, while the other ids use
    // com.jc.yhf.R.
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    target.resultImage = Utils.findRequiredViewAsType(source, R.id.result_image, "field 'resultImage'", ImageView.class);
    target.payName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'payName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing on the
    // cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.resultText = null;
    target.time = null;
    target.textClose = null;
    target.money = null;
    target.orderNum = null;
    target.tltle = null;
    target.resultImage = null;
    target.payName = null;

    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
  }
}
