/*
 * Shows the signed-in account's profile page. It fetches the account record over HTTP, copies its
 * identifiers into static fields on Constans, fills the name, phone and avatar views, and sends
 * taps on each row to another screen or to a confirmation popup. initView starts the first fetch,
 * wires pull-to-refresh to repeat it, and hides rows according to MApplication.isMainPermission().
 * View fields are bound in onCreateView and nulled in onDestroyView, so the network callback
 * checks for nulled views because a reply can arrive after unbinding. The two popups share one
 * layout, and only the switch popup rewrites its texts.
 */
package com.jc.yhf.ui.self.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.yhf.MApplication;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.Mybean;
import com.jc.yhf.helper.Constans;
import com.jc.yhf.ui.home.UpdatePasswordActivity;
import com.jc.yhf.ui.other.AboutActivity;
import com.jc.yhf.ui.other.StartManagerActivity;
import com.jc.yhf.ui.other.VideoActivity;
import com.jc.yhf.ui.self.AccountManagerActivity;
import com.jc.yhf.ui.self.ApplicationActivity;
import com.jc.yhf.ui.self.BankCardActivity;
import com.jc.yhf.ui.self.ShopDataActivity;
import com.jc.yhf.ui.self.StoreCodeActivity;
import com.jc.yhf.ui.self.StoreDetailActivity;
import com.jc.yhf.util.BaseCacheUtil;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;

public class MyFragment extends BaseFragment  {

    @BindView(R.id.srl_Me)
    SwipeRefreshLayout mSrlMe;
    @BindView(R.id.rl_self_shop_data)
    LinearLayout rlSelfShopData;
    @BindView(R.id.go_to_start_manage)
    ImageView goStartManage;
    @BindView(R.id.rl_three)
    LinearLayout rlThree;
    @BindView(R.id.rl_two)
    LinearLayout rlTwo;
    @BindView(R.id.my_text_phone)
    TextView myTextPhone;
    @BindView(R.id.my_avatar)
    ImageView myAvatar;
    @BindView(R.id.rl_one)
    LinearLayout rlOne;
    @BindView(R.id.tv_old_new)
    TextView TvOldNew;
    @BindView(R.id.rl_account_manager)
    LinearLayout mRlAccountManager;
    @BindView(R.id.rl_switch)
    LinearLayout rl_voice;
    @BindView(R.id.rl_five)
    LinearLayout rlFive;
    @BindView(R.id.rl_about)
    LinearLayout rl_about;
    @BindView(R.id.rl_self_contract)
    LinearLayout rlSelfContract;
    @BindView(R.id.my_text_name)
    TextView myTextName;
    @BindView(R.id.tv_my_qrcode)
    TextView mTvMyQrcode;
    @BindView(R.id.rl_four)
    LinearLayout rlFour;
    @BindView(R.id.rl_out_login)
    LinearLayout rlOutLogin;

