/*
 * Connects the views of the inflated account page to a MyFragment. Sixteen fields are looked up by
 * id, type-checked and stored on the target, and eleven of those views also get a tap listener
 * that calls the matching handler. The tappable views are kept in private fields so that unbind
 * can remove their listeners. MyFragment holds this object through the Unbinder returned by
 * ButterKnife.bind and calls unbind from onDestroyView. unbind nulls all sixteen fields, clears
 * the listeners and drops the target, and it throws if called again.
 */
package com.jc.yhf.fragment;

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

/**
 * The target is typed by the parameter, so a subclass of MyFragment can reuse this binding.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * There is one private field per tappable view, eleven in all; the name, phone, avatar, QR label
   * and refresh views have no listener and are not kept here.
   */
  private View view2131296721;

  private View view2131296733;

  private View view2131296729;

  private View view2131296718;

  private View view2131296717;

  private View view2131296728;

  private View view2131296710;

  private View view2131296449;

  private View view2131296711;

  private View view2131296726;

  private View view2131296725;

  /**
   * source must be the inflated root of the account page; a missing id or a wrong type throws and
   * stops the remaining bindings.
   */
  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The name and phone texts are display-only and are filled later by the fragment's profile
    // request.
    target.myTextName = Utils.findRequiredViewAsType(source, R.id.my_text_name, "field 'myTextName'", TextView.class);
    target.myTextPhone = Utils.findRequiredViewAsType(source, R.id.my_text_phone, "field 'myTextPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'storeCode'");
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", LinearLayout.class);
    view2131296721 = view;
    // The debouncing listener drops a tap that comes while an earlier debounced tap is still
    // pending, so a quick double tap runs storeCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.storeCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onApplication'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", LinearLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onApplication();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'bankcard'");
    target.rlThree = Utils.castView(view, R.id.rl_three, "field 'rlThree'", LinearLayout.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.bankcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_four, "field 'rlFour' and method 'updatePassword'");
    target.rlFour = Utils.castView(view, R.id.rl_four, "field 'rlFour'", LinearLayout.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
    // This row opens the logout confirmation popup through outLogin.
    view = Utils.findRequiredView(source, R.id.rl_five, "field 'rlFive' and method 'outLogin'");
    target.rlFive = Utils.castView(view, R.id.rl_five, "field 'rlFive'", LinearLayout.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.outLogin();
      }
    });
    // The id rl_switch feeds the field rl_voice and the handler goToVoice.
    view = Utils.findRequiredView(source, R.id.rl_switch, "field 'rl_voice' and method 'goToVoice'");
    target.rl_voice = Utils.castView(view, R.id.rl_switch, "field 'rl_voice'", LinearLayout.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.goToVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'goToAbout'");
    target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", LinearLayout.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.goToAbout();
      }
    });
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatar'", ImageView.class);
    // This is an ImageView rather than a row, but it is bound the same way, with a listener.
    view = Utils.findRequiredView(source, R.id.go_to_start_manage, "field 'goStartManage' and method 'goToStartManageActivity'");
    target.goStartManage = Utils.castView(view, R.id.go_to_start_manage, "field 'goStartManage'", ImageView.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.goToStartManageActivity();
      }
    });
    // The account manager row calls the handler named onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_account_manager, "field 'mRlAccountManager' and method 'onViewClicked'");
    target.mRlAccountManager = Utils.castView(view, R.id.rl_account_manager, "field 'mRlAccountManager'", LinearLayout.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMyQrcode = Utils.findRequiredViewAsType(source, R.id.tv_my_qrcode, "field 'mTvMyQrcode'", TextView.class);
    // Stored only; the fragment attaches its own refresh listener in initView.
    target.mSrlMe = Utils.findRequiredViewAsType(source, R.id.srl_Me, "field 'mSrlMe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_self_shop_data, "field 'rlSelfShopData' and method 'onRlSelfShopDataClicked'");
    target.rlSelfShopData = Utils.castView(view, R.id.rl_self_shop_data, "field 'rlSelfShopData'", LinearLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onRlSelfShopDataClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self_contract, "field 'rlSelfContract' and method 'onRlSelfContractClicked'");
    target.rlSelfContract = Utils.castView(view, R.id.rl_self_contract, "field 'rlSelfContract'", LinearLayout.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onRlSelfContractClicked();
      }
    });
  }

  /**
   * CallSuper requires any override to call this version, so fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the fragment's view fields are null, which its network callbacks check
    // before touching views.
    target.myTextName = null;
    target.myTextPhone = null;
    target.rlOne = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlFour = null;
    target.rlFive = null;
    target.rl_voice = null;
    target.rl_about = null;
    target.myAvatar = null;
    target.goStartManage = null;
    target.mRlAccountManager = null;
    target.mTvMyQrcode = null;
    target.mSrlMe = null;
    target.rlSelfShopData = null;
    target.rlSelfContract = null;

    // Detaching each listener removes the reference from the view to the listener that captures
    // target.
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;

    // Cleared last, so the guard at the top rejects any further call.
    this.target = null;
  }
}
