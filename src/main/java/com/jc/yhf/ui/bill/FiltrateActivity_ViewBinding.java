/*
 * Butter Knife view binding for FiltrateActivity. The constructor finds every annotated view by
 * id, assigns it to the activity's field, and attaches debounced click listeners to seven of them,
 * which forward to the activity's @OnClick methods. The other checkboxes get only their fields
 * here; their clicks are wired in FiltrateActivity.onCreate. unbind nulls all 23 fields, removes
 * the seven listeners and clears the target, and a second call throws.
 */
package com.jc.yhf.ui.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class FiltrateActivity_ViewBinding<T extends FiltrateActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The seven views with click bindings are kept here so that their listeners can be removed after
   * the activity's fields are nulled.
   */
  private View mRlDealTypeView;

  private View textCloseView;

  private View rlOneView;

  private View rlTwoView;

  private View alipayBtnCauseView;

  private View submitView;

  private View mRlEntranceView;

  /**
   * Every lookup throws, naming the field in the quoted string, if the id is missing from the
   * layout or has the wrong type, so the layout must contain all 23 views. Listeners capture the
   * final target and hold it until unbind.
   */
  @UiThread
  public FiltrateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.allBtn = Utils.findRequiredViewAsType(source, R.id.all_btn, "field 'allBtn'", CheckBox.class);
    target.btnQQ = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQQ'", CheckBox.class);
    target.mEntranceName = Utils.findRequiredViewAsType(source, R.id.entrance_name, "field 'mEntranceName'", TextView.class);
    target.payTitle = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'payTitle'", TextView.class);
    target.alipayBtn = Utils.findRequiredViewAsType(source, R.id.alipay_btn, "field 'alipayBtn'", CheckBox.class);
    View view;
    // A tap on the deal-type row calls onMRlDealTypeClicked, which shows the picker. The picker is
    // built only in FiltrateActivity.initPicker.
    view = Utils.findRequiredView(source, R.id.rl_deal_type, "field 'mRlDealType' and method 'onMRlDealTypeClicked'");
    target.mRlDealType = Utils.castView(view, R.id.rl_deal_type, "field 'mRlDealType'", LinearLayout.class);
    mRlDealTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMRlDealTypeClicked();
      }
    });
    target.mDealTypeName = Utils.findRequiredViewAsType(source, R.id.deal_type_name, "field 'mDealTypeName'", TextView.class);
    target.tltle = Utils.findRequiredViewAsType(source, com.jc.orangemerchant.R.id.tltle, "field 'tltle'", TextView.class);
    target.yipayBtn = Utils.findRequiredViewAsType(source, R.id.yipay_btn, "field 'yipayBtn'", CheckBox.class);
    target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    // text_close and tltle are looked up through the com.jc.orangemerchant R class rather than
    // com.jc.yhf.R.
    view = Utils.findRequiredView(source, com.jc.orangemerchant.R.id.text_close, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, com.jc.orangemerchant.R.id.text_close, "field 'textClose'", TextView.class);
    textCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.cbCloudFlash = Utils.findRequiredViewAsType(source, R.id.cb_cloud_flash, "field 'cbCloudFlash'", CheckBox.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.mIvDealType = Utils.findRequiredViewAsType(source, R.id.iv_deal_type, "field 'mIvDealType'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    // The date row opens CustomDateActivity, and the shop row below opens MainShopActivity. Each
    // is a child screen whose result comes back through onActivityResult.
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'toDateSelectActivity'");
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", LinearLayout.class);
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDateSelectActivity();
      }
    });
    target.wechatBtn = Utils.findRequiredViewAsType(source, R.id.wechat_btn, "field 'wechatBtn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'toMainShopActivity'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", LinearLayout.class);
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMainShopActivity();
      }
    });
    target.memberBtn = Utils.findRequiredViewAsType(source, R.id.member_btn, "field 'memberBtn'", CheckBox.class);
    // FiltrateActivity.onCreate also calls setOnClickListener(this) on this checkbox. A View keeps
    // only one OnClickListener, so whichever of the two is set last is the one that runs.
    view = Utils.findRequiredView(source, R.id.alipay_btn_cause, "field 'alipayBtnCause' and method 'onViewClicked'");
    target.alipayBtnCause = Utils.castView(view, R.id.alipay_btn_cause, "field 'alipayBtnCause'", CheckBox.class);
    alipayBtnCauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Submit calls FiltrateActivity.submit, which sets the result and finishes the activity.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The entrance row opens ChooseGatheringActivity with request code 3.
    view = Utils.findRequiredView(source, R.id.rl_entrance, "field 'mRlEntrance' and method 'onMRlEntranceClicked'");
    target.mRlEntrance = Utils.castView(view, R.id.rl_entrance, "field 'mRlEntrance'", LinearLayout.class);
    mRlEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMRlEntranceClicked();
      }
    });
    target.pospayBtnCause = Utils.findRequiredViewAsType(source, R.id.pospay_btn_cause, "field 'pospayBtnCause'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this guard a repeated unbind would fail later with a NullPointerException on the
    // view fields, which are already cleared; the guard reports it clearly instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allBtn = null;
    target.btnQQ = null;
    target.mEntranceName = null;
    target.payTitle = null;
    target.alipayBtn = null;
    target.mRlDealType = null;
    target.mDealTypeName = null;
    target.tltle = null;
    target.yipayBtn = null;
    target.payLl = null;
    target.textClose = null;
    target.cbCloudFlash = null;
    target.time = null;
    target.mIvDealType = null;
    target.shopName = null;
    target.rlOne = null;
    target.wechatBtn = null;
    target.rlTwo = null;
    target.memberBtn = null;
    target.alipayBtnCause = null;
    target.submit = null;
    target.mRlEntrance = null;
    target.pospayBtnCause = null;

    // Removing a listener also clears whatever listener the activity set on the same view.
    mRlDealTypeView.setOnClickListener(null);
    mRlDealTypeView = null;
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    alipayBtnCauseView.setOnClickListener(null);
    alipayBtnCauseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    mRlEntranceView.setOnClickListener(null);
    mRlEntranceView = null;

    this.target = null;
  }
}
