/*
 * Binds ChooseGatheringActivity's recycler, title, submit and close views and routes debounced
 * clicks on submit and close to the activity's handlers. The constructor keeps both clickable
 * views in private fields so unbind can detach their listeners. unbind then clears all four bound
 * fields and the target, so a second call throws.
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

import com.jc.yhf.R;

public class ChooseGatheringActivity_ViewBinding<T extends ChooseGatheringActivity> implements Unbinder {
  protected T target;

  /**
   * Both View fields exist only so unbind can remove the click listeners it attached.
   */
  private View view2131297174;

  private View view2131296969;

  @UiThread
  public ChooseGatheringActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The recycler has no click binding, so it is found and cast in one call.
    target.mRvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'mRvChoose'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onMTvSubmitClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvSubmitClicked();
      }
    });
    // The title and close ids come from com.jc.orangemerchant.R, while the others use the imported
    // com.jc.yhf.R, matching the activity's annotations.
    target.mTltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'mTltle'", TextView.class);
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'mTextClose' and method 'onMTextCloseClicked'");
    target.mTextClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'mTextClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTextCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRvChoose = null;
    target.mTvSubmit = null;
    target.mTltle = null;
    target.mTextClose = null;

    // Listeners are detached before the references are dropped, so neither view keeps the activity
    // reachable.
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    this.target = null;
  }
}
