/*
 * Connects a MyFragment to its inflated layout. The constructor looks up each required view by id
 * and stores it in the fragment's package-visible fields. For the twelve clickable rows it also
 * attaches a DebouncingOnClickListener that calls the matching fragment method. unbind reverses
 * all of this: it nulls every fragment field, removes each listener through its saved view
 * reference and drops its own target, so a second call throws. ButterKnife.bind in
 * MyFragment.onCreateView creates this object, and onDestroyView calls unbind through the returned
 * Unbinder.
 */
package com.jc.yhf.ui.self.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jc.yhf.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here because unbind nulls the fragment's fields first and needs
   * these references to remove the listeners afterwards.
   */
  private View rlSelfShopDataView;

  private View goStartManageView;

  private View rlThreeView;

  private View rlTwoView;

  private View rlOneView;

  private View rlAccountManagerView;

  private View rlSwitchView;

  private View rlFiveView;

  private View rlAboutView;

  private View rlSelfContractView;

  private View rlFourView;

  private View rlOutLoginView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with this description if the id is
    // absent or the view has another type.
    target.mSrlMe = Utils.findRequiredViewAsType(source, R.id.srl_Me, "field 'mSrlMe'", SwipeRefreshLayout.class);
    // For clickable rows the lookup is split into findRequiredView and castView, because the
    // untyped view is both saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_self_shop_data, "field 'rlSelfShopData' and method 'onRlSelfShopDataClicked'");
    target.rlSelfShopData = Utils.castView(view, R.id.rl_self_shop_data, "field 'rlSelfShopData'", LinearLayout.class);
    rlSelfShopDataView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a fast
    // double tap runs onRlSelfShopDataClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSelfShopDataClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_start_manage, "field 'goStartManage' and method 'goToStartManageActivity'");
    target.goStartManage = Utils.castView(view, R.id.go_to_start_manage, "field 'goStartManage'", ImageView.class);
    goStartManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStartManageActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'bankcard'");
    target.rlThree = Utils.castView(view, R.id.rl_three, "field 'rlThree'", LinearLayout.class);
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onApplication'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", LinearLayout.class);
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplication();
      }
    });
    target.myTextPhone = Utils.findRequiredViewAsType(source, R.id.my_text_phone, "field 'myTextPhone'", TextView.class);
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'storeCode'");
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", LinearLayout.class);
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storeCode();
      }
    });
    target.TvOldNew = Utils.findRequiredViewAsType(source, R.id.tv_old_new, "field 'TvOldNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_manager, "field 'mRlAccountManager' and method 'onViewClicked'");
    target.mRlAccountManager = Utils.castView(view, R.id.rl_account_manager, "field 'mRlAccountManager'", LinearLayout.class);
    rlAccountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The rl_switch view fills the field rl_voice, its click calls goToVoice, and it is saved as
    // rlSwitchView.
    view = Utils.findRequiredView(source, R.id.rl_switch, "field 'rl_voice' and method 'goToVoice'");
    target.rl_voice = Utils.castView(view, R.id.rl_switch, "field 'rl_voice'", LinearLayout.class);
    rlSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVoice();
      }
    });
    // A tap on rlFive opens the logout confirmation through outLogin.
    view = Utils.findRequiredView(source, R.id.rl_five, "field 'rlFive' and method 'outLogin'");
    target.rlFive = Utils.castView(view, R.id.rl_five, "field 'rlFive'", LinearLayout.class);
    rlFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'goToAbout'");
    target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", LinearLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self_contract, "field 'rlSelfContract' and method 'onRlSelfContractClicked'");
    target.rlSelfContract = Utils.castView(view, R.id.rl_self_contract, "field 'rlSelfContract'", LinearLayout.class);
    rlSelfContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSelfContractClicked();
      }
    });
    target.myTextName = Utils.findRequiredViewAsType(source, R.id.my_text_name, "field 'myTextName'", TextView.class);
    target.mTvMyQrcode = Utils.findRequiredViewAsType(source, R.id.tv_my_qrcode, "field 'mTvMyQrcode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_four, "field 'rlFour' and method 'updatePassword'");
    target.rlFour = Utils.castView(view, R.id.rl_four, "field 'rlFour'", LinearLayout.class);
    rlFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
    // A tap on rlOutLogin calls LoginOut, which opens the platform-switch confirmation, not the
    // logout one.
    view = Utils.findRequiredView(source, R.id.rl_out_login, "field 'rlOutLogin' and method 'LoginOut'");
    target.rlOutLogin = Utils.castView(view, R.id.rl_out_login, "field 'rlOutLogin'", LinearLayout.class);
    rlOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind one-shot; MyFragment calls it once per view in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point MyFragment's null checks on mSrlMe and myTextName see the cleared state,
    // and the fragment no longer holds the view hierarchy.
    target.mSrlMe = null;
    target.rlSelfShopData = null;
    target.goStartManage = null;
    target.rlThree = null;
    target.rlTwo = null;
    target.myTextPhone = null;
    target.myAvatar = null;
    target.rlOne = null;
    target.TvOldNew = null;
    target.mRlAccountManager = null;
    target.rl_voice = null;
    target.rlFive = null;
    target.rl_about = null;
    target.rlSelfContract = null;
    target.myTextName = null;
    target.mTvMyQrcode = null;
    target.rlFour = null;
    target.rlOutLogin = null;

    // Each saved view loses its listener so that a detached view cannot call back into the
    // fragment.
    rlSelfShopDataView.setOnClickListener(null);
    rlSelfShopDataView = null;
    goStartManageView.setOnClickListener(null);
    goStartManageView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlAccountManagerView.setOnClickListener(null);
    rlAccountManagerView = null;
    rlSwitchView.setOnClickListener(null);
    rlSwitchView = null;
    rlFiveView.setOnClickListener(null);
    rlFiveView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlSelfContractView.setOnClickListener(null);
    rlSelfContractView = null;
    rlFourView.setOnClickListener(null);
    rlFourView = null;
    rlOutLoginView.setOnClickListener(null);
    rlOutLoginView = null;

    // Clearing target is what turns a later unbind into the IllegalStateException above.
    this.target = null;
  }
}
