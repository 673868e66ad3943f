/*
 * Binds a MainShopActivity's views and click handlers in the ButterKnife style. The constructor
 * looks each view up in the source view, casts it and stores it on the target, then attaches
 * debounced listeners that call close and resultOk. unbind reverses all of this: it nulls the
 * target's fields, detaches both listeners and drops the target, so it can succeed only once per
 * binding.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class MainShopActivity_ViewBinding<T extends MainShopActivity> implements Unbinder {
  protected T target;

  private View view2131296969;

  private View view2131296949;

  @UiThread
  public MainShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent from
    // the layout, so a missing view fails at bind time instead of on click.
    view = Utils.findRequiredView(source, R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, com.jc.yhf.R.id.submit, "field 'submit' and method 'resultOk'");
    target.submit = Utils.castView(view, com.jc.yhf.R.id.submit, "field 'submit'", TextView.class);
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resultOk();
      }
    });
    target.tltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'tltle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textClose = null;
    target.submit = null;
    target.tltle = null;
    target.mRecyclerView = null;

    // The saved views exist only so their listeners can be removed here; the constructor sets both
    // or throws, so neither is null on the first unbind.
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;

    this.target = null;
  }
}
