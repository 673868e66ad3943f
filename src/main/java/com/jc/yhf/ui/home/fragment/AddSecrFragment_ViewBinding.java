/*
 * Binds the layout's qrcode image view and text_next view to the target's fields; unbind clears
 * both fields and the target, and throws if called a second time.
 */
package com.jc.yhf.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class AddSecrFragment_ViewBinding<T extends AddSecrFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AddSecrFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here.
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.textNext = Utils.findRequiredViewAsType(source, R.id.text_next, "field 'textNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrcode = null;
    target.textNext = null;

    this.target = null;
  }
}
