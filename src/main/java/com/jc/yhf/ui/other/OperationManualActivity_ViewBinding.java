/*
 * Assigns five views of the operation manual screen to the target activity: the list, the close
 * and title texts, and the no-data layout with its text. There are no click bindings, so the class
 * holds nothing but the target reference. unbind() nulls each field and then the target, and may
 * run only once.
 */
package com.jc.yhf.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class OperationManualActivity_ViewBinding<T extends OperationManualActivity> implements Unbinder {
  /**
   * Non-null until unbind(); null is the marker for bindings already cleared.
   */
  protected T target;

  @UiThread
  public OperationManualActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or has a different view type, so after construction
    // no field is null.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.mTvNodate = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.tv_nodate, "field 'mTvNodate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind() with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released while the activity object is still alive.
    target.listview = null;
    target.textClose = null;
    target.tltle = null;
    target.mNoDataLayout = null;
    target.mTvNodate = null;

    // Releases the activity so this binding object keeps nothing alive.
    this.target = null;
  }
}
