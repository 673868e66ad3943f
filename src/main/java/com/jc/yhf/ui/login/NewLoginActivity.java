/*
 * Handles login: it prefills the last account, enables the login button only while the agreement
 * box is ticked, and decides whether an image captcha is shown from the static flags
 * Constans.LOGINNUMBERABNORMAL and Constans.LOGINOUT and from a verificationCode request. Pressing
 * login checks the input, resets Api.baseUrl to the cached domain and posts the credentials to
 * Api.NewAppdoMain. loginSuccess then branches on the returned account code: it shows an error,
 * logs in through MApplication.getUser, or switches the domain before logging in. A failure with
 * code "3" puts the screen into captcha mode, and because the flags are static, that mode carries
 * over to later instances.
 */
package com.jc.yhf.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jc.yhf.response.OneLoginResponse;
import com.jc.yhf.ui.home.HomeActivity;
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
import com.jc.yhf.util.newokhttp.JSONUtil;
import com.jc.yhf.util.newokhttp.NetHelper;
import com.jc.yhf.util.newokhttp.NetInterfaceEngine;
import com.jc.yhf.view.OneLinePopWindow;
import com.jc.yhf.view.widget.StateButton;

import okhttp3.Call;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends BaseActivity {


    @BindView(R.id.ll_security)
    LinearLayout llSecurity;
    @BindView(R.id.loginBtn)
    StateButton loginBtn;
    @BindView(R.id.ll_login_pass)
    LinearLayout llLoginPass;
    @BindView(R.id.tv_shop_admission)
    TextView tvShopAdmission;
    @BindView(R.id.loginpassword)
    EditText loginpassword;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.iv_image_code)
    ImageView ivImageCode;
    @BindView(R.id.ll_login_vcode)
    LinearLayout llLoginVcode;
    @BindView(R.id.et_imageCode)
    EditText etImageCode;
    @BindView(R.id.loginPhone)
    EditText loginPhone;
    @BindView(R.id.cb_login_agreement)
    CheckBox cbLoginAgreement;

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;

    /**
     * Kept in a field so the dialog's own callbacks can dismiss it; it is assigned before show, so
     * it is set by the time a choice fires.
     */
    private NewLoginDialog mLoginDialog;
    private NewEntranceDialog mEntranceDialog;

    //入口
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏颜色
        StatusBarUtil.darkModeForM(getWindow(), true);

        // The static flag survives from earlier failed attempts, so a reopened screen shows the
        // captcha row and fetches a fresh image at once.
        if(Constans.LOGINNUMBERABNORMAL){
            Log.e("登陆异常是为---显示--", Constans.LOGINNUMBERABNORMAL+"");
            //请求图形验证码
            getImageCode();
            llLoginVcode.setVisibility(View.VISIBLE);
        }else{
            llLoginVcode.setVisibility(View.GONE);
            Log.e("登陆异常是为---隐藏--", Constans.LOGINNUMBERABNORMAL+"");
        }
        //调用接口，是否需要验证码
        if(!Constans.LOGINOUT){
            verificationCode();
            Log.e("验证码是否显示请求--", "进入请求是否显示验证码");
        }


        initView();

    }


    private void initView() {
        //勾选协议后才可点击登录
        cbLoginAgreement.setOnCheckedChangeListener((compoundButton, b) -> loginBtn.setEnabled(b));


        //获取账号---上次登陆的账号
        String user_name = BaseCacheUtil.getString(this,"username");
        // The saved username comes from the key that onLogin writes after a successful first
        // request; the cursor is moved to the end for editing.
        if(!TextUtils.isEmpty(user_name)){
            loginPhone.setText(user_name);
            loginPhone.setSelection(loginPhone.getText().length());
        }

    }

    public void getAccount(){
        // Same prefill as initView but read from ShareUtil's stored account rather than
        // BaseCacheUtil.
        String account = ShareUtil.getInstance(this).get_account();
        if(!TextUtils.isEmpty(account)){
            loginPhone.setText(ShareUtil.getInstance(this).get_account());
            loginPhone.setSelection(loginPhone.getText().length());
        }
    }
    //---------------------------------------------
    //请求是否需要图形验证码
    private void verificationCode(){
        OkHttpUtils.post()
                .url(Api.verificationCode())
                .build()
                .execute(new NormalCallBack(new OnResonseListener() {
                    @Override
                    public void onSuccess(String resopnseStr) {
                            // Any successful response, whatever its body, switches on captcha
                            // mode: it fetches an image, sets the static flag and shows the row.
                            getImageCode();

                            Constans.LOGINNUMBERABNORMAL = true;

                        llLoginVcode.setVisibility(View.VISIBLE);
                        Log.e("验证码是否显示--", "显示");

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // A failure only hides the row and leaves LOGINNUMBERABNORMAL as it was.
                        llLoginVcode.setVisibility(View.GONE);
                        Log.e("验证码是否显示--", "隐藏");

                    }
                }));
    }


    @OnClick(R.id.loginBtn)
    public void onLogin(View v) {


        String userName = loginPhone.getText().toString();

        String userPass = loginpassword.getText().toString();
        String vCode = etImageCode.getText().toString();

        //先用缓存的域名
        Api.baseUrl = Api.CACHEURL;
        // Checks run in order: username, then password, then a captcha code, which is required
        // only while LOGINNUMBERABNORMAL is set.
        if (TextUtils.isEmpty(userName)) {
            showLongToast(getString(R.string.please_print_username));
        } else if (TextUtils.isEmpty(userPass)) {
            showLongToast(getString(R.string.please_print_password));
        } else if (Constans.LOGINNUMBERABNORMAL && TextUtils.isEmpty(vCode)){
            showLongToast("请输入图形验证码");
        } else {
            LoadingUtil.getInstance(this).show("登录中...");
            //第一步请求最新的域名
            PostFormBuilder builder = OkHttpUtils.post().url(Api.NewAppdoMain())
                    .addParams("businessCode.userid", userName)
                    .addParams("businessCode.password", userPass);

            // logincode is sent only when the user typed one, so requests made outside captcha
            // mode carry just the two credentials.
            if(!TextUtils.isEmpty(vCode)){
                builder.addParams("logincode", vCode);
            }
            Log.e("第一次登陆请求地址是为-----", Api.NewAppdoMain());
            builder.build()
                    .execute(new MyCallback() {

                        @Override
                        public void onSuccess(String response) {

                            // The username is cached after loginSuccess returns, whichever account
                            // branch ran, so the next launch prefills it.
                            loginSuccess(response);

                            BaseCacheUtil.setString(NewLoginActivity.this, "username", userName);
                        }

                        @Override
                        public void onFail(CodeBean bean) {

                            // Code "3" means too many failed logins: captcha mode is forced on and
                            // persisted in the static flags, the old code is cleared and a new
                            // image is requested.
                            if(!TextUtils.isEmpty(bean.getAccount())&&bean.getAccount().equals("3")){//登陆异常，需要图形验证码
                                Constans.LOGINOUT = false;
                                Constans.LOGINNUMBERABNORMAL = true;
                                llLoginVcode.setVisibility(View.VISIBLE);
                                etImageCode.setText("");

                                getImageCode();
                            }
                            // These run for every failure: the password is cleared, the loading
                            // dialog is closed and the server's message is shown.
                            loginpassword.setText("");
                            LoadingUtil.getInstance(NewLoginActivity.this).dismiss();
                            new OneLinePopWindow(NewLoginActivity.this)
                                    .setHint(bean.getMessage())
                                    .showCenter(NewLoginActivity.this);
                        }
                    });
        }
    }

    /**
     * Builds a JSON object with fixed credential fields and pfid "0" and returns the engine's
     * encoding of it; if a JSONException occurs the result stays "".
     */
    private String jsonData(){
        String data = "";
        try {
            JSONObject ClientKey = new JSONObject();
            ClientKey.put("businessCode.userid", "00000000000");
            ClientKey.put("businessCode.password", "PASSWORD_PLACEHOLDER");
            ClientKey.put("logincode", "");
            ClientKey.put("businessCode.pfid", "0");
            data = NetInterfaceEngine.getEngine().jsonData(ClientKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Posts that JSON to the same first-step login URL through NetInterfaceEngine and only reports
     * success or failure with a toast and a log line.
     */
    private void commitRepot(){
        String url = Api.NewAppdoMain();
        String json = jsonData();
        NetInterfaceEngine.getEngine().commitOKHttpJson(url, json, new NetHelper() {

            @Override
            public void onSuccess(String result) {
                OneLoginResponse response = JSONUtil.parse(result,OneLoginResponse.class);
                ToastUtil.toastShow(NewLoginActivity.this, "提交成功！");
                Log.e("请求成功--","请求成功");

            }

            @Override
            public void onFail(HttpException error, String msg) {
                ToastUtil.toastShow(NewLoginActivity.this, "失败");
                Log.e("失败--","请求失败");
            }
        });
    }




    //----------------------------------------

    private void loginSuccess(String response){
        // The first-step response carries an account code that picks the branch. "0" shows the
        // update-password hint, "2" logs in at the current base URL, and "1" first moves to a new
        // domain.
        AppDoMainBean bean = (AppDoMainBean) JsonUtil.stringToObject(response, AppDoMainBean.class);
        if (bean.getAccount().equals("0")) {
            LoadingUtil.getInstance(this).dismiss();
            new OneLinePopWindow(this)
                    .setHint(getString(R.string.login_error_update_password))
                    .showCenter(this);
        } else if (bean.getAccount().equals("2")) { //正常登录
            ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                @Override
                public void onLogin(UserBean mUserBean) {
                    LoadingUtil.getInstance(NewLoginActivity.this).dismiss();
                    loginpassword.setText("");
                    HomeActivity.newInstance(NewLoginActivity.this);
                    finishNoAnimation();
                }

                @Override
                public void onFail(CodeBean mBean) {
                    LoadingUtil.getInstance(NewLoginActivity.this).dismiss();
                    new OneLinePopWindow(NewLoginActivity.this).setHint(mBean.getMessage()).showCenter(NewLoginActivity.this);
                }
            });
        } else if (bean.getAccount().equals("1")) { //域名变更

            Api.baseUrl = "https://" + bean.getAppdomain() + "/";
            Log.e("第二次得到新域名，新请求地址是为-----", Api.baseUrl);
            //第二地请求登陆
            ((MApplication) getApplication()).getUser(loginPhone.getText().toString(), loginpassword.getText().toString(), new LoginInterface() {
                @Override
                public void onLogin(UserBean mUserBean) {
                    LoadingUtil.getInstance(NewLoginActivity.this).dismiss();
                    HomeActivity.newInstance(NewLoginActivity.this);
                    finishNoAnimation();
                }

                @Override
                public void onFail(CodeBean mBean) {
                    LoadingUtil.getInstance(NewLoginActivity.this).dismiss();
                    new OneLinePopWindow(NewLoginActivity.this).setHint(mBean.getMessage()).showCenter(NewLoginActivity.this);
                }
            });

        }
    }


    //-------------------------图形验证码-----------------------
    /**
     * 获取验证码
     */
    public void getImageCode() {

        // The loading dialog opened here is closed in both the error and the response paths.
        LoadingUtil.getInstance(this).show("验证码加载中...");

        OkHttpUtils
                .post()
                .url(Api.getImageCode())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the placeholder drawable replaces any stale captcha so the
                        // user can tap to retry.
                        ivImageCode.setImageResource(R.drawable.ic_image_code);
                        LoadingUtil.getInstance(NewLoginActivity.this).dismiss();
                        ToastUtil.onError(AppUtil.getExecptionMsg(e));
                    }

                    @Override
                    public void onResponse(final Bitmap response, int id) {
                        if (response != null) {
                            //在主线程显示验证码图片
                            runOnUiThread(() -> ivImageCode.setImageBitmap(response));
                        } else {
                            ivImageCode.setImageResource(R.drawable.ic_image_code);
                        }
                        LoadingUtil.getInstance(NewLoginActivity.this).dismiss();
                    }
                });
    }


    //获取验证码
    @OnClick(R.id.iv_image_code)
    public void onIvImageCodeClicked() {
        // Tapping the image requests a fresh captcha; the typed code is left as it is.
        getImageCode();
    }


    /**
     * 去商户入驻
     */
    @OnClick(R.id.tv_shop_admission)
    public void onViewClicked() {
        // The intent comes from the Kotlin companion's newInstance and is started from this
        // activity.
        startActivity(ShopAdmissionActivity.Companion.newInstance(this));
    }

    /**
     * 返回
     */
    @OnClick(R.id.iv_login_back)
    public void onIvLoginBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_login_agreement)
    public void onAgreement() {

    }

    //选择页面
    @SuppressLint("ApplySharedPref")
    public void loginDialog(Context context) {
        // Each choice dismisses the dialog and shows a toast naming the entrance; neither choice
        // navigates.
        mLoginDialog = new NewLoginDialog(context, "请选择", "新版入口登陆","旧版入口登陆", new NewLoginDialog.CompleteHelper() {
            @Override
            public void gonewversion() {
                mLoginDialog.dismiss();
                ToastUtil.showLongToast("新版入口");
            }

            @Override
            public void gooldversion() {
                mLoginDialog.dismiss();
                ToastUtil.showLongToast("旧版入口");
            }
        });
        mLoginDialog.show();
    }
    

}
