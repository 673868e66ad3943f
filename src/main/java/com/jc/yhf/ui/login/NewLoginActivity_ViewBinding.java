/*
 * Binds the login screen's views from a root view into a NewLoginActivity's fields and wires five
 * of them to the activity's click handlers using ButterKnife. The constructor looks up each view
 * by id, and ButterKnife's required lookups throw if a view is missing or has another type. Each
 * clickable view is also kept in a private field so that unbind() can detach its listener.
 * unbind() is meant to be called once after construction: it nulls every bound field and listener
 * holder, and a second call throws IllegalStateException.
 */
package com.jc.yhf.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;
import com.jc.yhf.view.widget.StateButton;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  /**
   * Activity receiving the bound views; unbind() sets it to null and uses that null as its
   * "already cleared" marker.
   */
  protected T target;

  /**
   * This field and the four like it below each keep one clickable view so unbind() can remove the
   * listener the constructor set on it.
   */
  private View view2131297079;

  private View view2131296556;

  private View view2131297153;

  private View view2131296561;

  private View view2131296678;

  @UiThread
  public NewLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView and castView are separate steps so the same
    // untyped reference can be stored in a holder field and given a listener.
    View view;
    target.llSecurity = Utils.findRequiredViewAsType(source, R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onAgreement'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    view2131297079 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap calls onAgreement once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreement();
      }
    });
    target.loginpassword = Utils.findRequiredViewAsType(source, R.id.loginpassword, "field 'loginpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'ivImageCode' and method 'onIvImageCodeClicked'");
    target.ivImageCode = Utils.castView(view, R.id.iv_image_code, "field 'ivImageCode'", ImageView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvImageCodeClicked();
      }
    });
    target.llLoginPass = Utils.findRequiredViewAsType(source, R.id.ll_login_pass, "field 'llLoginPass'", LinearLayout.class);
    target.cbLoginAgreement = Utils.findRequiredViewAsType(source, R.id.cb_login_agreement, "field 'cbLoginAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_admission, "field 'tvShopAdmission' and method 'onViewClicked'");
    target.tvShopAdmission = Utils.castView(view, R.id.tv_shop_admission, "field 'tvShopAdmission'", TextView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", EditText.class);
    target.llLoginVcode = Utils.findRequiredViewAsType(source, R.id.ll_login_vcode, "field 'llLoginVcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onIvLoginBackClicked'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvLoginBackClicked();
      }
    });
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.et_imageCode, "field 'etImageCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onLogin'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", StateButton.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onLogin is the only handler here that receives the clicked view; the other four are
        // called with no argument.
        target.onLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise dereference the already-nulled
    // holder fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSecurity = null;
    target.tvLoginAgreement = null;
    target.loginpassword = null;
    target.ivImageCode = null;
    target.llLoginPass = null;
    target.cbLoginAgreement = null;
    target.tvShopAdmission = null;
    target.loginPhone = null;
    target.llLoginVcode = null;
    target.ivLoginBack = null;
    target.etImageCode = null;
    target.loginBtn = null;

    // Dropping each listener releases the anonymous class that captures target, so a view that
    // outlives the activity does not keep it reachable.
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;

    this.target = null;
  }
}
