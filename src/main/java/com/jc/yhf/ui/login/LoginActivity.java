/*
 * Drives the login screen: a password login posts the account, the password and an optional image
 * code, and the JSON reply decides which server domain later calls use and whether an SMS-code
 * step follows. The reply is kept in the bean field, and the choice of entrance is kept in the
 * cache key switchOldNew, so the entrance dialogs, getCode and VerifyCode must run after
 * loginSuccess has set bean. Requests go through the static Api.baseUrl, which onLogin resets and
 * the branches rewrite from the reply's domains before MApplication.getUser loads the user and
 * HomeActivity opens. A reply with account "3" sets the static Constans flags and the errorthree
 * cache entry, so the image-code row also shows when the screen is opened again. A Handler
 * countdown locks the send-code button for 60 seconds after an SMS code is sent, and onDestroy
 * clears its pending messages.
 */
package com.jc.yhf.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.httputils.OkHttpUtils;
import com.jc.core.httputils.builder.PostFormBuilder;
import com.jc.core.httputils.callback.BitmapCallback;
import com.jc.yhf.MApplication;
import com.jc.yhf.R;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.api.callback.NormalCallBack;
import com.jc.yhf.api.callback.OnResonseListener;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.base.LoginInterface;
import com.jc.yhf.bean.AppDoMainBean;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.UserBean;
import com.jc.yhf.helper.Constans;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.other.WebActivity;
import com.jc.yhf.ui.self.ShopAdmissionActivity;
import com.jc.yhf.util.AppUtil;
import com.jc.yhf.util.BaseCacheUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.LoadingUtil;
import com.jc.yhf.util.NewEntranceDialog;
import com.jc.yhf.util.NewLoginDialog;
import com.jc.yhf.util.ShareUtil;
import com.jc.yhf.util.StatusBarUtil;
import com.jc.yhf.util.ToastUtil;
import com.jc.yhf.view.OneLinePopWindow;
import com.jc.yhf.view.widget.StateButton;

