/*
 * Wires MemberManaageActivity's layout views into its fields and routes four clickable views to
 * its handler methods, then undoes all of it on unbind. The constructor looks up each view in
 * source by id and casts it to the field's type. For the clickable ones it also keeps a private
 * reference so unbind can detach the listener later. unbind must run once, after the constructor;
 * a second call throws because target has already been cleared.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;
import com.jc.yhf.view.MyListView;

/**
 * The type parameter lets the same binding serve MemberManaageActivity or any subclass, writing to
 * the fields it inherits.
 */
public class MemberManaageActivity_ViewBinding<T extends MemberManaageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on rl_money; the other three view fields
   * below do the same for rl_count, rl_time and text_close.
   */
  private View view2131296822;

  private View view2131296815;

  private View view2131296834;

  private View view2131296969;

  @UiThread
  public MemberManaageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.memberAddcount = Utils.findRequiredViewAsType(source, R.id.member_addcount, "field 'memberAddcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'rlMoneyClick'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    view2131296822 = view;
    // Debounced so a burst of taps reaches rlMoneyClick once rather than repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlMoneyClick();
      }
    });
    target.timeSort = Utils.findRequiredViewAsType(source, R.id.time_sort, "field 'timeSort'", ImageView.class);
    target.countSort = Utils.findRequiredViewAsType(source, R.id.count_sort, "field 'countSort'", ImageView.class);
    target.memberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'memberCount'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_count, "field 'rlCount' and method 'rlCountClick'");
    target.rlCount = Utils.castView(view, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'rlTimeClick'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlTimeClick();
      }
    });
    // text_close and listview come from com.jc.orangemerchant.R rather than com.jc.yhf.R, so these
    // ids resolve against that resource class.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.moneySort = Utils.findRequiredViewAsType(source, R.id.money_sort, "field 'moneySort'", ImageView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'countText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.memberAddcount = null;
    target.rlMoney = null;
    target.timeSort = null;
    target.countSort = null;
    target.memberCount = null;
    target.timeText = null;
    target.rlCount = null;
    target.rlTime = null;
    target.textClose = null;
    target.moneySort = null;
    target.countText = null;
    target.moneyText = null;
    target.listview = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // handlers that call into the activity.
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
  }
}