    /**
     * Holds the last parsed reply and is reassigned on every successful fetch, so if the parser
     * returns null the earlier data is dropped rather than kept.
     */
    Mybean mMybean;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is the only
     * handle that clears the bound view fields.
     */
    Unbinder unbinder;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Each pull gesture calls getMy again, and getMy itself turns the spinner on and off.
        mSrlMe.setOnRefreshListener(this::getMy);
        getMy();
        hiddenView();
    }

    /**
     * When isMainPermission() is true, this hides the rows whose taps open ApplicationActivity,
     * BankCardActivity, AboutActivity, StoreDetailActivity and AccountManagerActivity, and picks
     * the first of the two QR captions; otherwise every row stays visible and the second caption
     * is used.
     */
    private void hiddenView() {
        rlTwo.setVisibility(MApplication.isMainPermission() ? View.GONE : View.VISIBLE);
        rlThree.setVisibility(MApplication.isMainPermission() ? View.GONE : View.VISIBLE);
        rl_about.setVisibility(MApplication.isMainPermission() ? View.GONE : View.VISIBLE);
        rlSelfShopData.setVisibility(MApplication.isMainPermission() ? View.GONE : View.VISIBLE);
        mRlAccountManager.setVisibility(MApplication.isMainPermission() ? View.GONE : View.VISIBLE);
        mTvMyQrcode.setText(MApplication.isMainPermission() ? "收款二维码" : "店铺二维码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Issues a GET to Api.GetMy() and handles the reply in the MyCallback below; it is called from
     * initView and from each pull-to-refresh.
     */
    public void getMy() {
        // The spinner is set here rather than by the refresh layout, so the first load from
        // initView also shows it; both callback branches clear it.
        mSrlMe.setRefreshing(true);
        OkHttpUtils
                .get()
                .url(Api.GetMy())
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // unbind sets mSrlMe to null, so a reply that lands after onDestroyView
                        // would otherwise throw here.
                        if (mSrlMe != null) {
                            mSrlMe.setRefreshing(false);
                        }
                        mMybean = JsonUtil.stringToObject(response, Mybean.class);
                        if (mMybean != null) {
                            // The identifiers are stored before the view check, so storeCode and
                            // updatePassword get current values even when this reply arrives after
                            // the views are gone.
                            Constans.WHOLESHOPNAME = mMybean.getData().getShopname();
                            Constans.WHOLESHOPID = String.valueOf(mMybean.getData().getShopid());
                            Constans.WHOLEPFID = String.valueOf(mMybean.getData().getPfid());
                            Constans.WHOLEPFNAME = mMybean.getData().getPfname();
                            Constans.WHOLEUSERID = String.valueOf(mMybean.getData().getUserid());
                            Constans.WHOLEUPHONE = String.valueOf(mMybean.getData().getUphone());
                            Constans.WHOLEID = String.valueOf(mMybean.getData().getId());
                            // A null here means the views were unbound; the method returns with
                            // the Constans fields already updated.
                            if (myTextName == null) return;
                            // With main permission the name line shows the user id and the phone
                            // line shows the shop name; without it the two are swapped.
                            myTextName.setText(MApplication.isMainPermission() ? mMybean.getData().getUserid() : mMybean.getData().getShopname());
                            myTextPhone.setText(MApplication.isMainPermission() ? mMybean.getData().getShopname() : mMybean.getData().getUserid());
                            // avatar_default is the placeholder used while the logo loads or when
                            // it cannot be shown.
                            GlideUtil.INSTANCE.loadNormal(mMybean.getData().getLogopicsrc(), myAvatar, R.drawable.avatar_default);
                        }

                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        if (mSrlMe != null) {
                            mSrlMe.setRefreshing(false);
                        }
                        // Unlike onSuccess, this path does not check whether the views are still
                        // bound; it only clears the spinner and shows the server message.
                        ToastUtil.onError(bean.getMessage());
                    }
                });
    }

    /*
     *  退出登录
     * */
    @OnClick(R.id.rl_five)
    public void outLogin() {
        showPopupWindow();
    }

    /*
     * 门店二维码
     * */
    @OnClick(R.id.rl_one)
    public void storeCode() {
        // Constans.WHOLEID is only filled by a successful getMy, so a tap before the first reply
        // passes whatever value Constans held before.
        Intent intent = new Intent(mActivity, StoreCodeActivity.class);
        intent.putExtra("qrcode_refund", String.valueOf(Constans.WHOLEID));
        startActivity(intent);
    }

    /*
     *  修改密码
     * */
    @OnClick(R.id.rl_four)
    public void updatePassword() {
        // Constans.WHOLEUPHONE is also set by getMy, so it carries the phone from the latest
        // successful fetch.
        UpdatePasswordActivity.StartActivity(mActivity, Constans.WHOLEUPHONE);
    }

    /*
     *   银行卡
     * */
    @OnClick(R.id.rl_three)
    public void bankcard() {
        Intent intent = new Intent(mActivity, BankCardActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.rl_two)
    public void onApplication() {
        Intent intent = new Intent(mActivity, ApplicationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.go_to_start_manage)
    public void goToStartManageActivity() {
        Intent intent = new Intent(mActivity, StartManagerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_switch)
    public void goToVoice() {
        Intent intent = new Intent(mActivity, VideoActivity.class);
        startActivity(intent);
    }


    /*
     * 关于
     * */
    @OnClick(R.id.rl_about)
    public void goToAbout() {
        Intent intent = new Intent(mActivity, AboutActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds every @BindView field and @OnClick method of this fragment to the inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.rl_account_manager)
    public void onViewClicked() {
        AccountManagerActivity.newInstance(mActivity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches the click listeners; a second unbind on the same
        // Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    /*
     *  店铺信息
     *
     * */
    @OnClick(R.id.rl_self_shop_data)
    public void onRlSelfShopDataClicked() {
        // newInstance builds the Intent, and the host activity starts it.
        mActivity.startActivity(StoreDetailActivity.Companion.newInstance(mActivity));

    }

    @OnClick(R.id.rl_self_contract)
    public void onRlSelfContractClicked() {
        ShopDataActivity.Companion.newInstance(mActivity);
    }

    /**
     * 切换登录弹窗
     */
    @OnClick(R.id.rl_out_login)
    public void LoginOut() {
        cutLoginPopupWindow();
    }

    /**
     * Builds a full-screen, focusable popup from popup_outlogin. Confirm dismisses it and calls
     * MApplication.LoginOut(); cancel only dismisses it.
     */
    private void showPopupWindow() {
        //加载布局
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_outlogin, null);
        //全屏、可聚焦
        PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        TextView tv1 = contentView.findViewById(R.id.submit_text);
        TextView tv2 = contentView.findViewById(R.id.close_text);
        //点击退出登录
        tv1.setOnClickListener((View v) -> {
            mPopWindow.dismiss();
            MApplication.LoginOut();
        });
        //点击取消
        tv2.setOnClickListener(v -> mPopWindow.dismiss());
        //View响应返回键
        mPopWindow.setFocusable(true);
        //View响应外部点击
        mPopWindow.setOutsideTouchable(true);
        //设置半透明背景
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x3c000000));
        // rlFive only supplies the window token; Gravity.CENTER with zero offsets centres the
        // popup on screen.
        mPopWindow.showAtLocation(rlFive, Gravity.CENTER, 0, 0);
    }

    /**
     * 切换登录
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    private void cutLoginPopupWindow() {
        // The cached switchOldNew value picks the current platform label: "1" gives the first
        // label, "2" the second, and any other or missing value leaves it empty.
        String newState = "";
        if (TextUtils.equals(BaseCacheUtil.getString(mActivity, "switchOldNew"), "1")) {
            newState = "新版";
        } else if (TextUtils.equals(BaseCacheUtil.getString(mActivity, "switchOldNew"), "2")) {
            newState = "旧版";
        }
        // The target label is the opposite of the current one. For example, a cached "1" gives
        // newState 新版 and iosState 旧版; an empty newState gives an empty target, so the message
        // names neither platform.
        String iosState = TextUtils.equals(newState, "新版") ? "旧版" : TextUtils.equals(newState, "旧版") ? "新版" : "";
        //加载布局
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_outlogin, null);
        //全屏、可聚焦
        PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);

        TextView tv_dialog_title = contentView.findViewById(R.id.tv_dialog_title);
        TextView out_context = contentView.findViewById(R.id.tv_out_context);
        TextView affirm = contentView.findViewById(R.id.submit_text);
        TextView tv2 = contentView.findViewById(R.id.close_text);
        // Reuses the logout layout but recolours the body text, reveals the title and replaces all
        // four texts; showPopupWindow leaves these as the layout defines them.
        out_context.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
        tv_dialog_title.setVisibility(View.VISIBLE);
        tv_dialog_title.setText("切换登录");
        out_context.setText("您当前登录的为" + newState + "平台，确认切换登录" + iosState + "平台?");
        affirm.setText("确认切换");
        tv2.setText("取消");
        affirm.setOnClickListener((View v) -> {
            mPopWindow.dismiss();
            // The popup is dismissed before LoginOutSwitch() runs, the same order the logout popup
            // uses.
            MApplication.LoginOutSwitch();
        });
        //点击取消
        tv2.setOnClickListener(v -> mPopWindow.dismiss());
        //View响应返回键
        mPopWindow.setFocusable(true);
        //View响应外部点击
        mPopWindow.setOutsideTouchable(true);
        //设置半透明背景
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x3c000000));
        // Anchored to rlOutLogin for the window token only; it is centred like the logout popup.
        mPopWindow.showAtLocation(rlOutLogin, Gravity.CENTER, 0, 0);
    }
}
