/*
 * Hosts a progress web view that loads one fixed remote image address over HTTPS. Its client
 * cancels any load whose certificate check fails and shows an error toast instead.
 */
package com.jc.yhf.ui.self.fragment

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jc.core.view.ProgressWebView
import com.jc.yhf.R
import com.jc.yhf.base.BaseFragment
import com.jc.yhf.util.ToastUtil

class SelfContractFragment : BaseFragment() {

    /**
     * This is nullable and assigned in initView, so if the layout lacks the id, the safe calls
     * below skip both setup and loading.
     */
    var mWebView: ProgressWebView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_self_contract
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mWebView = view.findViewById(R.id.pw_self_data_contract)
        // The client is installed before loadUrl so the SSL handling already covers the first
        // request.
        mWebView?.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                // Refuse to load pages with certificate errors
                handler?.cancel()
                ToastUtil.onError("当前访问证书存在安全隐患,加载失败")
            }
        }
        // The address is joined from several literals, so an edit to any piece changes the single
        // request made here.
        mWebView?.loadUrl("https://timgsa.baidu" +
                ".com/timg?image&quality=80&size=b9999_10000&sec=1534426215332&di" +
                "=2ff11f7dd0667d4190ad833ded9ed308&imgtype=0&src=http%3A%2F%2Fwww" +
                ".21jrr.com%2Fuploads%2Fallimg%2F170316%2F14595-1F316140Ra23.png")
    }

}
