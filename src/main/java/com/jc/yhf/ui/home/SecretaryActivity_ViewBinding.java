/*
 * Connects SecretaryActivity's annotated fields to views found under the source view. Clicks on
 * the close and select views go to the activity's close() and select() through ButterKnife's
 * debouncing listener. The constructor fills all six fields. unbind() reverses this: it nulls the
 * fields, removes both listeners and drops the target, and it may run only once.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class SecretaryActivity_ViewBinding<T extends SecretaryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener from the close view.
   */
  private View view2131296969;

  /**
   * Kept so unbind() can detach the click listener from the select view.
   */
  private View view2131296979;

  @UiThread
  public SecretaryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists, so a layout missing it fails at bind
    // time, not later on a null field. The description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.recylerview = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.jc.yhf.R.id.text_select, "field 'textSelect' and method 'select'");
    target.textSelect = Utils.castView(view, com.jc.yhf.R.id.text_select, "field 'textSelect'", TextView.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textClose = null;
    target.recylerview = null;
    target.textSelect = null;
    target.editName = null;
    target.editPhone = null;
    target.tltle = null;

    // Listeners are removed because each anonymous listener captures the activity through target.
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;

    this.target = null;
  }
}
