/*
 * Connects the views of an inflated home layout to a HomeFragment. The constructor looks up each
 * required view by resource id, checks its type and stores it in the matching field of the target.
 * For views that can be tapped, it also attaches a listener that forwards the tap to one of the
 * fragment's handler methods. Each view that gets a listener is also kept in a private field so
 * that unbind can later detach that listener. unbind then nulls every bound field on the target,
 * removes the listeners and drops the target, after which a second unbind call throws.
 */
package com.jc.yhf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

/**
 * The type parameter lets the same binding serve HomeFragment or any subclass, since every field
 * and handler is reached through target.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind tells that
   * the bindings were already released.
   */
  protected T target;

  /**
   * Each of these private fields holds one view that has a click listener attached, twelve in all;
   * views that only display data are not kept, because unbind has no listener to remove from them.
   */
  private View view2131296462;

  private View view2131296458;

  private View view2131296459;

  private View view2131296460;

  private View view2131296456;

  private View view2131296455;

  private View view2131296454;

  private View view2131296457;

  private View view2131296574;

  private View view2131296544;

  private View view2131296461;

  private View view2131296463;

  /**
   * Must run on the UI thread, with source being the already inflated root; a missing id or a
   * wrong view type throws partway through, leaving the fields assigned before it set.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source holds no view with this id; the description string names
    // the field and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.home_top_receipt, "field 'homeTopReceipt' and method 'onQrcode'");
    // castView checks that the found view is a RelativeLayout and throws with the same kind of
    // message if it is not.
    target.homeTopReceipt = Utils.castView(view, R.id.home_top_receipt, "field 'homeTopReceipt'", RelativeLayout.class);
    view2131296462 = view;
    // The debouncing listener ignores further taps on any debounced view until the reset posted by
    // the first tap has run on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // This is the only handler in this binding that receives the tapped view; every other
        // handler below takes no argument.
        target.onQrcode(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the type check in
    // one call, and they get no listener or private field.
    target.sevendayAmount = Utils.findRequiredViewAsType(source, R.id.sevenday_amount, "field 'sevendayAmount'", TextView.class);
    target.sevendayAmountRise = Utils.findRequiredViewAsType(source, R.id.sevenday_amount_rise, "field 'sevendayAmountRise'", TextView.class);
    target.monthAmount = Utils.findRequiredViewAsType(source, R.id.month_amount, "field 'monthAmount'", TextView.class);
    target.monthAmountRise = Utils.findRequiredViewAsType(source, R.id.month_amount_rise, "field 'monthAmountRise'", TextView.class);
    target.receiptCount = Utils.findRequiredViewAsType(source, R.id.receipt_count, "field 'receiptCount'", TextView.class);
    target.receiptMoney = Utils.findRequiredViewAsType(source, R.id.receipt_money, "field 'receiptMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_to_transactionanalysis, "field 'homeToTransactionanalysis' and method 'toTransactionanalysis'");
    target.homeToTransactionanalysis = Utils.castView(view, R.id.home_to_transactionanalysis, "field 'homeToTransactionanalysis'", LinearLayout.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toTransactionanalysis();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_to_transactionxy, "field 'homeToTransactionxy' and method 'toTransactionXY'");
    target.homeToTransactionxy = Utils.castView(view, R.id.home_to_transactionxy, "field 'homeToTransactionxy'", LinearLayout.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toTransactionXY();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_to_turnover, "field 'homeToTurnover' and method 'toTurnover'");
    target.homeToTurnover = Utils.castView(view, R.id.home_to_turnover, "field 'homeToTurnover'", LinearLayout.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toTurnover();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_to_my, "field 'homeToMy' and method 'toMy'");
    target.homeToMy = Utils.castView(view, R.id.home_to_my, "field 'homeToMy'", LinearLayout.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toMy();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_to_member, "field 'homeToMember' and method 'toMember'");
    target.homeToMember = Utils.castView(view, R.id.home_to_member, "field 'homeToMember'", LinearLayout.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_to_coupon, "field 'homeToCoupon' and method 'toCoupon'");
    target.homeToCoupon = Utils.castView(view, R.id.home_to_coupon, "field 'homeToCoupon'", LinearLayout.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_to_secretary, "field 'homeToSecretary' and method 'toSecretary'");
    target.homeToSecretary = Utils.castView(view, R.id.home_to_secretary, "field 'homeToSecretary'", LinearLayout.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toSecretary();
      }
    });
    // The field and the handler share the name llToTurnover; Java keeps fields and methods apart,
    // so these lines refer to two different members.
    view = Utils.findRequiredView(source, R.id.ll_to_turnover, "field 'llToTurnover' and method 'llToTurnover'");
    target.llToTurnover = Utils.castView(view, R.id.ll_to_turnover, "field 'llToTurnover'", LinearLayout.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.llToTurnover();
      }
    });
    // The id ll_campaign feeds the field llToCampaign, and taps go to toCampaign, so the three
    // names do not line up.
    view = Utils.findRequiredView(source, R.id.ll_campaign, "field 'llToCampaign' and method 'toCampaign'");
    target.llToCampaign = Utils.castView(view, R.id.ll_campaign, "field 'llToCampaign'", LinearLayout.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toCampaign();
      }
    });
    // The id here is home_top_bill, the field is homeToBill and the handler is llToBill; renaming
    // any of them in the layout or the fragment must be matched here.
    view = Utils.findRequiredView(source, R.id.home_top_bill, "field 'homeToBill' and method 'llToBill'");
    target.homeToBill = Utils.castView(view, R.id.home_top_bill, "field 'homeToBill'", RelativeLayout.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.llToBill();
      }
    });
    target.memberAddcount = Utils.findRequiredViewAsType(source, R.id.member_addcount, "field 'memberAddcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_top_settlement, "field 'homeTopSettlement' and method 'llToSettlement'");
    target.homeTopSettlement = Utils.castView(view, R.id.home_top_settlement, "field 'homeTopSettlement'", RelativeLayout.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.llToSettlement();
      }
    });
    target.mLlTodayDataTitle = Utils.findRequiredViewAsType(source, R.id.ll_today_data_title, "field 'mLlTodayDataTitle'", LinearLayout.class);
    target.mLlTodayData = Utils.findRequiredViewAsType(source, R.id.ll_today_data, "field 'mLlTodayData'", LinearLayout.class);
    // The swipe refresh layout is only stored; no refresh listener is set in this binding.
    target.mSrlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'mSrlHome'", SwipeRefreshLayout.class);
  }

  /**
   * CallSuper requires any override to call this version, so fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field keeps the fragment from holding views of a destroyed layout, and code
    // that checks these fields then sees null.
    target.homeTopReceipt = null;
    target.sevendayAmount = null;
    target.sevendayAmountRise = null;
    target.monthAmount = null;
    target.monthAmountRise = null;
    target.receiptCount = null;
    target.receiptMoney = null;
    target.homeToTransactionanalysis = null;
    target.homeToTransactionxy = null;
    target.homeToTurnover = null;
    target.homeToMy = null;
    target.homeToMember = null;
    target.homeToCoupon = null;
    target.homeToSecretary = null;
    target.llToTurnover = null;
    target.llToCampaign = null;
    target.homeToBill = null;
    target.memberAddcount = null;
    target.homeTopSettlement = null;
    target.mLlTodayDataTitle = null;
    target.mLlTodayData = null;
    target.mSrlHome = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target; the private field is then cleared as well.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;

    // Clearing target last is what makes the check at the start of unbind reject a repeated call.
    this.target = null;
  }
}
