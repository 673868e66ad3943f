/*
 * Binds the views of a GatheringQrcodeActivity to its fields and sends taps on the close text to
 * onViewClicked. The constructor must run on a source view that already holds the layout, because
 * each required lookup throws when its id is missing and names the field in the message. unbind
 * undoes everything. It can run only once: after the first call the target is null, so a second
 * call throws.
 */
package com.jc.yhf.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.orangemerchant.R;

public class GatheringQrcodeActivity_ViewBinding<T extends GatheringQrcodeActivity> implements Unbinder {
  protected T target;

  private View textCloseView;

  @UiThread
  public GatheringQrcodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTltle = Utils.findRequiredViewAsType(source, R.id.tltle, "field 'mTltle'", TextView.class);
    target.mRvQrcode = Utils.findRequiredViewAsType(source, com.jc.yhf.R.id.rv_qrcode, "field 'mRvQrcode'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_close, "field 'mTextClose' and method 'onViewClicked'");
    target.mTextClose = Utils.castView(view, R.id.text_close, "field 'mTextClose'", TextView.class);
    // The raw view is kept here so that unbind can still detach its listener after the target
    // field has been set to null.
    textCloseView = view;
    // Butter Knife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTltle = null;
    target.mRvQrcode = null;
    target.mTextClose = null;

    // Clearing the listener drops the anonymous listener's reference to target, so that reference
    // does not keep the activity alive after unbind.
    textCloseView.setOnClickListener(null);
    textCloseView = null;

    this.target = null;
  }
}
