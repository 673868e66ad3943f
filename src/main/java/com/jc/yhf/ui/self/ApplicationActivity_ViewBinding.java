/*
 * Binds the application screen's close text, title text and list into the target activity, with
 * clicks on the close text calling the activity's close(). The close view is also kept in a
 * private field so unbind() can later remove its listener. The constructor must run on the UI
 * thread, and unbind() may run only once, nulling the three fields, clearing the listener and
 * dropping the target.
 */
package com.jc.yhf.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class ApplicationActivity_ViewBinding<T extends ApplicationActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null signals bindings already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the close listener.
   */
  private View view2131297150;

  @UiThread
  public ApplicationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so the same view can be cast into textClose and also receive the listener.
    view = Utils.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, R.id.text_close, "field 'textClose'", TextView.class);
    view2131297150 = view;
    // The listener calls close() on the captured final target, which keeps the activity reachable
    // from the view until unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // These two views get no handler, so unbind() only nulls them.
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than touching the nulled kept view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textClose = null;
    target.tltle = null;
    target.listview = null;

    view2131297150.setOnClickListener(null);
    view2131297150 = null;

    this.target = null;
  }
}
