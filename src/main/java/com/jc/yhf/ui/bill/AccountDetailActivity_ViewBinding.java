/*
 * Connects AccountDetailActivity's annotated fields to views found in the source view and routes
 * clicks on the close text, update button and QR code row to the activity's handlers. The
 * constructor looks up each required view, casts it to its field type, and keeps the three
 * clickable views in private fields. unbind later uses those fields to detach the listeners, then
 * nulls every bound field and the target, so calling unbind a second time throws.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;
import com.jc.yhf.view.widget.StateButton;

public class AccountDetailActivity_ViewBinding<T extends AccountDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three View fields keep the clickable views (close, update, QR row) so unbind can remove
   * their listeners after the target fields are cleared.
   */
  private View view2131296969;

  private View view2131296356;

  private View view2131296827;

  @UiThread
  public AccountDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView requires the id to exist in source; the description string names the field
    // and method used in the error reported when the view is missing.
    view = Utils.findRequiredView(source, R.id.text_close, "field 'mTextClose' and method 'close'");
    target.mTextClose = Utils.castView(view, R.id.text_close, "field 'mTextClose'", TextView.class);
    view2131296969 = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the first one
    // has been handled, so a double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, com.jc.yhf.R.id.btn_update, "field 'mBtnUpdate' and method 'setBtnUpdate'");
    target.mBtnUpdate = Utils.castView(view, com.jc.yhf.R.id.btn_update, "field 'mBtnUpdate'", StateButton.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnUpdate();
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which finds and casts in one
    // step and keeps no extra reference.
    target.mEtTureName = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.et_tureName, "field 'mEtTureName'", EditText.class);
    target.mCloseText = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.close_text, "field 'mCloseText'", TextView.class);
    view = Utils.findRequiredView(source, com.jc.yhf.R.id.rl_qrcode, "field 'mRlQrcode' and method 'starQrcode'");
    target.mRlQrcode = Utils.castView(view, com.jc.yhf.R.id.rl_qrcode, "field 'mRlQrcode'", RelativeLayout.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.starQrcode();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // The title and close ids resolve through the imported com.jc.orangemerchant.R, while the rest
    // use com.jc.yhf.R, matching the ids in the activity's annotations.
    target.mTltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'mTltle'", TextView.class);
    target.mScSwitchCompat = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.sc_switch_compat, "field 'mScSwitchCompat'", SwitchCompat.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.et_remark, "field 'mEtRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard makes a second unbind fail, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTextClose = null;
    target.mBtnUpdate = null;
    target.mEtTureName = null;
    target.mCloseText = null;
    target.mRlQrcode = null;
    target.mEtPhone = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTltle = null;
    target.mScSwitchCompat = null;
    target.mEtRemark = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;

    this.target = null;
  }
}
