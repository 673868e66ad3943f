/*
 * Connects the activity's annotated view fields and click handlers to a layout. The constructor
 * looks up each view in source, casts it to the field's type and assigns it to target. For the
 * three clickable views it also installs a listener that calls the matching target method. The
 * constructor must run on the UI thread before the activity reads any of these fields, and unbind
 * reverses it exactly once.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

import lecho.lib.hellocharts.view.PreviewLineChartView;

public class TransactionXYNumActivity_ViewBinding<T extends TransactionXYNumActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners without
   * another lookup.
   */
  private View mouthRlView;

  private View sevendayRlView;

  private View textCloseView;

  @UiThread
  public TransactionXYNumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.qqpayNum = Utils.findRequiredViewAsType(source, R.id.qqpay_num, "field 'qqpayNum'", TextView.class);
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    target.memberpayMoney = Utils.findRequiredViewAsType(source, R.id.memberpay_money, "field 'memberpayMoney'", TextView.class);
    target.sevendayRecently = Utils.findRequiredViewAsType(source, R.id.sevenday_recently, "field 'sevendayRecently'", TextView.class);
    target.yipayMoney = Utils.findRequiredViewAsType(source, R.id.yipay_money, "field 'yipayMoney'", TextView.class);
    target.tvCloudFlashNum = Utils.findRequiredViewAsType(source, R.id.tv_cloud_flash_num, "field 'tvCloudFlashNum'", TextView.class);
    target.tvAlipayCauseNum = Utils.findRequiredViewAsType(source, R.id.tv_alipay_cause_num, "field 'tvAlipayCauseNum'", TextView.class);
    target.yipayNum = Utils.findRequiredViewAsType(source, R.id.yipay_num, "field 'yipayNum'", TextView.class);
    target.wchatMoney = Utils.findRequiredViewAsType(source, R.id.wchat_money, "field 'wchatMoney'", TextView.class);
    target.monthView = Utils.findRequiredView(source, R.id.month_view, "field 'monthView'");
    // Clickable views are fetched as a plain View first, kept for the listener, and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.mouth_rl, "field 'mouthRl' and method 'onMouthRecently'");
    target.mouthRl = Utils.castView(view, R.id.mouth_rl, "field 'mouthRl'", RelativeLayout.class);
    mouthRlView = view;
    // DebouncingOnClickListener passes a click on to doClick only when no earlier debounced click
    // is still pending, so a fast double tap does not request the month data twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMouthRecently();
      }
    });
    target.memberpaypayNum = Utils.findRequiredViewAsType(source, R.id.memberpaypay_num, "field 'memberpaypayNum'", TextView.class);
    target.monthRecently = Utils.findRequiredViewAsType(source, R.id.month_recently, "field 'monthRecently'", TextView.class);
    target.alipayNum = Utils.findRequiredViewAsType(source, R.id.alipay_num, "field 'alipayNum'", TextView.class);
    target.tvCloudFlash = Utils.findRequiredViewAsType(source, R.id.tv_cloud_flash, "field 'tvCloudFlash'", TextView.class);
    target.tvAlipayCause = Utils.findRequiredViewAsType(source, R.id.tv_alipay_cause, "field 'tvAlipayCause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sevenday_rl, "field 'sevendayRl' and method 'onSevenDayRecently'");
    target.sevendayRl = Utils.castView(view, R.id.sevenday_rl, "field 'sevendayRl'", RelativeLayout.class);
    sevendayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSevenDayRecently();
      }
    });
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", PreviewLineChartView.class);
    target.wchatNum = Utils.findRequiredViewAsType(source, R.id.wchat_num, "field 'wchatNum'", TextView.class);
    target.qqpayMoney = Utils.findRequiredViewAsType(source, R.id.qqpay_money, "field 'qqpayMoney'", TextView.class);
    // The close view and the title come from com.jc.orangemerchant.R, not from the app's own R.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.sevendayView = Utils.findRequiredView(source, R.id.sevenday_view, "field 'sevendayView'");
    target.alipayMoney = Utils.findRequiredViewAsType(source, R.id.alipay_money, "field 'alipayMoney'", TextView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views; none of them may be used
    // after this point.
    target.qqpayNum = null;
    target.tltle = null;
    target.memberpayMoney = null;
    target.sevendayRecently = null;
    target.yipayMoney = null;
    target.tvCloudFlashNum = null;
    target.tvAlipayCauseNum = null;
    target.yipayNum = null;
    target.wchatMoney = null;
    target.monthView = null;
    target.mouthRl = null;
    target.memberpaypayNum = null;
    target.monthRecently = null;
    target.alipayNum = null;
    target.tvCloudFlash = null;
    target.tvAlipayCause = null;
    target.sevendayRl = null;
    target.lineChartView = null;
    target.wchatNum = null;
    target.qqpayMoney = null;
    target.textClose = null;
    target.sevendayView = null;
    target.alipayMoney = null;

    // Removing the listeners stops later clicks from reaching target, which is cleared last.
    mouthRlView.setOnClickListener(null);
    mouthRlView = null;
    sevendayRlView.setOnClickListener(null);
    sevendayRlView = null;
    textCloseView.setOnClickListener(null);
    textCloseView = null;

    this.target = null;
  }
}
