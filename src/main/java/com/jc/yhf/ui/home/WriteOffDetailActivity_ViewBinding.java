/*
 * Binds the write-off detail screen's views into the target activity's fields. The constructor
 * looks up each required view in the source view by id and stores it in the matching field. It
 * attaches two click handlers: the phone view calls callPhone and the close view calls
 * onViewClicked. Those two views are also kept in fields of this binder so unbind can remove their
 * listeners later. unbind clears every bound field, removes both listeners and drops the target; a
 * second call throws IllegalStateException.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class WriteOffDetailActivity_ViewBinding<T extends WriteOffDetailActivity> implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards is how unbind detects that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * The phone view, kept so unbind can take its click listener off again.
   */
  private View view2131297196;

  /**
   * The close view, kept for the same reason as the phone view.
   */
  private View view2131296969;

  @UiThread
  public WriteOffDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.tvTransactionOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_transaction_ordernum, "field 'tvTransactionOrdernum'", TextView.class);
    target.tvTransactionCprice = Utils.findRequiredViewAsType(source, R.id.tv_transaction_cprice, "field 'tvTransactionCprice'", TextView.class);
    target.tvReceivedMoney = Utils.findRequiredViewAsType(source, R.id.tv_received_money, "field 'tvReceivedMoney'", TextView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvBuyUser = Utils.findRequiredViewAsType(source, R.id.tv_buy_user, "field 'tvBuyUser'", TextView.class);
    target.rvDetailUse = Utils.findRequiredViewAsType(source, R.id.rv_detail_use, "field 'rvDetailUse'", RecyclerView.class);
    target.tvSellerSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_seller_subsidy, "field 'tvSellerSubsidy'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    // This id, like text_close below, is read from the com.jc.orangemerchant R class rather than
    // com.jc.yhf.R, so the layout must contain views with those ids.
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    target.tvTransactionTime = Utils.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'tvTransactionTime'", TextView.class);
    target.llTransactionCprice = Utils.findRequiredViewAsType(source, R.id.ll_transaction_cprice, "field 'llTransactionCprice'", LinearLayout.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvTransactionMoney = Utils.findRequiredViewAsType(source, R.id.tv_transaction_money, "field 'tvTransactionMoney'", TextView.class);
    target.tvSellerShopInterest = Utils.findRequiredViewAsType(source, R.id.tv_seller_shopInterest, "field 'tvSellerShopInterest'", TextView.class);
    // A clickable view is fetched once as a plain View, then cast into the field and kept in the
    // binder field, so the listener and unbind both use the same instance.
    view = Utils.findRequiredView(source, R.id.tv_write_off_detail_phone, "field 'tvWriteOffDetailPhone' and method 'callPhone'");
    target.tvWriteOffDetailPhone = Utils.castView(view, R.id.tv_write_off_detail_phone, "field 'tvWriteOffDetailPhone'", TextView.class);
    view2131297196 = view;
    // The listener is an anonymous class that captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'onViewClicked'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvFavoredMoney = Utils.findRequiredViewAsType(source, R.id.tv_favored_money, "field 'tvFavoredMoney'", TextView.class);
    target.llDetailUse = Utils.findRequiredViewAsType(source, R.id.ll_detail_use, "field 'llDetailUse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTransactionOrdernum = null;
    target.tvTransactionCprice = null;
    target.tvReceivedMoney = null;
    target.tvSellerName = null;
    target.tvBuyUser = null;
    target.rvDetailUse = null;
    target.tvSellerSubsidy = null;
    target.tvDiscountMoney = null;
    target.tltle = null;
    target.tvTransactionTime = null;
    target.llTransactionCprice = null;
    target.tvPayStatus = null;
    target.tvTransactionMoney = null;
    target.tvSellerShopInterest = null;
    target.tvWriteOffDetailPhone = null;
    target.textClose = null;
    target.tvRemark = null;
    target.tvFavoredMoney = null;
    target.llDetailUse = null;

    // Removing the listeners drops their captured reference to the target activity.
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
