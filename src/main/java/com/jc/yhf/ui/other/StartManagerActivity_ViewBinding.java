/*
 * Butter Knife binding for StartManagerActivity. The constructor finds four required views and
 * puts them into the activity's fields, and unbind() nulls them and then target. No listeners are
 * attached here. A second unbind() throws, since target is already null.
 */
package com.jc.yhf.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class StartManagerActivity_ViewBinding<T extends StartManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StartManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.useAsk = Utils.findRequiredViewAsType(source, R.id.use_ask, "field 'useAsk'", ImageView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    // start_manage_btn is looked up through com.jc.yhf.R, the others through the imported R.
    target.startManageBtn = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.start_manage_btn, "field 'startManageBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tltle = null;
    target.useAsk = null;
    target.textClose = null;
    target.startManageBtn = null;

    this.target = null;
  }
}
