/*
 * Butter Knife view binding for CustomDateActivity. The constructor finds each required view by id
 * in the source view, stores it in the matching activity field, and gives four of them debounced
 * click listeners that call setStartTime, resultOk, close and setEndTime on the activity. unbind
 * reverses this: it nulls the activity's fields, removes those four listeners and clears the
 * target, so it can run only once per binding.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class CustomDateActivity_ViewBinding<T extends CustomDateActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The four clickable views are kept in their own fields so that unbind can still remove their
   * listeners after the activity's fields have been nulled.
   */
  private View startTimeView;

  private View submitView;

  private View textCloseView;

  private View endTimeView;

  /**
   * Each Utils lookup throws if the id is missing from source or the view has the wrong type; the
   * quoted string names the field in that error. Each listener captures the final target, so it
   * holds the activity until unbind removes it.
   */
  @UiThread
  public CustomDateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.sevenDayBtn = Utils.findRequiredViewAsType(source, R.id.seven_day_btn, "field 'sevenDayBtn'", CheckBox.class);
    target.fifteenDayBtn = Utils.findRequiredViewAsType(source, R.id.fifteen_day_btn, "field 'fifteenDayBtn'", CheckBox.class);
    View view;
    // A view that is bound to both a field and a method is first found untyped, then cast for the
    // field, and the raw view is kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'setStartTime'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", CheckBox.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'resultOk'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultOk();
      }
    });
    // The text_close and tltle ids come from the com.jc.orangemerchant R class, not com.jc.yhf.R,
    // so both layouts must use those shared ids.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.todayBtn = Utils.findRequiredViewAsType(source, R.id.today_btn, "field 'todayBtn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'setEndTime'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", CheckBox.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEndTime();
      }
    });
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed bind, ends here, because target is null once
    // bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sevenDayBtn = null;
    target.fifteenDayBtn = null;
    target.startTime = null;
    target.submit = null;
    target.textClose = null;
    target.todayBtn = null;
    target.endTime = null;
    target.tltle = null;

    // Removing the listeners drops the anonymous classes that still reference the activity, so the
    // views no longer keep it reachable.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;

    this.target = null;
  }
}
