/*
 * Holds the app-wide state and setup. On start it installs MultiDex and builds the shared OkHttp
 * client with a persistent cookie jar. It also sets up the Bugly upgrade dialog and the push,
 * speech and logging SDKs, then starts a daemon service and tracks the last started activity.
 * Login goes through getUser, which stores the parsed user in the static currentUser, copies shop
 * fields into ShopInfo and Constans, and asks pushHandler to bind a push alias. Logout runs the
 * other way: LoginOut calls the server, then loginHandler opens LoginActivity and asks pushHandler
 * to drop the alias, clear stored prefs and empty the cookie jar. The static helpers need onCreate
 * to have set appContext and initSdks to have created loginHandler and cookieJar.
 */
package com.jc.yhf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.iflytek.cloud.SpeechUtility;
import com.jc.yhf.api.Api;
import com.jc.yhf.api.HttpLogger;
import com.jc.yhf.api.MyCallback;
import com.jc.yhf.base.LoginInterface;
import com.jc.yhf.bean.CodeBean;
import com.jc.yhf.bean.UserBean;
import com.jc.yhf.helper.Constans;
import com.jc.yhf.helper.ShopInfo;
import com.jc.yhf.receiver.OnePixelReceiver;
import com.jc.yhf.receiver.YHFDaemonService;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.login.LoginActivity;
import com.jc.yhf.util.BaseCacheUtil;
import com.jc.yhf.util.DateUtil;
import com.jc.yhf.util.FileUtil;
import com.jc.yhf.util.JsonUtil;
import com.jc.yhf.util.ShareUtil;
import com.jc.yhf.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.wanjian.cockroach.Cockroach;
import com.jc.core.httputils.OkHttpUtils;
import com.jc.core.httputils.callback.StringCallback;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class MApplication extends Application {

    public static String appVersion = "10";

    public static String PAGE_SIZE = "10";

    /**
     * Set to the application in onCreate and null before that; the static helpers and pushHandler
     * read it.
     */
    public static Context appContext;

    /**
     * Created in initSdks; LoginOut sends message 0 here, and any message it handles redirects to
     * the login screen.
     */
    private static Handler loginHandler;
    /**
     * Filled by getUser after a login reply parses and set to null by the login redirect;
     * isMainPermission and setPushAlias read it.
     */
    public static UserBean currentUser;
    /**
     * The last activity passed to onActivityStarted; the login redirect uses it to start
     * LoginActivity and then finishes it.
     */
    public static Activity currentActivity;

    /**
     * Backs every OkHttpUtils request once initSdks has run; message 1002 on pushHandler removes
     * all its cookies.
     */
    public static CookieJarImpl cookieJar;


    /**
     * 退出登录：先通知服务端结束会话（loginData!exit.do，带着当前的 cookie），应答后再清理并回到登录页
     */
    public static void LoginOut() {
        // Error and success send the same message, so the local logout and redirect happen even
        // when the server call fails.
        OkHttpUtils.post().url(Api.LogOut()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(String response, int id) {
                loginHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * 切换新旧平台登录：退出后记下该账号下次登录的入口（"0" 旧版，"1" 新版）
     */
    public static void LoginOutSwitch() {
        // Expects a cached username; a null one would throw at concat below.
        String userName = BaseCacheUtil.getString(appContext, "username");
        // With switchOldNew "1", toOld is true, so "<user>_isoldout" becomes "0" and switchOldNew
        // becomes "2". With any other value, both become "1".
        boolean toOld = TextUtils.equals(BaseCacheUtil.getString(appContext, "switchOldNew"), "1");
        BaseCacheUtil.setString(appContext, userName.concat("_isoldout"), toOld ? "0" : "1");
        BaseCacheUtil.setString(appContext, "switchOldNew", toOld ? "2" : "1");
        BaseCacheUtil.setString(appContext, "OldUserName", userName);
        LoginOut();
    }


    /**
     * True only when a user, its data and an ismain value of exactly "1" are all present; a
     * missing level or an empty value gives false.
     */
    public static boolean isMainPermission() {
        if (currentUser == null) return false;
        if (currentUser.getData() == null) return false;
        if (TextUtils.isEmpty(currentUser.getData().getIsmain())) {
            return false;
        } else {
            return currentUser.getData().getIsmain().equals("1");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes in secondary dex files can load once the app
        // starts.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because the steps below and later static methods read
        // appContext.
        appContext = this;
        Utils.init(this);

        Stetho.initializeWithDefaults(this);

        // An exception from any step skips the steps after it in this block.
        try {
            initSdks();
            registerActivityTracker();
            // Exceptions that Cockroach passes to this handler are reported to Bugly as caught
            // exceptions.
            Cockroach.install((thread, ex) -> CrashReport.postCatchedException(ex));
            // Last: startService throws when the process starts in the background on Android 8+.
            startDaemonService();
        } catch (Exception e) {
        }
    }


    /* 开户守护服务 */
    private void startDaemonService() {
        Intent daemonService = new Intent(this, YHFDaemonService.class);
        startService(daemonService);
        // Screen on and off broadcasts reach only receivers registered in code, so this one is
        // registered here and not in the manifest.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(new OnePixelReceiver(), screenFilter);
    }

    private void initSdks() {
        // Cookies go to a persistent store, so a session can outlast the process until pushHandler
        // empties it on logout.
        cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // Each timeout is 1000 seconds, about 16.7 minutes. The logging interceptor is an
        // application interceptor, so it sees each call once.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(1000L, TimeUnit.SECONDS)
                .readTimeout(1000L, TimeUnit.SECONDS)
                .writeTimeout(1000L, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .addInterceptor(httpLoggingInterceptor);
        // As a network interceptor, Stetho sees each request as sent on the wire, including
        // redirects and added headers.
        builder.addNetworkInterceptor(new StethoInterceptor());
        OkHttpClient okHttpClient = builder.build();
        // From here on, every OkHttpUtils call in the app, including LoginOut and getUser, uses
        // this client.
        OkHttpUtils.initClient(okHttpClient);
        initUpgradeAndBugly();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        // Built here on the main thread, so its messages are handled on the main looper.
        loginHandler = new LoginRedirectHandler(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Turns any message into the UI side of a logout: it opens LoginActivity in a fresh task,
     * requests push and storage cleanup, resets the base URL and drops the user.
     */
    private static class LoginRedirectHandler extends Handler {
        WeakReference<Context> contextRef;

        public LoginRedirectHandler(Context application) {
            contextRef = new WeakReference<>(application);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Intent intent = new Intent(currentActivity, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes the existing back stack, so Back from the login
            // screen cannot return to pages of the logged-out user.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MApplication app = (MApplication) currentActivity.getApplicationContext();
            // This only posts message 1002; the alias removal and storage clearing run after this
            // handler returns, when the main looper reaches them.
            clearPushAlias();
            Api.baseUrl = Api.CACHEURL;
            // With currentUser null, isMainPermission returns false until the next login.
            currentUser = null;
            currentActivity.startActivity(intent);
            currentActivity.finish();
        }
    }

    private void initUpgradeAndBugly() {
        // Every Beta field is set before Bugly.init at the end of this method, so the settings are
        // in place when it starts.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        Beta.initDelay = 1000;
        Beta.largeIconId = R.drawable.ic_app_icon;
        Beta.smallIconId = R.drawable.ic_app_icon;
        Beta.defaultBannerId = R.drawable.ic_app_icon;
        // Downloaded upgrade packages go to the public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        Beta.enableNotification = true;
        Beta.canShowApkInfo = false;
        Beta.enableHotfix = false;
        // Upgrade dialogs appear only while HomeActivity is showing.
        Beta.canShowUpgradeActs.add(HomeActivity.class);
        // Both dialogs use the app's own layouts; showUpgradeInfo fills the upgrade layout's view
        // tagged beta_upgrade_info.
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        Beta.tipsDialogLayoutId = R.layout.tips_dialog;
        // Only onResume does work; the other callbacks forward to empty hooks.
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                handleCreate(context, view, upgradeInfo);
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                handleStart(context, view, upgradeInfo);
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                showUpgradeInfo(context, view, upgradeInfo);
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                handlePause(context, view, upgradeInfo);
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                handleStop(context, view, upgradeInfo);
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                handleDestroy(context, view, upgradeInfo);
            }

            public void handleDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            public void handleStop(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            public void handlePause(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            public void handleStart(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            public void handleCreate(Context context, View view, UpgradeInfo upgradeInfo) {
            }


            // Builds three lines from Beta.getUpgradeInfo(), not from the upgradeInfo argument:
            // the version name, the size formatted by FileUtil.FormetFileSize, and the publish
            // time formatted by DateUtil.format. If no view has the tag, nothing changes; any
            // exception is printed and the layout text stays.
            public void showUpgradeInfo(Context context, View view, UpgradeInfo upgradeInfo) {
                try {
                    TextView msg = (TextView) view.findViewWithTag("beta_upgrade_info");
                    if (msg != null) {
                        msg.setText(new StringBuffer()
                                .append("版本" + ":" + Beta.getUpgradeInfo().versionName + "\n")
                                .append("包大小" + ":" + FileUtil.FormetFileSize(Beta.getUpgradeInfo().fileSize) + "\n")
                                .append("更新时间" + ":" + DateUtil.format(Beta.getUpgradeInfo().publishTime)).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The third argument, false, turns off Bugly's debug mode.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Posts the credentials as businessCode.userid and businessCode.password. The listener gets
     * onLogin with the parsed user, or onFail with the server's CodeBean or with a retry message
     * when parsing fails.
     */
    public void getUser(String account, String password, LoginInterface listener) {
        OkHttpUtils.post()
                .url(Api.Login())
                .addParams("businessCode.userid", account)
                .addParams("businessCode.password", password)
                .build()
                .execute(new MyCallback() {
                    @Override
                    public void onSuccess(String data) {
                        JsonUtil.RxToObject(data, UserBean.class).subscribe(userBean -> {
                            // Assigned before setPushAlias, which reads currentUser through
                            // isMainPermission to pick the alias.
                            currentUser = userBean;
                            setPushAlias(currentUser);
                            // Account and password are saved only after the reply parses.
                            ShareUtil.getInstance(MApplication.this).put_account(account);
                            ShareUtil.getInstance(MApplication.this).put_password(password);
                            // Copies shop and user fields into both ShopInfo and Constans as
                            // strings; the ids go through String.valueOf.
                            ShopInfo.shopName = currentUser.getData().getShopname();
                            ShopInfo.shopId = String.valueOf(currentUser.getData().getShopid());
                            ShopInfo.pfId = String.valueOf(currentUser.getData().getPfid());
                            Constans.WHOLESHOPNAME = currentUser.getData().getShopname();
                            Constans.WHOLESHOPID = String.valueOf(currentUser.getData().getShopid());
                            Constans.WHOLEPFID = String.valueOf(currentUser.getData().getPfid());
                            Constans.WHOLEPFNAME = currentUser.getData().getPfname();
                            Constans.WHOLEUSERID = String.valueOf(currentUser.getData().getUserid());
                            Constans.WHOLEUPHONE = String.valueOf(currentUser.getData().getUphone());
                            Constans.WHOLEID = String.valueOf(currentUser.getData().getId());
                            Constans.WHOLEFOODMARKETAC = currentUser.getData().getMarketid();
                            // Called last, so listeners find currentUser, ShopInfo and Constans
                            // already filled.
                            listener.onLogin(currentUser);
                        }, throwable -> listener.onFail(new CodeBean("请重试...")));
                    }

                    @Override
                    public void onFail(CodeBean bean) {
                        listener.onFail(bean);
                    }
                });
    }


    /**
     * Main accounts use their data id as the alias and others use their shop id. The choice reads
     * currentUser, not bean, so both must be the same user.
     */
    public static void setPushAlias(UserBean bean) {
        String alias = "";
        if (!isMainPermission()) {
            alias = String.valueOf(bean.getData().getShopid());
        } else {
            alias = bean.getData().getId();
        }
        ShareUtil.getInstance(appContext).putAlias(alias);
        Random rand = new Random();
        // A fresh code from 0 to 999999999 is stored so that case 1002 can pass the same code to
        // deleteAlias.
        int pushCode = rand.nextInt(1000000000);
        ShareUtil.getInstance(appContext).setPushCode(pushCode);
        // Posting moves the JPush call onto pushHandler; the object passed with the message is not
        // read.
        pushHandler.sendMessage(pushHandler.obtainMessage(1001, ""));
    }

    public static void clearPushAlias() {
        pushHandler.sendMessage(pushHandler.obtainMessage(1002, ""));
    }

    /**
     * Created when the class initializes; Android creates the Application on the main thread, so
     * these messages run on the main looper.
     */
    @SuppressLint("HandlerLeak")
    private static Handler pushHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            String alias_msg = "";
            // Alias and code are read before the switch, so case 1002 still gets the code stored
            // at login before ShareUtil is cleared.
            alias_msg = ShareUtil.getInstance(appContext).getAlias();
            int pushCode = ShareUtil.getInstance(appContext).getPushCode();
            switch (message.what) {
                case 1001:
                    Log.d("TAG", "Set alias in handler.");
                    // Push is resumed first because case 1002 stops it on logout.
                    JPushInterface.resumePush(MApplication.appContext);
                    JPushInterface.setAlias(MApplication.appContext, pushCode, alias_msg);
                    break;
                case 1002:
                    Log.d("TAG", "Delete alias in handler.");
                    JPushInterface.deleteAlias(MApplication.appContext, pushCode);
                    JPushInterface.stopPush(MApplication.appContext);
                    // The voice setting is read before clear() and written back, so it survives
                    // logout.
                    boolean voice = ShareUtil.getInstance(appContext).get_voice();
                    ShareUtil.getInstance(appContext).clear();
                    ShareUtil.getInstance(appContext).put_voice(voice);
                    // Drops the session cookies, so later requests start without a session.
                    cookieJar.getCookieStore().removeAll();
                    ShopInfo.sessionCleared = true;
                    break;
                default:
                    Log.i("TAG", "Unhandled msg - " + message.what);
            }
        }
    };


    /**
     * currentActivity follows each onActivityStarted and is not reset on stop or destroy, so it
     * holds the most recently started activity.
     */
    private void registerActivityTracker() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

}
