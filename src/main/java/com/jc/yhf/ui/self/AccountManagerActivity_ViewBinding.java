/*
 * Binds AccountManagerActivity's views from the layout and clears them on unbind. Four views are
 * simply looked up and assigned: the close_text label, the RecyclerView, the SwipeRefreshLayout
 * and the title. The text_close view also gets a debounced click that calls onMTextCloseClicked.
 * unbind nulls every field, detaches that listener and releases the target. It throws if it is
 * called a second time.
 */
package com.jc.yhf.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

/**
 * The generic target lets a subclass of the activity reuse this binding.
 */
public class AccountManagerActivity_ViewBinding<T extends com.jc.yhf.ui.self.AccountManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the one clicked view so unbind can remove its listener.
   */
  private View view2131296969;

  @UiThread
  public AccountManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // close_text is only assigned; no click is bound to it here, unlike text_close below.
    target.mCloseText = Utils.findRequiredViewAsType(source, R.id.close_text, "field 'mCloseText'", TextView.class);
    target.mRvAccountManager = Utils.findRequiredViewAsType(source, R.id.rv_account_manager, "field 'mRvAccountManager'", RecyclerView.class);
    target.mSrlAccountManager = Utils.findRequiredViewAsType(source, R.id.srl_account_manager, "field 'mSrlAccountManager'", SwipeRefreshLayout.class);
    // The title and close ids come from com.jc.orangemerchant.R, while the rest come from
    // com.jc.yhf.R.
    target.mTltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'mTltle'", TextView.class);
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'mTextClose' and method 'onMTextCloseClicked'");
    target.mTextClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'mTextClose'", TextView.class);
    view2131296969 = view;
    // Debouncing filters out rapid repeat taps, so the activity's close handler does not run twice
    // in a row.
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
    // unbind may run only once, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseText = null;
    target.mRvAccountManager = null;
    target.mSrlAccountManager = null;
    target.mTltle = null;
    target.mTextClose = null;

    // Removing the listener first means the view no longer references the activity through the
    // click handler.
    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    this.target = null;
  }
}
