/*
 * Connects the main screen to its layout. The constructor looks up each of the thirteen tab and
 * content views in the given root and stores it in the matching field of the target, and unbind
 * clears those same fields. No click listeners are attached here, because HomeActivity sets its
 * own tab listeners.
 */
package com.jc.yhf.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the view is missing from the layout or
    // has a different type, so the layout ids and field types must stay in step.
    target.btNotice = Utils.findRequiredViewAsType(source, R.id.bt_notice, "field 'btNotice'", LinearLayout.class);
    target.btHome = Utils.findRequiredViewAsType(source, R.id.bt_home, "field 'btHome'", LinearLayout.class);
    target.btMyText = Utils.findRequiredViewAsType(source, R.id.bt_my_text, "field 'btMyText'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.btMyImg = Utils.findRequiredViewAsType(source, R.id.bt_my_img, "field 'btMyImg'", ImageView.class);
    target.btTurnoverText = Utils.findRequiredViewAsType(source, R.id.bt_turnover_text, "field 'btTurnoverText'", TextView.class);
    target.btMy = Utils.findRequiredViewAsType(source, R.id.bt_my, "field 'btMy'", LinearLayout.class);
    target.btTurnoverImg = Utils.findRequiredViewAsType(source, R.id.bt_turnover_img, "field 'btTurnoverImg'", ImageView.class);
    target.btTurnover = Utils.findRequiredViewAsType(source, R.id.bt_turnover, "field 'btTurnover'", LinearLayout.class);
    target.btNoticeText = Utils.findRequiredViewAsType(source, R.id.bt_notice_text, "field 'btNoticeText'", TextView.class);
    target.btHomeText = Utils.findRequiredViewAsType(source, R.id.bt_home_text, "field 'btHomeText'", TextView.class);
    target.btHomeImg = Utils.findRequiredViewAsType(source, R.id.bt_home_img, "field 'btHomeImg'", ImageView.class);
    target.btNoticeImg = Utils.findRequiredViewAsType(source, R.id.bt_notice_img, "field 'btNoticeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btNotice = null;
    target.btHome = null;
    target.btMyText = null;
    target.content = null;
    target.btMyImg = null;
    target.btTurnoverText = null;
    target.btMy = null;
    target.btTurnoverImg = null;
    target.btTurnover = null;
    target.btNoticeText = null;
    target.btHomeText = null;
    target.btHomeImg = null;
    target.btNoticeImg = null;

    // Clearing target last marks this binding as released, which is what the null check above
    // relies on.
    this.target = null;
  }
}
