/*
 * Binds the instructions screen's title text and its close text, whose clicks call the activity's
 * close(). The close view is kept in a private field so unbind() can remove that listener.
 * unbind() nulls both activity fields, clears the listener, and may run only once.
 */
package com.jc.yhf.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class InstructionsActivity_ViewBinding<T extends InstructionsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the close view solely so unbind() can detach its listener.
   */
  private View view2131297150;

  @UiThread
  public InstructionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    // The untyped lookup is needed because the same view is both cast into textClose and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, R.id.text_close, "field 'textClose'", TextView.class);
    view2131297150 = view;
    // The listener calls the captured target, so it keeps the activity reachable from the view
    // until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of failing on the already nulled kept view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tltle = null;
    target.textClose = null;

    view2131297150.setOnClickListener(null);
    view2131297150 = null;

    this.target = null;
  }
}
