/*
 * Shows a rate explanation web page for the shop in Constans.WHOLESHOPID, with a header share
 * button and a JavaScript bridge through which the page can close the screen. The page calls
 * contact.clickAndroid with JSON, and JCInterface reads its "type" field into mCode.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.jc.core.view.ProgressWebView
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.ShareBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.MobUtil

class RateExplainActivity : BaseActivity() {

    /**
     * Holds the last "type" value sent by the page; only "101" triggers any action.
     */
    var mCode = ""

    override fun setLayoutId(): Int {
        return R.layout.activity_rate_explain
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "费率说明"

        findViewById<TextView>(R.id.text_close).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.use_ask).setImageResource(R.drawable.ic_rate_share)
        findViewById<ImageView>(R.id.use_ask).setOnClickListener { shareExplan() }

        initView()
    }

    companion object {
        /**
         * Starts the activity from the given context and returns nothing.
         */
        fun newInstance(context: Context) {

            var intent = Intent(context, RateExplainActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun initView() {
        // The bridge is added before loadUrl, so scripts on the first loaded page can already
        // reach "contact".
        findViewById<ProgressWebView>(R.id.pw_rate_explain).addJavascriptInterface(JCInterface(), "contact")
        findViewById<ProgressWebView>(R.id.pw_rate_explain).loadUrl(Api.baseUrl+"page/rateallowance/policy?shopid="+Constans.WHOLESHOPID)
    }

    /**
     * 分享说明
     */
    fun shareExplan(){
        // The shared link points to the subsidy page for Constans.WHOLEPFID, not to the policy
        // page shown here.
        MobUtil.showShare(this, ShareBean("商户交易&存款返现",Api.baseUrl+"page/rateallowance/subsidy?pfid=" +Constans.WHOLEPFID,"为回馈新老商户对邮惠付的大力支持，活动期间，商户通过邮惠付交易及在合作银行存款达标即可获得相应金额返现，上不封顶！",
                "http://img01.example/upload/agent/ordinary/20180828/20180828_17250140.png"))
    }

    inner class JCInterface {

        /**
         * WebView calls this on its own background thread, not the UI thread.
         */
        @JavascriptInterface
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        fun clickAndroid(json: String) {
            // For example, the JSON {"type":"101"} gives "101" and closes the screen, while any
            // other value is stored but ignored.
            mCode = JsonUtil.analysisJson(json, object : TypeToken<String>() {}.type, "type")
            when (mCode) {
                "101" -> finish()
            }
        }
    }
}
