/*
 * Binds WchatSecrFragment's qrcode image and text_next label to its fields and sends debounced
 * taps on text_next to authOver. The constructor runs first; unbind nulls both fields, removes the
 * listener kept in authOverView, and throws IllegalStateException if called again.
 */
package com.jc.yhf.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class WchatSecrFragment_ViewBinding<T extends WchatSecrFragment> implements Unbinder {
  protected T target;

  private View authOverView;

  @UiThread
  public WchatSecrFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    View view;
    // The field auth_over is paired with id text_next; if that id is missing from the source
    // layout, the lookup throws with this description in its message.
    view = Utils.findRequiredView(source, R.id.text_next, "field 'auth_over' and method 'authOver'");
    target.auth_over = Utils.castView(view, R.id.text_next, "field 'auth_over'", TextView.class);
    authOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authOver();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrcode = null;
    target.auth_over = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    authOverView.setOnClickListener(null);
    authOverView = null;

    this.target = null;
  }
}
