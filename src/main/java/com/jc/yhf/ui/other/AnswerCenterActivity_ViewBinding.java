/*
 * Butter Knife binding for AnswerCenterActivity. The constructor finds five required views in the
 * source layout and stores them in the activity's fields, and unbind() sets them back to null. No
 * click listeners are set here; the activity wires its own. A second unbind() throws, because the
 * first one clears target at its end.
 */
package com.jc.yhf.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class AnswerCenterActivity_ViewBinding<T extends AnswerCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout and
    // the field types must match.
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.edit_text, "field 'editText'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.search, "field 'search'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tltle = null;
    target.editText = null;
    target.listview = null;
    target.textClose = null;
    target.search = null;

    // Clearing target last makes a repeat call hit the null check above.
    this.target = null;
  }
}
