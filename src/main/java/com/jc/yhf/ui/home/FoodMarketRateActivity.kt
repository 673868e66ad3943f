/*
 * Shows a shop's incentive summary and lets the shop apply to withdraw the whole available
 * balance. onCreate sets up the title bar and click listeners, then obtainData posts the shop id.
 * On success it parses the reply into mFoodMarketRateBean, and refreshUi fills in the greeting,
 * three amounts and a scrolling list of records. The submit button opens a confirmation dialog
 * whose own button calls submitMoney, and a successful withdrawal closes the dialog and reloads
 * the page through obtainData. Each request shows a loading indicator first and dismisses it in
 * both the success and failure paths.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.FoodMarketRateBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.helper.extend.extends_
import com.jc.yhf.util.DialogTool
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton
import com.sunfusheng.marqueeview.MarqueeView

/**
 * 菜市场管理 商户鼓励金页面
 */
class FoodMarketRateActivity : BaseActivity() {

    /**
     * Assigned only in obtainData's success callback; refreshUi and the submit branch of onClick
     * read it, so neither may run before the first successful load.
     */
    lateinit var mFoodMarketRateBean: FoodMarketRateBean
    private lateinit var mDialogView: View
    /**
     * Built on first access; the content view handed to the callback is kept in mDialogView so
     * onClick can fill in its text and hook up its submit button.
     */
    private val mDialog: AlertDialog by lazy {
        DialogTool.createDialog(this, R.layout.dialog_food_market_recode_item, DialogTool.OnDialogCallBack { mDialogView = it })
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_food_market_rate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle)?.text = "商户鼓励金"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "提现说明"
        // Puts the use_ask drawable to the right of the title bar's right-hand text, which opens
        // the withdrawal notes dialog.
        val drawable = resources.getDrawable(R.drawable.use_ask)
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.tv_right).setCompoundDrawables(null, null, drawable, null)//只放右边
        initView()
        obtainData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<TextView>(R.id.text_close).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_food_market_explain).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_food_market_record).setOnClickListener(this)
        findViewById<StateButton>(R.id.btn_food_market_submit).setOnClickListener(this)
    }

    /**
     * Also called after a successful withdrawal, so the amounts shown match the server again.
     */
    fun obtainData() {
        LoadingUtil.getInstance(this).show()
        OkHttpUtils
                .post()
                .url(Api.MARKETSHOPPAGEINFO())
                .addParams("shopid", Constans.WHOLESHOPID)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onFail(errorMsg: String?) {
                        LoadingUtil.getInstance(this@FoodMarketRateActivity).dismiss()
                        ToastUtil.onError(errorMsg)
                    }

                    override fun onSuccess(response: String) {
                        // The bean is stored before refreshUi runs, because refreshUi reads its
                        // fields without checks.
                        mFoodMarketRateBean = JsonUtil.stringToObject(response, FoodMarketRateBean::class.java) as FoodMarketRateBean
                        LoadingUtil.getInstance(this@FoodMarketRateActivity).dismiss()
                        refreshUi()
                    }
                }))
    }

    /**
     * Sends only the shop id, not an amount. On failure the error toast appears and the
     * confirmation dialog stays open, so the user can retry.
     */
    private fun submitMoney() {
        LoadingUtil.getInstance(this).show()
        OkHttpUtils
                .post()
                .url(Api.APPLYALLCASH())
                .addParams("shopid", Constans.WHOLESHOPID)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onFail(errorMsg: String?) {
                        LoadingUtil.getInstance(this@FoodMarketRateActivity).dismiss()
                        ToastUtil.onError(errorMsg)
                    }

                    override fun onSuccess(response: String) {
                        mDialog.dismiss()
                        LoadingUtil.getInstance(this@FoodMarketRateActivity).dismiss()
                        // Reloads so the amounts and record list reflect the new application.
                        obtainData()
                    }
                }))
    }

    private fun refreshUi() {
        //认证状态文字标红
        val builder = StringBuilder()
        builder.append("").append(mFoodMarketRateBean.marketname)
                .append(" 菜市场 ")
                .append(mFoodMarketRateBean.shopname)
                .append(" 商户您好！")
                .append(if (mFoodMarketRateBean.marketauthen == "0") "(未认证)" else "(已认证)")
        var spannableString: SpannableString = SpannableString(builder.toString())
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#DB0000"))
        // Both status suffixes are five characters, so length - 5 is where the parenthesised
        // status starts. For a 30-character greeting the span covers indices 25 to 30, so only the
        // suffix turns red. A string of five characters or fewer would get an empty span.
        if (spannableString.contains("未认证") || spannableString.contains("已认证")) {
            spannableString.setSpan(foregroundColorSpan, if (spannableString.length > 5) spannableString.length - 5 else spannableString.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        findViewById<TextView>(R.id.tv_food_market_name).text = spannableString

        findViewById<TextView>(R.id.tv_food_market_submit_money).text = mFoodMarketRateBean.nomentionamount
        findViewById<TextView>(R.id.tv_food_market_submit_count_money).text = mFoodMarketRateBean.mentionamount
        findViewById<TextView>(R.id.tv_food_market_submit_ing).text = mFoodMarketRateBean.inmentionamount
        if (mFoodMarketRateBean.nomentionamount.toDouble() == 0.00) {
            findViewById<StateButton>(R.id.btn_food_market_submit).isEnabled = false
        }
        // An empty record list shows the empty-state text in place of the marquee.
        if (mFoodMarketRateBean.resultlist.isEmpty()) {
            //无流水纪录
            findViewById<TextView>(R.id.tv_food_market_submit_empty).visibility = View.VISIBLE
            findViewById<MarqueeView>(R.id.mv_food_market_rate).visibility = View.GONE
        } else {
            val mTitle: MutableList<String> = mutableListOf()
            mFoodMarketRateBean.resultlist.forEach {
                // One line per record; for example, allamount "100" and opmoney "0.6" give
                // "…交易100元，可提鼓励金0.6元", preceded by dealtime.
                mTitle.add(it.dealtime + "交易" + it.allamount + "元，可提鼓励金" + it.opmoney + "元")
            }
            // Any item opens the full record list; the position and text are not used.
            findViewById<MarqueeView>(R.id.mv_food_market_rate).setOnItemClickListener(MarqueeView.OnItemClickListener { position, textView ->
                FoodMarketRateRecordActivity.newInstance(this@FoodMarketRateActivity)
            })
            findViewById<TextView>(R.id.tv_food_market_submit_empty).visibility = View.GONE
            findViewById<MarqueeView>(R.id.mv_food_market_rate).visibility = View.VISIBLE
            findViewById<MarqueeView>(R.id.mv_food_market_rate).startWithList(mTitle)
        }

    }

    /**
     * Dispatches on the view id. initView registers the close text, tv_right, the two rows and the
     * main button, while the dialog's button is registered in the submit branch.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            com.jc.orangemerchant.R.id.text_close -> {
                finish()
            }
            com.jc.orangemerchant.R.id.tv_right -> {
                extends_.RateDialog(this, "每日17:00点前可对之前日期的交易发起鼓励金提现，工作日期间当天到账，非本时段的，下个工作日到账。提现失败后商户还可继续发起提现")
            }
            com.jc.orangemerchant.R.id.ll_food_market_explain -> {
                FoodMarketRateExplainActivity.newInstance(this)
            }
            com.jc.orangemerchant.R.id.ll_food_market_record -> {
                FoodMarketRateRecordActivity.newInstance(this)
            }
            com.jc.orangemerchant.R.id.btn_food_market_submit -> {
                // Ignores taps until the first load succeeds, since both the dialog text and the
                // amount come from the bean.
                if (!::mFoodMarketRateBean.isInitialized) return
                // mDialog is touched before mDialogView because the view is only supplied through
                // the dialog's creation callback.
                mDialog.show()
                mDialogView.findViewById<TextView>(R.id.tv_food_market_descript).text = "本次累计申请提现" + mFoodMarketRateBean.nomentionamount + "元,请仔细核对后提交申请"
                // Registered again on every open; the tap is handled by the last branch of this
                // when, which starts the withdrawal.
                mDialogView.findViewById<StateButton>(R.id.btn_dialog_food_market_submit).setOnClickListener(this)
            }
            com.jc.orangemerchant.R.id.btn_dialog_food_market_submit -> submitMoney()
        }
    }

    override fun onStart() {
        super.onStart()
        // The marquee flips only while the activity is visible, from onStart until onStop.
        findViewById<MarqueeView>(R.id.mv_food_market_rate).startFlipping()
    }

    override fun onStop() {
        super.onStop()
        findViewById<MarqueeView>(R.id.mv_food_market_rate).stopFlipping()
    }

    companion object {
        /**
         * Starts the screen with no extras; the data it loads is keyed by Constans.WHOLESHOPID.
         */
        @JvmStatic
        fun newInstance(context: Context) {
            val intent = Intent(context, FoodMarketRateActivity::class.java)
            context.startActivity(intent)
        }
    }

}
