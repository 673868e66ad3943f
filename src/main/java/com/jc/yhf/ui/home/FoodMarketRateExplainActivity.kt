/*
 * Shows the incentive policy as a web page and lets the user share a promotional link. onCreate
 * sets the title, wires the close text to finish and the use_ask image to shareExplan, then
 * initView loads the page.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.jc.core.view.ProgressWebView
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.ShareBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.util.MobUtil

/**
 * 鼓励政策说明
 */
class FoodMarketRateExplainActivity : BaseActivity() {


    override fun setLayoutId(): Int {
        return R.layout.activity_food_market_rate_explain
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "鼓励政策说明"
        findViewById<TextView>(R.id.text_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                finish()
            }
        })
        findViewById<ImageView>(R.id.use_ask).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                shareExplan()
            }
        })
        initView()
    }

    private fun initView() {
        // The page URL is Api.baseUrl plus a fixed path, with pfid and pfname from Constans added
        // as query parameters.
        findViewById<ProgressWebView>(R.id.pw_food_market).loadUrl(Api.baseUrl + "page/rateallowance/market?pfid=${Constans.WHOLEPFID}&pfname=${Constans.WHOLEPFNAME}")
    }

    private fun shareExplan() {
        // Shares a fixed title, link, description and image through MobUtil; the shared link uses
        // a different path from the page shown here.
        MobUtil.showShare(
                this, ShareBean("支付惠民，智慧菜市场", Api.baseUrl + "page/rateallowance/sharemarket",
                "用邮惠付收款送鼓励金，多收多得，次日到账，快加入我们吧！", "http://img01.cdn.example/upload/agent/ordinary/20180828/20180828_17250140.png")
        )
    }

    companion object {
        /**
         * Launched with no extras; everything the screen loads comes from Api and Constans.
         */
        @JvmStatic
        fun newInstance(context: Context) {
            val intent = Intent(context, FoodMarketRateExplainActivity::class.java)
            context.startActivity(intent)
        }
    }
}
