/*
 * Butter Knife binding for AboutActivity. The constructor finds four required views in the source
 * layout, stores them in the activity's fields and sends taps on the update icon to onViewClicked.
 * unbind() sets those fields to null and detaches the listener. It may run only once: a second
 * call finds target null and throws.
 */
package com.jc.yhf.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the update icon so that unbind() can remove its click listener later.
   */
  private View view2131296578;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.version, "field 'version'", TextView.class);
    // The view is found as a plain View first, so the same reference can be cast into the field,
    // kept for unbind() and given the listener.
    view = Utils.findRequiredView(source, com.jc.yhf.R.id.iv_updateversion, "field 'ivUpdateversion' and method 'onViewClicked'");
    target.ivUpdateversion = Utils.castView(view, com.jc.yhf.R.id.iv_updateversion, "field 'ivUpdateversion'", ImageView.class);
    view2131296578 = view;
    // The anonymous listener holds a reference to target, so it has to be detached in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tltle = null;
    target.version = null;
    target.ivUpdateversion = null;
    target.textClose = null;

    // Removing the listener drops the anonymous class's hold on the activity before the reference
    // itself is cleared.
    view2131296578.setOnClickListener(null);
    view2131296578 = null;

    this.target = null;
  }
}
