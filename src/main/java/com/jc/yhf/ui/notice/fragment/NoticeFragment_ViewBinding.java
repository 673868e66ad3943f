/*
 * Binds NoticeFragment's toolbar, list and refresh views from its inflated view and routes clicks
 * on the right toolbar area to onViewClicked. Three of the views are found with ids from
 * com.jc.orangemerchant.R, the rest with the app's R. unbind() nulls each bound field, removes the
 * one click listener, and throws if it is called again.
 */
package com.jc.yhf.ui.notice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class NoticeFragment_ViewBinding<T extends NoticeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable toolbar view so unbind() can remove its listener.
   */
  private View view2131296836;

  @UiThread
  public NoticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the layout has no rl_toolbar_right view, so a layout missing
    // it fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_right, "field 'mRlToolbarRight' and method 'onViewClicked'");
    target.mRlToolbarRight = Utils.castView(view, R.id.rl_toolbar_right, "field 'mRlToolbarRight'", RelativeLayout.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.closeText = Utils.findRequiredViewAsType(source, R.id.close_text, "field 'closeText'", TextView.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.mSrlNotify = Utils.findRequiredViewAsType(source, R.id.srl_notify, "field 'mSrlNotify'", SwipeRefreshLayout.class);
    target.textClose = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    target.useAsk = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.use_ask, "field 'useAsk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlToolbarRight = null;
    target.closeText = null;
    target.recylerview = null;
    target.mSrlNotify = null;
    target.textClose = null;
    target.tltle = null;
    target.useAsk = null;

    // Removing the listener drops the anonymous class holding the fragment, so the view no longer
    // keeps it reachable.
    view2131296836.setOnClickListener(null);
    view2131296836 = null;

    this.target = null;
  }
}
