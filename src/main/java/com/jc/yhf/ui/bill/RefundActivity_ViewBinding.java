/*
 * Binds RefundActivity's thirteen view fields from the source view. Taps on the close text and the
 * submit button go through debounced listeners to onMTextCloseClicked and onMBtnSubmitClicked.
 * Imported ids come from com.jc.orangemerchant.R and fully qualified ones from com.jc.yhf.R, so
 * each view must exist under the id of the matching package. unbind nulls every field, detaches
 * both listeners and drops the target, and a second call throws.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;
import com.jc.yhf.view.widget.StateButton;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to detect a repeat call.
   */
  protected T target;

  private View view2131296969;

  private View view2131296355;

  @UiThread
  public RefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field and the click method hang off this one lookup, so mTextClose and the listener
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.text_close, "field 'mTextClose' and method 'onMTextCloseClicked'");
    target.mTextClose = Utils.castView(view, R.id.text_close, "field 'mTextClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTextCloseClicked();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, com.jc.yhf.R.id.btn_submit, "field 'mBtnSubmit' and method 'onMBtnSubmitClicked'");
    // castView throws, naming the field, if the view found under btn_submit is not a StateButton.
    target.mBtnSubmit = Utils.castView(view, com.jc.yhf.R.id.btn_submit, "field 'mBtnSubmit'", StateButton.class);
    view2131296355 = view;
    // DebouncingOnClickListener ignores clicks until its re-enable runnable, posted to the main
    // thread, has run, so a rapid double tap reaches onMBtnSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnSubmitClicked();
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that need no listener, so nothing
    // is saved for unbind to detach.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mUseAsk = Utils.findRequiredViewAsType(source, R.id.use_ask, "field 'mUseAsk'", ImageView.class);
    target.llRefundPass = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.ll_refund_pass, "field 'llRefundPass'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtRefundPass = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.et_refund_pass, "field 'mEtRefundPass'", EditText.class);
    target.mTltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'mTltle'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.tv_orderId, "field 'mTvOrderId'", TextView.class);
    target.llSecurity = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
    target.mCloseText = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.close_text, "field 'mCloseText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextClose = null;
    target.mTvTime = null;
    target.mBtnSubmit = null;
    target.mTvRight = null;
    target.mUseAsk = null;
    target.llRefundPass = null;
    target.mTvMoney = null;
    target.mEtMoney = null;
    target.mEtRefundPass = null;
    target.mTltle = null;
    target.mTvOrderId = null;
    target.llSecurity = null;
    target.mCloseText = null;

    // Listeners are removed through the saved views, because the target's fields were nulled just
    // above.
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;

    this.target = null;
  }
}
