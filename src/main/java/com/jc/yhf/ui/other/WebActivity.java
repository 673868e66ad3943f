/*
 * Displays one URL in a ProgressWebView under a given title, with JavaScript on and back presses
 * walking the page history first. Callers start it through newInstance (or StartActivity, which
 * fixes type 0), passing url, title and type as extras that onCreate reads back. A nonzero type
 * shows the use_ask icon, whose click shares the same title and URL. On an SSL error the load is
 * cancelled and a toast is shown. onDestroy destroys the WebView before the activity.
 */
package com.jc.yhf.ui.other;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jc.core.view.ProgressWebView;
import com.jc.orangemerchant.R;
import com.jc.yhf.base.BaseActivity;
import com.jc.yhf.bean.ShareBean;
import com.jc.yhf.util.MobUtil;
import com.jc.yhf.util.ToastUtil;

/**
 * Shows one web page with its title. With a type other than 0 the use_ask icon shows and shares
 * the page.
 */
public class WebActivity extends BaseActivity {

    /**
     * Hidden when web_type is 0 and visible otherwise; its click shares the page.
     */
    @BindView(R.id.use_ask)
    ImageView useAsk;
    @BindView(com.jc.yhf.R.id.webview)
    ProgressWebView webview;
    @BindView(R.id.tltle)
    TextView tltle;
    @BindView(R.id.text_close)
    TextView textClose;

    /**
     * Read from the intent in onCreate and reused by the share click.
     */
    String mUrl;
    String mTitle;

    /**
     * Shortcut for a page with no share icon, since it passes type 0.
     */
    public static void StartActivity(Context context, String url, String title) {
        newInstance(context, url, title, 0);
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an Activity context.
     */
    public static void newInstance(Context context, String url, String title, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("web_type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return com.jc.yhf.R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("web_title");
        tltle.setText(mTitle);
        // A missing web_type extra defaults to 0 and hides the icon, e.g. type 1 shows it.
        useAsk.setVisibility(getIntent().getIntExtra("web_type", 0) == 0 ? View.GONE : View.VISIBLE);
        textClose.setOnClickListener(v -> finish());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are not loaded.
                handler.cancel();
                ToastUtil.onError("当前访问证书存在安全隐患,加载失败");
            }
        });
        // A null mUrl, from a missing extra, reaches loadUrl unchanged.
        webview.loadUrl(mUrl);
    }

    @OnClick(R.id.use_ask)
    public void onViewClicked() {
        // The share uses the same mTitle and mUrl that were loaded, with the title passed twice.
        MobUtil.showShare(this, new ShareBean(mTitle, mUrl, mTitle, ""));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history and closes the screen only when none
        // is left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down.
        webview.destroy();
        super.onDestroy();
    }
}
