/*
 * Connects FillSecrFragment's annotated view fields and click methods to the inflated layout, and
 * later undoes that connection. The constructor looks up each required view in source by id,
 * casting it to the field's type, and wires the submit and close views to debounced click
 * listeners that call target.submit() and target.close(). Those two clicked views are kept in
 * fields so unbind can remove their listeners. unbind clears every field on the target and both
 * listeners, then drops the target, so it can succeed only once.
 */
package com.jc.yhf.fragment;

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

  private View view2131296840;

  private View view2131296373;

  @UiThread
  public FillSecrFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two views that carry both a field and a click method.
    View view;
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    // A required lookup; the description names both the field and the method and is used in the
    // error when the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.submit_text, "field 'submitText' and method 'submit'");
    target.submitText = Utils.castView(view, R.id.submit_text, "field 'submitText'", TextView.class);
    view2131296840 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables, so a rapid double tap
    // triggers only one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_text, "field 'closeText' and method 'close'");
    target.closeText = Utils.castView(view, R.id.close_text, "field 'closeText'", TextView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.jsstaffno = Utils.findRequiredViewAsType(source, R.id.jsstaffno, "field 'jsstaffno'", EditText.class);
    target.jsstaffname = Utils.findRequiredViewAsType(source, R.id.jsstaffname, "field 'jsstaffname'", EditText.class);
    target.jsphone = Utils.findRequiredViewAsType(source, R.id.jsphone, "field 'jsphone'", EditText.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recylerview = null;
    target.submitText = null;
    target.closeText = null;
    target.scrollView = null;
    target.jsstaffno = null;
    target.jsstaffname = null;
    target.jsphone = null;
    target.checkAll = null;

    // Removing the listeners stops these views from keeping a reference back to the fragment.
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;

    this.target = null;
  }
}