import okhttp3.Call;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Once initView wires the agreement listener, this button is enabled only while the box is
     * checked; a click runs onLogin.
     */
    @BindView(R.id.loginBtn)
    StateButton loginBtn;
    @BindView(R.id.loginPhone)
    EditText loginPhone;
    @BindView(R.id.loginpassword)
    EditText loginpassword;
    @BindView(R.id.tv_shop_admission)
    TextView tvShopAdmission;
    @BindView(R.id.cb_login_agreement)
    CheckBox cbLoginAgreement;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.ll_login_pass)
    LinearLayout llLoginPass;
    @BindView(R.id.ll_security)
    LinearLayout llSecurity;
    @BindView(R.id.et_imageCode)
    EditText etImageCode;
    @BindView(R.id.iv_image_code)
    ImageView ivImageCode;
    /**
     * Row for the image code: shown when Constans.LOGINNUMBERABNORMAL is set or a reply carries
     * account "3", and hidden after other replies.
     */
    @BindView(R.id.ll_login_vcode)
    LinearLayout llLoginVcode;
    private Bitmap set_Img_code;
    private String userName;
    private String userPass;
    private String vCode;
    /**
     * Countdown handler created by sendCodeTimeOut and set back to null when the countdown reaches
     * zero; onDestroy checks it before clearing messages.
     */
    private Handler limitHandler = null;
    /**
     * Sent as businessCode.pfid; it is not reassigned in this class, so every password login sends
     * "0".
     */
    private String Login_State = "0";
    /**
     * Parsed reply of the last successful password login; the entrance dialogs, getCode and
     * VerifyCode read its phones, domains and account value from here.
     */
    AppDoMainBean bean;
    /*新旧版本*/
    private String user_mobile;
    private NewEntranceDialog mEntranceDialog;
    private NewLoginDialog mLoginDialog;
    /**
     * Title and switch-link spans built with coloured font markup; login_title and new_old_login
     * are the values entranceDialog hands to NewEntranceDialog.
     */
    private Spanned strA;
    private Spanned strB;
    private Spanned new_old_login;
    /**
     * Phone shown in the dialog with the 4th to 7th characters replaced, e.g. 12345678901 becomes
     * 123****8901.
     */
    private String maskNumber;
    private Spanned login_title;

    /**
     * Starts the login screen from any Context; no extras are put on the Intent.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Fills the saved account, then decides whether the image-code row shows: a set
     * LOGINNUMBERABNORMAL loads a picture at once, and verificationCode asks the server unless
     * LOGINOUT is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.darkModeForM(getWindow(), true);
        getAccount();
        if (Constans.LOGINNUMBERABNORMAL) {

            getImageCode();
            llLoginVcode.setVisibility(View.VISIBLE);

        } else {
            llLoginVcode.setVisibility(View.GONE);
        }
        if (!Constans.LOGINOUT) {
            verificationCode();
        }
        // initView runs after getAccount, so a cached username replaces the ShareUtil account
        // already put in loginPhone.
        initView();
        // errorthree is written by onLogin's failure path on account "3", so after that case the
        // check runs here even when LOGINOUT is set.
        String errorthree = BaseCacheUtil.getString(this, "errorthree");
        if (!TextUtils.isEmpty(errorthree) && errorthree.equals("3")) {
            verificationCode();
        }
    }

    private void initView() {
        // The button follows the box only from the first toggle on; its state before that comes
        // from the layout.
        cbLoginAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> loginBtn.setEnabled(isChecked));

        // Cached by onLogin's success callback, so this is the last name whose password login
        // succeeded.
        String user_name = BaseCacheUtil.getString(this, "username");
        if (!TextUtils.isEmpty(user_name)) {
            loginPhone.setText(user_name);
            // Moves the cursor after the pre-filled text.
            loginPhone.setSelection(loginPhone.getText().length());
        }
    }

    /**
     * 获取本地账号
     */
    public void getAccount() {
        // An empty or missing account leaves the field untouched.
        if (!TextUtils.isEmpty(ShareUtil.getInstance(this).get_account())) {
            loginPhone.setText(ShareUtil.getInstance(this).get_account());
            loginPhone.setSelection(loginPhone.getText().length());
        }
    }

    /**
     * 获取验证码
     */
    private void verificationCode() {
        // Empty POST whose body is ignored: success turns on the image-code check and loads a
        // picture, failure hides the row.
        OkHttpUtils.post().url(Api.verificationCode()).build().execute(
                new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {
                        getImageCode();
                        // Static flag, so a later onCreate also shows the row and loads a picture
                        // without asking the server.
                        Constans.LOGINNUMBERABNORMAL = true;
                        llLoginVcode.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        llLoginVcode.setVisibility(View.GONE);
                    }
                })
        );
    }

    /**
     * 点击登录触发事件
     *
     * @param view
     */
    @OnClick(R.id.loginBtn)
    public void onLogin(View view) {
        // userName is kept in the field because the success callback caches it; the getUser calls
        // later read the edit texts again.
        userName = loginPhone.getText().toString();
        userPass = loginpassword.getText().toString();
        vCode = etImageCode.getText().toString();
        // Resets the shared base URL before the domain lookup; loginSuccess and VerifyCode later
        // overwrite it with a domain taken from the reply.
        Api.baseUrl = Api.CACHEURL;
        // Checks stop at the first empty field; then no request is sent and only a toast shows.
        if (TextUtils.isEmpty(userName)) {
            showLongToast(getString(R.string.please_print_username));
        } else if (TextUtils.isEmpty(userPass)) {
            showLongToast(getString(R.string.please_print_password));
        } else {

            PostFormBuilder builder = OkHttpUtils.post().url(Api.NewAppdoMain())
                    .addParams("businessCode.userid", userName)
                    .addParams("businessCode.password", userPass);
            // logincode is sent in both cases, as an empty value when no image code was typed.
            if (!TextUtils.isEmpty(vCode)) {
                builder.addParams("logincode", vCode);
            } else {
                builder.addParams("logincode", "");
            }
            if (!TextUtils.isEmpty(Login_State)) {
                builder.addParams("businessCode.pfid", Login_State);
            }
            // The loading dialog opened here is closed in both callbacks.
            LoadingUtil.getInstance(this).show("登录中...");
            builder
                    .build().execute(new MyCallback() {
                @Override
                public void onSuccess(String response) {
                    // Must come before loginSuccess, which reads username back from the cache to
                    // build its _isoldout key.
                    BaseCacheUtil.setString(LoginActivity.this, "username", userName);
                    LoadingUtil.getInstance(LoginActivity.this).dismiss();

                    loginSuccess(response);
                }

                @Override
                public void onFail(CodeBean bean) {
                    // Only account "3" switches on the image-code check; an empty or other account
                    // hides the row. In every case the server message is shown afterwards.
                    if (!TextUtils.isEmpty(bean.getAccount())) {
                        if (bean.getAccount().equals("3")) {
                            // Storing errorthree and clearing LOGINOUT make the next onCreate call
                            // verificationCode again; the flag makes it load an image at once.
                            BaseCacheUtil.setString(LoginActivity.this, "errorthree", bean.getAccount());
                            Constans.LOGINOUT = false;
                            Constans.LOGINNUMBERABNORMAL = true;
                            llLoginVcode.setVisibility(View.VISIBLE);
                            getImageCode();
                        } else {
                            llLoginVcode.setVisibility(View.GONE);
                        }
                    } else {
                        llLoginVcode.setVisibility(View.GONE);
                    }

                    LoadingUtil.getInstance(LoginActivity.this).dismiss();
                    ToastUtil.showLongToast(bean.getMessage());
                }
            });
        }

    }

    /**
     * Branches first on isHnszadmin, then on the per-user _isoldout cache entry, then on the
     * account value. For account "1" it points Api.baseUrl at a domain from the reply before
     * MApplication.getUser is called with the typed credentials; a successful getUser opens
     * HomeActivity and finishes this screen, a failed one shows the message in a popup.
     */
    private void loginSuccess(String response) {
        // The reply is parsed twice: beandata stays local, while the second parse is kept in bean
        // for the dialogs that getNewOld opens.
        AppDoMainBean beandata = JsonUtil.stringToObject(response, AppDoMainBean.class);
        bean = JsonUtil.stringToObject(response, AppDoMainBean.class);
        // Two-entrance case: caches both phones and both domains and sets single to "0"; the
        // single-entrance branch below sets it to "1".
        if (beandata.isHnszadmin()) {
            BaseCacheUtil.setString(this, "hnuphone", beandata.getHnuphone());
            BaseCacheUtil.setString(this, "hnappdomain", beandata.getHnappdomain());
            BaseCacheUtil.setString(this, "appdomain", beandata.getAppdomain());
            BaseCacheUtil.setString(this, "newuphone", beandata.getUphone());
            BaseCacheUtil.setString(this, "single", "0");
            // Key is the cached username plus "_isoldout", e.g. user u1 reads u1_isoldout; an
            // empty value or any value other than "0" or "1" goes to getNewOld.
            String isnewout = BaseCacheUtil.getString(this, BaseCacheUtil.getString(this, "username").concat("_isoldout"));
            if (TextUtils.isEmpty(isnewout)) {
                getNewOld();
            } else if (TextUtils.equals(isnewout, "0")) {
                // Account "0" only shows the update-password hint and stays here; "2" also clears
                // the password field on success; "1" first points Api.baseUrl at appdomain. Any
                // other value does nothing more, the loading dialog being already closed.
                if (beandata.getAccount().equals("0")) {
                    LoadingUtil.getInstance(this).dismiss();
                    new OneLinePopWindow(this).setHint(getString(R.string.login_error_update_password)).showCenter(this);
                } else if (beandata.getAccount().equals("2")) {
                    ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                        @Override
                        public void onLogin(UserBean bean) {
                            LoadingUtil.getInstance(LoginActivity.this).dismiss();
                            loginpassword.setText("");
                            HomeActivity.newInstance(LoginActivity.this);
                            finishNoAnimation();
                        }

                        @Override
                        public void onFail(CodeBean bean) {
                            LoadingUtil.getInstance(LoginActivity.this).dismiss();
                            new OneLinePopWindow(LoginActivity.this).setHint(bean.getMessage()).showCenter(LoginActivity.this);
                        }
                    });
                } else if (beandata.getAccount().equals("1")) {
                    // Example: appdomain d1 gives Api.baseHttp followed by "d1/"; the trailing
                    // slash is added here.
                    Api.baseUrl = Api.baseHttp + beandata.getAppdomain() + "/";
                    ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                        @Override
                        public void onLogin(UserBean bean) {
                            LoadingUtil.getInstance(LoginActivity.this).dismiss();
                            HomeActivity.newInstance(LoginActivity.this);
                            finishNoAnimation();
                        }

                        @Override
                        public void onFail(CodeBean bean) {
                            LoadingUtil.getInstance(LoginActivity.this).dismiss();
                            new OneLinePopWindow(LoginActivity.this).setHint(bean.getMessage()).showCenter(LoginActivity.this);

                        }
                    });
                }

            } else if (TextUtils.equals(isnewout, "1")) {
                // Same as the "0" branch above except that account "1" takes hnappdomain instead
                // of appdomain.
                if (beandata.getAccount().equals("0")) {
                    LoadingUtil.getInstance(this).dismiss();
                    new OneLinePopWindow(this).setHint(getString(R.string.login_error_update_password)).showCenter(this);
                } else if (beandata.getAccount().equals("2")) {
                    ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                        @Override
                        public void onLogin(UserBean bean) {
                            LoadingUtil.getInstance(LoginActivity.this).dismiss();
                            loginpassword.setText("");
                            HomeActivity.newInstance(LoginActivity.this);
                            finishNoAnimation();
                        }

                        @Override
                        public void onFail(CodeBean bean) {
                            LoadingUtil.getInstance(LoginActivity.this).dismiss();

                            new OneLinePopWindow(LoginActivity.this).setHint(bean.getMessage()).showCenter(LoginActivity.this);
                        }
                    });
                } else if (beandata.getAccount().equals("1")) {
                    Api.baseUrl = Api.baseHttp + beandata.getHnappdomain() + "/";
                    ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                        @Override
                        public void onLogin(UserBean bean) {
                            LoadingUtil.getInstance(LoginActivity.this).dismiss();
                            HomeActivity.newInstance(LoginActivity.this);
                            finishNoAnimation();
                        }

                        @Override
                        public void onFail(CodeBean bean) {
                            LoadingUtil.getInstance(LoginActivity.this).dismiss();
                            new OneLinePopWindow(LoginActivity.this).setHint(bean.getMessage()).showCenter(LoginActivity.this);
                        }
                    });
                }

            } else {
                getNewOld();
            }
        } else {
            // Single-entrance case: no entrance dialog, and a successful getUser runs Clean to
            // wipe the two-entrance cache entries.
            BaseCacheUtil.setString(this, "single", "1");
            if (beandata.getAccount().equals("0")) {
                LoadingUtil.getInstance(this).dismiss();
                new OneLinePopWindow(this).setHint(getString(R.string.login_error_update_password)).showCenter(this);
            } else if (beandata.getAccount().equals("2")) {
                ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                    @Override
                    public void onLogin(UserBean bean) {
                        LoadingUtil.getInstance(LoginActivity.this).dismiss();
                        loginpassword.setText("");
                        // Clean runs before HomeActivity starts here and after it in the account
                        // "1" branch; in both it precedes finishNoAnimation.
                        Clean();
                        HomeActivity.newInstance(LoginActivity.this);
                        finishNoAnimation();
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        LoadingUtil.getInstance(LoginActivity.this).dismiss();

                        new OneLinePopWindow(LoginActivity.this).setHint(bean.getMessage()).showCenter(LoginActivity.this);
                    }
                });
            } else if (beandata.getAccount().equals("1")) {
                // Prefers appdomain and falls back to hnappdomain when it is empty, e.g. an empty
                // appdomain and hnappdomain d2 give Api.baseHttp followed by "d2/".
                Api.baseUrl = Api.baseHttp + (TextUtils.isEmpty(beandata.getAppdomain()) ? beandata.getHnappdomain() : beandata.getAppdomain()) + "/";
                ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                    @Override
                    public void onLogin(UserBean bean) {
                        LoadingUtil.getInstance(LoginActivity.this).dismiss();
                        HomeActivity.newInstance(LoginActivity.this);
                        Clean();
                        finishNoAnimation();
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        LoadingUtil.getInstance(LoginActivity.this).dismiss();
                        new OneLinePopWindow(LoginActivity.this).setHint(bean.getMessage()).showCenter(LoginActivity.this);
                    }
                });
            }
        }
    }


    /**
     * @Description 申请成为商户
     */
    @OnClick({R.id.tv_shop_admission})
    public void onViewClicked() {
        // The Intent comes from the companion factory on ShopAdmissionActivity.
        startActivity(ShopAdmissionActivity.Companion.newInstance(this));
    }

    @OnClick(R.id.iv_login_back)
    public void onIvLoginBackClicked() {
        // Closes the screen; onDestroy then stops any running countdown.
        finish();
    }


    /**
     * Loads the main form's image code into ivImageCode; a failed request or a null bitmap shows
     * the ic_image_code placeholder, and the loading dialog is closed on each path.
     */
    public void getImageCode() {
        LoadingUtil.getInstance(this).show("验证码加载中...");
        OkHttpUtils.post().url(Api.getImageCode())
                .build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ivImageCode.setImageResource(R.drawable.ic_image_code);
                LoadingUtil.getInstance(LoginActivity.this).dismiss();
                ToastUtil.onError(AppUtil.getExecptionMsg(e));
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                if (response != null) {
                    // The bitmap is set through runOnUiThread, while the null and error paths set
                    // the placeholder directly.
                    LoginActivity.this.runOnUiThread(() -> ivImageCode.setImageBitmap(response));
                } else {
                    ivImageCode.setImageResource(R.drawable.ic_image_code);
                }
                LoadingUtil.getInstance(LoginActivity.this).dismiss();
            }

        });
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.iv_image_code)
    public void onIvImageCodeClicked() {
        // Each tap fetches a fresh picture.
        getImageCode();
    }

    /**
     * @Description 软件使用许可协议
     */
    @OnClick({R.id.tv_login_agreement})
    public void onAgreement() {
        // Built from the current Api.baseUrl, which after a login branch may already be a domain
        // from the reply rather than the cache address.
        WebActivity.newInstance(this, Api.baseUrl + "/page/notice/noticeAgreement", "软件使用许可协议", 0);
    }

    /**
     * 选择新旧版本入口
     */
    @SuppressLint("ApplySharedPref")
    public void loginDialog(Context context) {
        // Each choice stores switchOldNew as "1" or "2", sets Api.new_old, builds the spans, takes
        // the matching phone and domain from bean and opens entranceDialog. When the chosen phone
        // is empty the choice dialog stays open and nothing else opens.
        mLoginDialog = new NewLoginDialog(context, "请选择", "新版本入口登录", "旧版本入口登录",
                new NewLoginDialog.CompleteHelper() {
                    @Override
                    public void gonewversion() {
                        BaseCacheUtil.setString(context, "switchOldNew", "1");
                        Api.new_old = 1;
                        // Spans go into fields because entranceDialog reads login_title and
                        // new_old_login from them instead of taking arguments.
                        strA = Html.fromHtml("<font color=#02a85b>新版</font>入口登录");
                        login_title = strA;
                        strB = Html.fromHtml("<font color=#436EEE>旧版入口登录</font>");
                        new_old_login = strB;
                        // hnuphone and hnappdomain go with entrance "1", uphone and appdomain with
                        // "2"; getNewOld and VerifyCode use the same pairing.
                        user_mobile = bean.getHnuphone();
                        if (!TextUtils.isEmpty(user_mobile)) {
                            maskNumber = user_mobile.substring(0, 3) + "****" + user_mobile.substring(7, user_mobile.length());
                            Api.baseUrl = Api.baseHttp + bean.getHnappdomain() + "/";
                            entranceDialog(LoginActivity.this);
                            // The choice dialog is dismissed only after the SMS dialog has been
                            // shown.
                            mLoginDialog.dismiss();
                        }

                    }

                    @Override
                    public void gooldversion() {
                        BaseCacheUtil.setString(context, "switchOldNew", "2");
                        Api.new_old = 0;
                        strA = Html.fromHtml("<font color=#436EEE>旧版</font>入口登录");
                        login_title = strA;
                        strB = Html.fromHtml("<font color=#02a85b>新版入口登录</font>");
                        new_old_login = strB;
                        user_mobile = bean.getUphone();
                        if (!TextUtils.isEmpty(user_mobile)) {
                            maskNumber = user_mobile.substring(0, 3) + "****" + user_mobile.substring(7, user_mobile.length());
                            Api.baseUrl = Api.baseHttp + bean.getAppdomain() + "/";
                            entranceDialog(LoginActivity.this);
                            mLoginDialog.dismiss();
                        }
                    }
                });
        mLoginDialog.show();
    }

    /**
     * 新旧版本入口的短信验证登录弹窗
     */
    @SuppressLint("ApplySharedPref")
    public void entranceDialog(Context context) {
        // Callers must set login_title, maskNumber and new_old_login first. The callbacks send the
        // SMS code, switch entrance, log in through VerifyCode, close the dialog and refresh its
        // image code.
        mEntranceDialog = new NewEntranceDialog(context, login_title, maskNumber, "", "发送验证码", "", set_Img_code, new_old_login, "确认登录",
                new NewEntranceDialog.CompleteHelper() {
                    @Override
                    public void getcode() {
                        getCode();

                    }

                    @Override
                    public void gonewoldlogin() {
                        strA = Html.fromHtml("<font color=#02a85b>新版</font>入口登录");
                        strB = Html.fromHtml("<font color=#436EEE>旧版</font>入口登录");
                        Spanned strC = Html.fromHtml("<font color=#02a85b>新版入口登录</font>");
                        Spanned strD = Html.fromHtml("<font color=#436EEE>旧版入口登录</font>");
                        // Compares plain text: the coloured title span reads as 新版入口登录, so this
                        // holds while the new entrance is shown and the click switches to the old
                        // one.
                        if (TextUtils.equals(mEntranceDialog.tv_title.getText().toString().trim(), "新版入口登录")) {
                            // Writing switchOldNew keeps VerifyCode, which reads the cache, in
                            // step with the entrance now shown; the typed SMS code is cleared
                            // because it was sent to the other phone.
                            BaseCacheUtil.setString(context, "switchOldNew", "2");
                            mEntranceDialog.tv_title.setText(strB);
                            mEntranceDialog.tv_oldlogin.setText(strC);
                            String user_old = bean.getUphone();
                            String oldNumber = TextUtils.isEmpty(user_old) ? "" : user_old.substring(0, 3) + "****" + user_old.substring(7, user_old.length());
                            mEntranceDialog.usphone.setText(oldNumber);
                            Api.baseUrl = Api.baseHttp + bean.getAppdomain() + "/";
                            mEntranceDialog.mobile_code.setText("");
                            mEntranceDialog.lin_img_code.setVisibility(View.GONE);
                            // The image-code row reappears only when the first login reply carried
                            // account "3".
                            if (!TextUtils.isEmpty(bean.getAccount())) {
                                if (bean.getAccount().equals("3")) {
                                    mEntranceDialog.lin_img_code.setVisibility(View.VISIBLE);
                                    getNewImageCode();
                                } else {
                                    mEntranceDialog.lin_img_code.setVisibility(View.GONE);
                                }
                            } else {
                                mEntranceDialog.lin_img_code.setVisibility(View.GONE);
                            }

                        } else {
                            BaseCacheUtil.setString(context, "switchOldNew", "1");
                            mEntranceDialog.tv_title.setText(strA);
                            mEntranceDialog.tv_oldlogin.setText(strD);
                            String new_mobile = bean.getHnuphone();
                            String newNumber = TextUtils.isEmpty(new_mobile) ? "" : new_mobile.substring(0, 3) + "****" + new_mobile.substring(7, new_mobile.length());
                            mEntranceDialog.usphone.setText(newNumber);
                            Api.baseUrl = Api.baseHttp + bean.getHnappdomain() + "/";
                            mEntranceDialog.mobile_code.setText("");
                            mEntranceDialog.lin_img_code.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(bean.getAccount())) {
                                if (bean.getAccount().equals("3")) {
                                    mEntranceDialog.lin_img_code.setVisibility(View.VISIBLE);
                                    getNewImageCode();
                                } else {
                                    mEntranceDialog.lin_img_code.setVisibility(View.GONE);
                                }
                            } else {
                                mEntranceDialog.lin_img_code.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void tologin() {
                        VerifyCode();
                    }

                    @Override
                    public void gonecode() {
                        // Setting time to 0 makes a pending countdown tick take it to -1 and end
                        // there; the button is reset at once rather than waiting for that tick.
                        mEntranceDialog.dismiss();
                        time = 0;
                        mEntranceDialog.tv_send_code.setEnabled(true);
                        mEntranceDialog.tv_send_code.setText("发送验证码");
                        mEntranceDialog.tv_send_code.setBackgroundResource(R.drawable.code_send);
                    }

                    @Override
                    public void getImgCode() {
                        getNewImageCode();
                    }

                });
        mEntranceDialog.show();
    }

    /**
     * Seconds left on the send-code countdown; shared by sendCodeTimeOut's handler and the
     * dialog's close callback.
     */
    private int time = 60;

    @SuppressLint({"HandlerLeak", "SetTextI18n"})
    private void sendCodeTimeOut() {
        time = 60;
        mEntranceDialog.tv_send_code.setEnabled(false);
        mEntranceDialog.tv_send_code.setText("60秒后重新发送");
        limitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                time--;
                if (msg.what == 100) {
                    mEntranceDialog.tv_send_code.setText(time + "秒后重新获取");
                    if (time <= 0) {
                        // Dropping the field lets onDestroy skip a finished countdown.
                        limitHandler = null;
                        mEntranceDialog.tv_send_code.setEnabled(true);
                        mEntranceDialog.tv_send_code.setText("发送验证码");
                        mEntranceDialog.tv_send_code.setBackgroundResource(R.drawable.code_send);
                    } else {
                        limitHandler.sendEmptyMessageDelayed(100, 1000);
                    }
                }
            }
        };
        //先发送一条信息
        limitHandler.sendEmptyMessageDelayed(100, 1000);
    }


    /**
     * Picks the phone by the dialog title, hnuphone for the new entrance and uphone otherwise, and
     * posts it with the cached username; success starts the 60-second countdown, failure shows the
     * server message.
     */
    private void getCode() {
        LoadingUtil.getInstance(this).show("获取验证码...");
        String user_mobile;
        if (TextUtils.equals(mEntranceDialog.tv_title.getText().toString().trim(), "新版入口登录")) {
            user_mobile = bean.getHnuphone();
        } else {
            user_mobile = bean.getUphone();
        }
        // An empty phone for the chosen entrance stops here with a toast and closes the loading
        // dialog.
        if (TextUtils.isEmpty(user_mobile)) {
            LoadingUtil.getInstance(this).dismiss();
            showLongToast(getString(R.string.please_print_mobile));
        } else {
            // Uses the username cached by onLogin, not the current text of loginPhone.
            String getcodeusername = BaseCacheUtil.getString(this, "username");
            PostFormBuilder builder = OkHttpUtils.post().url(Api.NEWGETCODE())
                    .addParams("SysTestgetcode.uphone", user_mobile)
                    .addParams("SysTestgetcode.userId", getcodeusername);
            builder.build().execute(new MyCallback() {
                @Override
                public void onSuccess(String response) {
                    LoadingUtil.getInstance(LoginActivity.this).dismiss();
                    // The background is swapped before the countdown starts; the countdown's end
                    // restores code_send.
                    mEntranceDialog.tv_send_code.setBackgroundResource(R.drawable.anew_code);
                    sendCodeTimeOut();
                }

                @Override
                public void onFail(CodeBean bean) {
                    LoadingUtil.getInstance(LoginActivity.this).dismiss();
                    if (bean != null) {
                        Toast.makeText(LoginActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }


    /**
     * Posts the SMS code, the image code (possibly empty) and the entrance's phone, taking the
     * entrance from the switchOldNew cache. On success it branches on the account value of the
     * first password login, not on this reply, and loads the user with the typed credentials.
     */
    public void VerifyCode() {
        String imgcode = mEntranceDialog.ed_imgcode.getText().toString().trim();
        String phonecode = mEntranceDialog.mobile_code.getText().toString().trim();
        String new_mobile;
        if (TextUtils.equals(BaseCacheUtil.getString(LoginActivity.this, "switchOldNew"), "1")) {
            new_mobile = bean.getHnuphone();
        } else {
            new_mobile = bean.getUphone();
        }
        // Example: switchOldNew "1" with hnappdomain d3 gives Api.baseHttp followed by "d3/"; any
        // other value, empty included, uses appdomain.
        Api.baseUrl = TextUtils.equals(BaseCacheUtil.getString(LoginActivity.this, "switchOldNew"), "1") ? Api.baseHttp + bean.getHnappdomain() + "/" : Api.baseHttp + bean.getAppdomain() + "/";
        if (TextUtils.isEmpty(phonecode)) {
            showLongToast(getString(R.string.please_print_mobile_code));
        } else {
            if (TextUtils.isEmpty(imgcode)) {
                imgcode = "";
            } else {
                imgcode = mEntranceDialog.ed_imgcode.getText().toString().trim();
            }
            // Closed in both callbacks, and again by getUser's callbacks in the "2" and "1" paths.
            LoadingUtil.getInstance(this).show("登录中...");
            PostFormBuilder builder = OkHttpUtils.post().url(Api.VERIFYCode())
                    .addParams("logincode", imgcode)
                    .addParams("phonecode", phonecode)
                    .addParams("uphone", new_mobile);
            builder.build().execute(new MyCallback() {
                @Override
                public void onSuccess(String response) {
                    LoadingUtil.getInstance(LoginActivity.this).dismiss();
                    // Account "0" keeps the dialog open and shows the update-password message as a
                    // toast rather than a popup.
                    if (bean.getAccount().equals("0")) {
                        LoadingUtil.getInstance(LoginActivity.this).dismiss();
                        ToastUtil.showLongToast(getString(R.string.login_error_update_password));
                    } else if (bean.getAccount().equals("2")) {
                        // The "2" branch closes the dialog before getUser; the "1" branch closes
                        // it only when getUser succeeds, so a failed lookup there leaves the
                        // dialog up with a toast.
                        mEntranceDialog.dismiss();
                        ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                            @Override
                            public void onLogin(UserBean bean) {
                                LoadingUtil.getInstance(LoginActivity.this).dismiss();
                                loginpassword.setText("");
                                HomeActivity.newInstance(LoginActivity.this);
                                finishNoAnimation();
                            }

                            @Override
                            public void onFail(CodeBean bean) {
                                LoadingUtil.getInstance(LoginActivity.this).dismiss();
                                new OneLinePopWindow(LoginActivity.this).setHint(bean.getMessage()).showCenter(LoginActivity.this);
                            }
                        });
                    } else if (bean.getAccount().equals("1")) {
                        // Picks the domain by the dialog title, the same test getCode uses.
                        if (mEntranceDialog.tv_title.getText().toString().trim().equals("新版入口登录")) {
                            Api.baseUrl = Api.baseHttp + bean.getHnappdomain() + "/";
                        } else {
                            Api.baseUrl = Api.baseHttp + bean.getAppdomain() + "/";
                        }
                        ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                            @Override
                            public void onLogin(UserBean bean) {
                                mEntranceDialog.dismiss();
                                LoadingUtil.getInstance(LoginActivity.this).dismiss();
                                HomeActivity.newInstance(LoginActivity.this);
                                finishNoAnimation();
                            }

                            @Override
                            public void onFail(CodeBean bean) {
                                LoadingUtil.getInstance(LoginActivity.this).dismiss();
                                if (bean != null) {
                                    ToastUtil.toastShow(LoginActivity.this, bean.getMessage());
                                }
                            }
                        });
                    }


                }

                @Override
                public void onFail(CodeBean bean) {
                    LoadingUtil.getInstance(LoginActivity.this).dismiss();
                    if (bean != null) {
                        Toast.makeText(LoginActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // Account "3" in the failure reply shows the dialog's image-code row and loads
                    // a fresh picture.
                    if (bean != null && !TextUtils.isEmpty(bean.getAccount())) {
                        if (bean.getAccount().equals("3")) {
                            mEntranceDialog.lin_img_code.setVisibility(View.VISIBLE);
                            getNewImageCode();
                        }
                    }
                    LoadingUtil.getInstance(LoginActivity.this).dismiss();

                }
            });
        }
    }


    /**
     * Works like getImageCode but fetches from Api.getNewImageCode into the entrance dialog's
     * get_img_code, so mEntranceDialog must already exist.
     */
    public void getNewImageCode() {
        LoadingUtil.getInstance(this).show("验证码加载中...");
        OkHttpUtils.post().url(Api.getNewImageCode())
                .build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mEntranceDialog.get_img_code.setImageResource(R.drawable.ic_image_code);
                LoadingUtil.getInstance(LoginActivity.this).dismiss();
                ToastUtil.onError(AppUtil.getExecptionMsg(e));
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                if (response != null) {
                    LoginActivity.this.runOnUiThread(() -> mEntranceDialog.get_img_code.setImageBitmap(response));
                } else {
                    mEntranceDialog.get_img_code.setImageResource(R.drawable.ic_image_code);
                }
                LoadingUtil.getInstance(LoginActivity.this).dismiss();
            }

        });
    }

    /**
     * With no saved entrance it asks through loginDialog; a saved "1" or "2" skips the choice and
     * opens the SMS dialog for that entrance. Any other saved value, or an empty phone for the
     * saved entrance, opens nothing and the screen stays as it is.
     */
    private void getNewOld() {
        String switchOldNew = BaseCacheUtil.getString(this, "switchOldNew");
        if (TextUtils.isEmpty(switchOldNew)) {
            loginDialog(this);
        } else {
            if (TextUtils.equals(switchOldNew, "1")) {
                String new_mobile = bean.getHnuphone();
                strA = Html.fromHtml("<font color=#02a85b>新版</font>入口登录");
                login_title = strA;
                strB = Html.fromHtml("<font color=#436EEE>旧版入口登录</font>");
                new_old_login = strB;
                if (!TextUtils.isEmpty(new_mobile)) {
                    maskNumber = bean.getHnuphone().substring(0, 3) + "****" + bean.getHnuphone().substring(7, bean.getHnuphone().length());
                    Api.baseUrl = Api.baseHttp + bean.getHnappdomain() + "/";
                    entranceDialog(this);
                }
            } else if (TextUtils.equals(switchOldNew, "2")) {
                String old_mobile = bean.getUphone();
                // The colours differ from loginDialog's old-entrance title, but the plain text is
                // the same 旧版入口登录, which is all the title checks compare.
                strA = Html.fromHtml("<font color=#02a85b>旧版</font>入口登录");
                login_title = strA;
                strB = Html.fromHtml("<font color=#436EEE>新版入口登录</font>");
                new_old_login = strB;
                if (!TextUtils.isEmpty(old_mobile)) {
                    maskNumber = bean.getUphone().substring(0, 3) + "****" + bean.getUphone().substring(7, bean.getUphone().length());
                    Api.baseUrl = Api.baseHttp + bean.getAppdomain() + "/";
                    entranceDialog(this);
                }
            }

        }

    }

    /**
     * Blanks the two-entrance cache entries, sets single to "1" and forgets both the entrance
     * choice and the per-user _isoldout entry, so the next two-entrance login goes through
     * getNewOld and loginDialog again.
     */
    private void Clean() {
        BaseCacheUtil.setString(this, "hnuphone", "");
        BaseCacheUtil.setString(this, "hnappdomain", "");
        BaseCacheUtil.setString(this, "appdomain", "");
        BaseCacheUtil.setString(this, "newuphone", "");
        BaseCacheUtil.setString(this, "single", "1");
        BaseCacheUtil.setString(this, "switchOldNew", "");
        // The key is built from the cached username, so this clears the entry of the user who just
        // logged in.
        BaseCacheUtil.setString(this, BaseCacheUtil.getString(this, "username").concat("_isoldout"), "");
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so none touches the dialog after the activity is gone.
        if (limitHandler != null) {
            limitHandler.removeCallbacksAndMessages(null);
            limitHandler = null;
        }
        super.onDestroy();
    }
}
