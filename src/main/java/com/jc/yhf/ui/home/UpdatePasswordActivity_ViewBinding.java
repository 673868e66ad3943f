/*
 * Binds UpdatePasswordActivity's nine annotated fields from the source view and hooks up three
 * click targets. submit goes to submit(), get-code goes to getCode() and the close view goes to
 * colse(), each through ButterKnife's debouncing listener. The three clickable views are kept in
 * fields so unbind() can remove their listeners after nulling every bound field. unbind() then
 * clears the target, so a second call throws.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class UpdatePasswordActivity_ViewBinding<T extends UpdatePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The submit view, held so unbind() can remove its click listener.
   */
  private View view2131296949;

  /**
   * The get-code view, held for the same reason.
   */
  private View view2131296488;

  /**
   * The close view, held for the same reason.
   */
  private View view2131296969;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131296949 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.newPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.new_password_affirm, "field 'newPasswordAffirm'", EditText.class);
    // The handler is the activity's colse(), so renaming that method means changing this binding
    // too.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'colse'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind(), so this rejects a repeated clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPassword = null;
    target.submit = null;
    target.getCode = null;
    target.tltle = null;
    target.phone = null;
    target.newPassword = null;
    target.code = null;
    target.newPasswordAffirm = null;
    target.textClose = null;

    // Listeners are removed because each anonymous listener captures the activity through target.
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    this.target = null;
  }
}
