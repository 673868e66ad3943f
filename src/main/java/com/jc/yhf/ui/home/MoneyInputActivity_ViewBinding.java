/*
 * Binds the money-input screen: a remark EditText plus four clickable views, the tips icon, the
 * member-receipt row, the other-receipt row and the close text, each routed to its own activity
 * method. Every clickable view is looked up untyped, cast into its field, kept in a private field
 * and given a listener. unbind() must be called at most once; it nulls the activity's five fields,
 * clears the four listeners in the order they were set, and drops the target.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class MoneyInputActivity_ViewBinding<T extends MoneyInputActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null to detect a repeated call.
   */
  protected T target;

  /**
   * This and the three fields below hold the four clickable views in binding order, so unbind()
   * can clear each listener.
   */
  private View view2131296700;

  private View view2131296810;

  private View view2131296845;

  private View view2131296390;

  @UiThread
  public MoneyInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The remark field gets no click handler, so it has no kept view and unbind() only nulls it.
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // Fetching the view untyped first lets the same instance be cast into the field and also
    // receive the listener; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_money_input_tips, "field 'ivMoneyInputTips' and method 'onViewClicked'");
    target.ivMoneyInputTips = Utils.castView(view, R.id.iv_money_input_tips, "field 'ivMoneyInputTips'", ImageView.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Both receipt rows are LinearLayouts, but each calls a separate handler, onMember() or
    // onOther().
    view = Utils.findRequiredView(source, R.id.member_receipt, "field 'memberReceipt' and method 'onMember'");
    target.memberReceipt = Utils.castView(view, R.id.member_receipt, "field 'memberReceipt'", LinearLayout.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_receipt, "field 'otherReceipt' and method 'onOther'");
    target.otherReceipt = Utils.castView(view, R.id.other_receipt, "field 'otherReceipt'", LinearLayout.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second call instead of hitting the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtRemark = null;
    target.ivMoneyInputTips = null;
    target.memberReceipt = null;
    target.otherReceipt = null;
    target.close = null;

    // A view that kept its listener would still call back into the activity after unbind(),
    // through the captured target.
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;

    this.target = null;
  }
}
