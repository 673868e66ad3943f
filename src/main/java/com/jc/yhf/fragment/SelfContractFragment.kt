/*
 * Hosts a ProgressWebView from its layout and points it at one fixed image address once the view
 * exists; nothing else loads into it.
 */
package com.jc.yhf.fragment

import android.os.Bundle
import android.view.View

import com.jc.core.view.ProgressWebView
import com.jc.yhf.R
import com.jc.yhf.base.BaseFragment

class SelfContractFragment: BaseFragment() {
    var mWebView:ProgressWebView? = null
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The field is nullable and later calls use a safe call, so a missing view is skipped
        // rather than crashing.
        mWebView = view.findViewById(R.id.pw_self_data_contract)
        mWebView?.loadUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534426215332&di=2ff11f7dd0667d4190ad833ded9ed308&imgtype=0&src=http%3A%2F%2Fwww.21jrr.com%2Fuploads%2Fallimg%2F170316%2F14595-1F316140Ra23.png")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_self_contract
    }
}
