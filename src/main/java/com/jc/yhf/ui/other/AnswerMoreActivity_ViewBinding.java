/*
 * Butter Knife binding for AnswerMoreActivity. The constructor finds five required views,
 * including the no-data layout and its text, and stores them in the activity's fields. unbind()
 * nulls those fields and then target. No listeners are attached here. A second unbind() throws,
 * since target is already null.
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

public class AnswerMoreActivity_ViewBinding<T extends AnswerMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    // no_data_layout and tv_nodate are looked up through com.jc.yhf.R, the rest through the
    // imported R; every id must exist in the inflated layout.
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.no_data_layout, "field 'mNoDataLayout'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.mTvNodate = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.tv_nodate, "field 'mTvNodate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textClose = null;
    target.mNoDataLayout = null;
    target.listview = null;
    target.tltle = null;
    target.mTvNodate = null;

    this.target = null;
  }
}
