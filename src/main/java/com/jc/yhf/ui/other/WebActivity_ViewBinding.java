/*
 * Binds WebActivity's four views from the layout and clears them again. The use_ask image gets a
 * debounced click that calls onViewClicked. The web view, title and close text are only looked up.
 * unbind reverses all of this and may run just once.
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

import com.jc.core.view.ProgressWebView;
import com.jc.orangemerchant.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  /**
   * Stores the use_ask view so unbind can remove the click listener attached to it.
   */
  private View view2131297208;

  @UiThread
  public WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the message names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.use_ask, "field 'useAsk' and method 'onViewClicked'");
    target.useAsk = Utils.castView(view, R.id.use_ask, "field 'useAsk'", ImageView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click goes through to the activity's onViewClicked only after the debouncing filter
        // passes it.
        target.onViewClicked();
      }
    });
    // Only the webview id comes from com.jc.yhf.R; the others come from the imported R class, and
    // all must exist in this layout.
    target.webview = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.webview, "field 'webview'", ProgressWebView.class);
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.useAsk = null;
    target.webview = null;
    target.tltle = null;
    target.textClose = null;

    // Detaching the click listener drops the handler's reference to the activity before the view
    // reference is cleared.
    view2131297208.setOnClickListener(null);
    view2131297208 = null;

    this.target = null;
  }
}
