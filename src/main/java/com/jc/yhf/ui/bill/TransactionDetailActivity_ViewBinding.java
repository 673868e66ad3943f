/*
 * Connects TransactionDetailActivity's annotated fields to views in the given source view, and its
 * three click methods to listeners. The constructor finds each id, casts the view to the field's
 * type and stores it on the target. The close, right-action and call views also get debounced
 * click listeners and are kept in private fields. unbind undoes all of this by nulling every
 * field, detaching the listeners and clearing the target, and it may run only once.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class TransactionDetailActivity_ViewBinding<T extends TransactionDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity. It is null after unbind, which unbind uses as its already-cleared
   * marker.
   */
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View textCloseView;

  private View tvRightView;

  private View callView;

  /**
   * Every lookup is required. A layout missing an id, or holding a view of the wrong type, makes
   * binding fail with a message that names the field.
   */
  @UiThread
  public TransactionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llTransactiondetailRefund = Utils.findRequiredViewAsType(source, R.id.ll_transactiondetail_refund, "field 'llTransactiondetailRefund'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once, cast into its field, and
    // then given its listener. The ids text_close, tv_right and tltle come from the
    // com.jc.orangemerchant R class rather than this package's R class.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run close,
    // onViewClicked or call twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
    target.mLlReality = Utils.findRequiredViewAsType(source, R.id.ll_reality, "field 'mLlReality'", LinearLayout.class);
    // This click target leads to onViewClicked, which opens the refund screen with the bean
    // fetched earlier.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, com.jc.orangemerchant.R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mDiscountsText = Utils.findRequiredViewAsType(source, R.id.discounts_text, "field 'mDiscountsText'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amountText'", TextView.class);
    target.mTvRefundAccount = Utils.findRequiredViewAsType(source, R.id.tv_refund_account, "field 'mTvRefundAccount'", TextView.class);
    target.tradeSourceText = Utils.findRequiredViewAsType(source, R.id.trade_source_text, "field 'tradeSourceText'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.orderidText = Utils.findRequiredViewAsType(source, R.id.orderid_text, "field 'orderidText'", TextView.class);
    target.mTradeRemark = Utils.findRequiredViewAsType(source, R.id.trade_remark, "field 'mTradeRemark'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    target.mLlRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'mLlRefund'", LinearLayout.class);
    target.payImage = Utils.findRequiredViewAsType(source, R.id.pay_image, "field 'payImage'", ImageView.class);
    // This click target leads to call, which opens the dialer.
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'call'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    target.payName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'payName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.receiptsText = Utils.findRequiredViewAsType(source, R.id.receipts_text, "field 'receiptsText'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.mLlDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
  }

  /**
   * Throws if called a second time, because the first call leaves target null. Fields are cleared
   * first, then the listeners, then the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTransactiondetailRefund = null;
    target.textClose = null;
    target.businessName = null;
    target.mLlReality = null;
    target.mTvRight = null;
    target.mDiscountsText = null;
    target.amountText = null;
    target.mTvRefundAccount = null;
    target.tradeSourceText = null;
    target.mTvTime = null;
    target.mTvOrder = null;
    target.orderidText = null;
    target.mTradeRemark = null;
    target.textMoney = null;
    target.tltle = null;
    target.stateText = null;
    target.mLlRefund = null;
    target.payImage = null;
    target.call = null;
    target.payName = null;
    target.mTvMoney = null;
    target.receiptsText = null;
    target.tvRefundMoney = null;
    target.mLlDiscount = null;
    target.timeText = null;

    // Detaching the listeners releases the references that the anonymous listener classes hold to
    // the target.
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    callView.setOnClickListener(null);
    callView = null;

    // Clearing the target marks these bindings as released for the check at the top of unbind.
    this.target = null;
  }
}
