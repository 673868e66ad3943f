/*
 * Binds six views of a StoreCodeActivity to its fields. Taps on the help icon, the close text and
 * the save text go to toAsk, close and onSaveImage. Each required lookup throws when its id is
 * missing and names the field. unbind sets the fields to null, detaches the three listeners and
 * clears target, and throws if it is called a second time.
 */
package com.jc.yhf.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

import me.relex.circleindicator.CircleIndicator;

public class StoreCodeActivity_ViewBinding<T extends StoreCodeActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners after the
   * target fields have been set to null.
   */
  private View useAskView;

  private View textCloseView;

  private View textSaveView;

  @UiThread
  public StoreCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCiStore = Utils.findRequiredViewAsType(source, R.id.ci_store, "field 'mCiStore'", CircleIndicator.class);
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    // One local variable is reused for all three clickable views. Each one is stored in its own
    // field before the variable is reassigned.
    View view;
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.use_ask, "field 'useAsk' and method 'toAsk'");
    target.useAsk = Utils.castView(view, com.jc.orangemerchant.R.id.use_ask, "field 'useAsk'", ImageView.class);
    useAskView = view;
    // The debouncing listener drops clicks that repeat in quick succession, so one tap opens the
    // instructions screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAsk();
      }
    });
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The pager and the indicator take no clicks, so they are looked up and cast in a single step,
    // with no field to keep for unbind.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'onSaveImage'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", TextView.class);
    textSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCiStore = null;
    target.tltle = null;
    target.useAsk = null;
    target.textClose = null;
    target.viewpager = null;
    target.textSave = null;

    // Detaching each listener releases the anonymous listener's hold on target.
    useAskView.setOnClickListener(null);
    useAskView = null;
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    textSaveView.setOnClickListener(null);
    textSaveView = null;

    // Cleared last, so that a repeated unbind fails at the null check at the top.
    this.target = null;
  }
}
