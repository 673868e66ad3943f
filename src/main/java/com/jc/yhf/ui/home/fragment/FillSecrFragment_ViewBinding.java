/*
 * Binds FillSecrFragment's views into its fields. Clicks on submit_text are routed to submit() and
 * clicks on close_text to close(). Those two views are kept so unbind can detach their listeners.
 * unbind clears all eight bound fields, removes both listeners and drops the target; a second call
 * throws IllegalStateException.
 */
package com.jc.yhf.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class FillSecrFragment_ViewBinding<T extends FillSecrFragment> implements Unbinder {
  protected T target;

  private View view2131296951;

  private View view2131296390;

  @UiThread
  public FillSecrFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with this id or the view has another type; the
    // quoted text names the field in the error message.
    target.jsstaffname = Utils.findRequiredViewAsType(source, R.id.jsstaffname, "field 'jsstaffname'", EditText.class);
    target.jsstaffno = Utils.findRequiredViewAsType(source, R.id.jsstaffno, "field 'jsstaffno'", EditText.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    // The submit view is fetched once, cast into the field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.submit_text, "field 'submitText' and method 'submit'");
    target.submitText = Utils.castView(view, R.id.submit_text, "field 'submitText'", TextView.class);
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.close_text, "field 'closeText' and method 'close'");
    target.closeText = Utils.castView(view, R.id.close_text, "field 'closeText'", TextView.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.jsphone = Utils.findRequiredViewAsType(source, R.id.jsphone, "field 'jsphone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jsstaffname = null;
    target.jsstaffno = null;
    target.recylerview = null;
    target.submitText = null;
    target.scrollView = null;
    target.closeText = null;
    target.checkAll = null;
    target.jsphone = null;

    // Removing the listeners drops their captured reference to the fragment.
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;

    this.target = null;
  }
}
