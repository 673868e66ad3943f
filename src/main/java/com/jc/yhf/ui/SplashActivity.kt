/*
 * Startup screen that decides where the user goes. onCreate first runs a signature check that ends
 * the process if it fails. It then loads the saved account and password, warns if the device is
 * rooted, and either opens the login screen or tries automatic login. Automatic login posts the
 * credentials to the domain endpoint; the reply's account field decides whether Api.baseUrl is
 * replaced before MApplication.getUser is called. A failed request, a parse error or any other
 * account value leads to the login screen, a successful getUser leads to the home screen, and both
 * toLogin and toHome finish this activity.
 */
package com.jc.yhf.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.MApplication
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.MyCallback
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.base.LoginInterface
import com.jc.yhf.bean.AppDoMainBean
import com.jc.yhf.bean.CodeBean
import com.jc.yhf.bean.UserBean
import com.jc.yhf.helper.other.SecondPackage
import com.jc.yhf.ui.home.HomeActivity
import com.jc.yhf.ui.login.LoginActivity
import com.jc.yhf.util.BaseCacheUtil
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.RootUtil
import com.jc.yhf.util.ShareUtil
import com.jc.yhf.util.ToastUtil

import io.reactivex.functions.Consumer

class SplashActivity : BaseActivity() {

    /**
     * Both are filled from ShareUtil in onCreate; if either is empty, automatic login is skipped.
     */
    private var mUserName = ""
    private var mPassword = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first, so a failed check exits before the credentials are read or any request is
        // sent.
        selfVerifyWhitMd5(this)
        mUserName = ShareUtil.getInstance(this).get_account()
        mPassword = ShareUtil.getInstance(this).get_password()
        initRoot()
        // Automatic login needs both values; if either is missing, the user goes straight to the
        // login screen.
        if (mUserName.isEmpty() || mPassword.isEmpty()){
            toLogin()
        }else{
            autoLogin()
        }
    }
    /**
     * 分包校验（签名校验）
     */
    fun selfVerifyWhitMd5(context: Context){
        val sePa = SecondPackage(this)
        if (!sePa.getSignInfo()) {
            // System.exit ends the whole process, not just this activity.
            System.exit(0)
        }
    }

    private fun autoLogin(){
        // The read and connect timeouts are both 2500 ms.
        OkHttpUtils.post().url(Api.AppdoMain())
                .addParams("businessCode.userid", mUserName)
                .addParams("businessCode.password", mPassword)
                .build().readTimeOut(2500).connTimeOut(2500).execute(object : MyCallback(){
                    override fun onSuccess(response: String?) {
                        // The second Consumer handles parse errors and also sends the user to the
                        // login screen.
                        JsonUtil.RxAnalysisJson(response, AppDoMainBean::class.java).subscribe(Consumer {
                            when (it?.account) {
                                "1" -> {
                                    Api.baseUrl = "https://${it.appdomain}/"
                                    onLogin()
                                }
                                "2" -> onLogin()
                                else -> toLogin()
                            }
                        }, io.reactivex.functions.Consumer { toLogin() })
                    }

                    override fun onFail(bean: CodeBean?) {
                      toLogin()
                    }
                })
    }

    /**
     * 自动登录
     */
    fun onLogin(){
        (application as MApplication).getUser(mUserName, mPassword, object : LoginInterface {
                override fun onLogin(bean: UserBean) {
                    toHome()
                }
                override fun onFail(bean: CodeBean) {
                    toLogin()
                }
            })
    }

    fun toLogin(){
        // Finishing after the hand-off means Back cannot return to the splash screen.
        LoginActivity.newInstance(this)
        finish()
    }

    fun toHome(){
        HomeActivity.newInstance(this)
        finish()
    }

    //检查安全性
    private fun initRoot(){
        // This only warns; startup carries on even on a rooted device.
        if (RootUtil.isDeviceRooted()) {
            ToastUtil.showLongToast("您手机存在不安全的环境，请注意支付安全！")
        }
    }

    /**
     * If the "isoldout" cache entry is empty, automatic login is tried when both credentials are
     * saved; any stored value always leads to the login screen.
     */
    private fun OutLogin(){
        val isnewout = BaseCacheUtil.getString(this, "isoldout")
        if(TextUtils.isEmpty(isnewout)){
            if(mUserName.isNotEmpty() && mPassword.isNotEmpty()){
                autoLogin()
            }else{
                toLogin()
            }
        }else{
            toLogin()
        }
    }
}
