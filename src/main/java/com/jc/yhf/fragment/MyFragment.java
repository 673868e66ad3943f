/*
 * Shows the signed-in account's page. initView wires pull-to-refresh to getMy, loads the profile
 * once, and shows or hides rows by account type. getMy sends a GET request, parses the reply into
 * mMybean, copies the shop name, shop id and pfid into the static ShopInfo fields, and fills the
 * name, phone and avatar views. Taps on rows open other screens, and the logout row opens a
 * confirmation popup. ButterKnife binds the fields in onCreateView and releases them in
 * onDestroyView, which is why the network callbacks check views for null first.
 */
package com.jc.yhf.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.app.MApplication;
import com.jc.yhf.base.BaseFragment;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.Mybean;
import com.jc.yhf.helper.ShopInfo;
import com.jc.yhf.ui.home.UpdatePasswordActivity;
import com.jc.yhf.ui.other.AboutActivity;
import com.jc.yhf.ui.other.StartManagerActivity;
import com.jc.yhf.ui.other.VideoActivity;
import com.jc.yhf.ui.self.AccountManagerActivity;
import com.jc.yhf.ui.self.ApplicationActivity;
import com.jc.yhf.ui.self.BankCardActivity;
import com.jc.yhf.ui.self.ShopDataActivity;
import com.jc.yhf.ui.self.StoreCodeActivity;
import com.jc.yhf.ui.self.StoreManagerActivity;
import com.jc.yhf.util.GlideUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class MyFragment extends BaseFragment {

    @BindView(R.id.my_text_name)
    TextView myTextName;
    @BindView(R.id.my_text_phone)
    TextView myTextPhone;
    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_one)
    LinearLayout rlOne;
    @BindView(R.id.rl_two)
    LinearLayout rlTwo;
    @BindView(R.id.rl_three)
    LinearLayout rlThree;
    @BindView(R.id.rl_four)
    LinearLayout rlFour;
    @BindView(R.id.rl_five)
    LinearLayout rlFive;
    /**
     * Bound to the rl_switch id despite its name; taps on it reach goToVoice, which opens
     * VideoActivity.
     */
    @BindView(R.id.rl_switch)
    LinearLayout rl_voice;
    @BindView(R.id.rl_about)
    LinearLayout rl_about;
    @BindView(R.id.my_avatar)
    ImageView myAvatar;
    @BindView(R.id.go_to_start_manage)
    ImageView goStartManage;
    @BindView(R.id.rl_account_manager)
    LinearLayout mRlAccountManager;
    @BindView(R.id.tv_my_qrcode)
    TextView mTvMyQrcode;
    @BindView(R.id.srl_Me)
    SwipeRefreshLayout mSrlMe;
    @BindView(R.id.rl_self_shop_data)
    LinearLayout rlSelfShopData;
    @BindView(R.id.rl_self_contract)
    LinearLayout rlSelfContract;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);
        // bind fills every BindView field from viewRoot and attaches the OnClick handlers.
        unbinder = ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Holds the last parsed profile reply and is null until the first success; every later success
     * overwrites it, so the handlers that need it check for null.
     */
    Mybean mMybean;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbind the bound fields are null, while a request started by getMy may still
        // finish later.
        unbinder.unbind();

    }

    @Override
    protected void initView(View mContentView, Bundle savedInstanceState) {
        mSrlMe.setOnRefreshListener(this::getMy);
        getMy();
        hiddenView();

    }

    /**
     * For a main account, the application, bank card, about and account manager rows are hidden,
     * and the QR row label is chosen by the same test.
     */
    private void hiddenView() {
        rlTwo.setVisibility(MApplication.isMainAccount() ? View.GONE : View.VISIBLE);
        rlThree.setVisibility(MApplication.isMainAccount() ? View.GONE : View.VISIBLE);
        rl_about.setVisibility(MApplication.isMainAccount() ? View.GONE : View.VISIBLE);
        mRlAccountManager.setVisibility(MApplication.isMainAccount() ? View.GONE : View.VISIBLE);
        mTvMyQrcode.setText(MApplication.isMainAccount() ? "收款二维码" : "店铺二维码");
    }

    public void getMy() {
        // Set explicitly so the spinner also shows on the first load from initView, not only
        // during a pull.
        mSrlMe.setRefreshing(true);
        OkHttpUtils.get().url(Api.GetMy()).build().execute(new MyCallback() {
            @Override
            public void onSuccess(String response) {
                // The view may already be unbound when the reply arrives, so the spinner is
                // stopped only if it still exists.
                if (mSrlMe != null) {
                    mSrlMe.setRefreshing(false);
                }
                mMybean = (Mybean) JsonUtil.stringToObject(response, Mybean.class);
                if (mMybean != null) {
                    // These are shared static fields that other code can read; String.valueOf
                    // turns each id into text, for example 12 becomes "12".
                    ShopInfo.shopName = mMybean.getData().getShopname();
                    ShopInfo.shopId = String.valueOf(mMybean.getData().getShopid());
                    ShopInfo.pfid = String.valueOf(mMybean.getData().getPfid());
                    // myTextName stands in for all bound views here; if it is null, the fragment's
                    // view is gone and nothing is drawn.
                    if (myTextName != null) {
                        // For a main account, the first line shows the user id and the second
                        // shows the shop name; any other account gets them the other way round.
                        myTextName.setText(MApplication.isMainAccount() ? mMybean.getData().getUserid() : mMybean.getData().getShopname());
                        myTextPhone.setText(MApplication.isMainAccount() ? mMybean.getData().getShopname() : mMybean.getData().getUserid());
                        GlideUtil.INSTANCE.loadNormal(mMybean.getData().getLogopicsrc(), myAvatar, R.drawable.avatar_default);
                    }
                }

            }

            @Override
            public void onFail(CodeBean bean) {
                if (mSrlMe != null) {
                    mSrlMe.setRefreshing(false);
                }
                // Stops the spinner the same way as on success, then shows the server's message as
                // an error toast.
                ToastUtil.onError(bean.getMessage());
            }
        });
    }

    /**
     * Builds a new popup on every call; the confirm text sends the user back to login through
     * MApplication, and the close text only dismisses the popup.
     */
    private void showPopupWindow() {
        View popupWindowView = LayoutInflater.from(mActivity).inflate(R.layout.popup_outlogin, null);
        // Both -1 sizes equal MATCH_PARENT, so the popup covers the whole window; true makes it
        // focusable.
        PopupWindow mPopupWindow = new PopupWindow(popupWindowView, -1, -1, true);
        mPopupWindow.setContentView(popupWindowView);

        TextView submit_text = (TextView) popupWindowView.findViewById(R.id.submit_text);
        TextView close_text = (TextView) popupWindowView.findViewById(R.id.close_text);

        submit_text.setOnClickListener(v -> {
            MApplication.redirectToLogin();
        });

        close_text.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });

        mPopupWindow.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        mPopupWindow.setOutsideTouchable(true);
        //设置PopupWindow的背景
        ColorDrawable dw = new ColorDrawable(0x3C000000);
        // The colour's alpha of 0x3C out of 0xFF gives a light dim behind the popup; on older
        // Android versions, a popup without a background does not react to outside touches.
        mPopupWindow.setBackgroundDrawable(dw);
        //显示PopupWindow
        mPopupWindow.showAtLocation(rlFive, Gravity.NO_GRAVITY, 0, 0);
    }

    // 退出登录
    @OnClick(R.id.rl_five)
    public void outLogin() {
        showPopupWindow();
    }

    // 店铺码
    @OnClick(R.id.rl_one)
    public void storeCode() {
        // Until a profile has loaded, the tap does nothing.
        if (mMybean == null) {
            return;
        }
        Intent it = new Intent(mActivity, StoreCodeActivity.class);
        // The profile's data id travels as text under the qrcode_refund key.
        it.putExtra("qrcode_refund",String.valueOf(mMybean.getData().getId()));
        startActivity(it);
    }

    // 修改密码
    @OnClick(R.id.rl_four)
    public void updatePassword() {
        // Same guard, because the password screen needs the user id from the loaded profile.
        if (mMybean == null) {
            return;
        }
        UpdatePasswordActivity.StartActivity(mActivity, mMybean.getData().getUserid());
    }

    // 银行卡管理
    @OnClick(R.id.rl_three)
    public void bankcard() {
        Intent it = new Intent(mActivity, BankCardActivity.class);
        startActivity(it);
    }

    // 应用拓展
    @OnClick(R.id.rl_two)
    public void onApplication() {
        Intent it = new Intent(mActivity, ApplicationActivity.class);
        startActivity(it);
    }

    // 启动项管理
    @OnClick(R.id.go_to_start_manage)
    public void goToStartManageActivity() {
        Intent it = new Intent(mActivity, StartManagerActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.rl_switch)
    public void goToVoice() {
        Intent it = new Intent(mActivity, VideoActivity.class);
        startActivity(it);
    }

    // 关于
    @OnClick(R.id.rl_about)
    public void goToAbout() {
        Intent it = new Intent(mActivity, AboutActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.rl_account_manager)
    public void onViewClicked() {
        AccountManagerActivity.newInstance(mActivity);
    }

    @OnClick(R.id.rl_self_shop_data)
    public void onRlSelfShopDataClicked() {
        // The companion method here only builds the Intent; the hosting activity starts it.
        mActivity.startActivity(StoreManagerActivity.Companion.newInstance(mActivity));
    }

    @OnClick(R.id.rl_self_contract)
    public void onRlSelfContractClicked() {
        ShopDataActivity.Companion.newInstance(mActivity);
    }
}
