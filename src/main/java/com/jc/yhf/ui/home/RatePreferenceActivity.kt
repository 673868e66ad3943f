/*
 * Shows a merchant's reward balance and lets the merchant withdraw it, using three POST requests
 * that each send the shop id. On create, obtainHomeData loads the monthly summary into
 * mRateReachBean and BILLDATE, and refreshUI shows the total and enables the withdraw button
 * according to the remaining count. Pressing that button opens either the record screen or a
 * confirm dialog, whose button calls putForward with the stored billdate; a successful withdrawal
 * reloads the summary. A second dialog, built lazily, shows the monthly progress from
 * obtainMonthProgress, and any result returned to this activity reloads the summary.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.RateMonthProgressBean
import com.jc.yhf.bean.RateReachBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.helper.extend.extends_
import com.jc.yhf.util.DialogTool
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_rate_preference.*

class RatePreferenceActivity : BaseActivity(), View.OnClickListener {
    // Overwritten with the bean's billdate on each successful home-data load; putForward sends
    // whatever value it holds at that moment.
    private var BILLDATE = ""
    //该月获取提现到账金额及提现信息 Bean
    lateinit var mRateReachBean: RateReachBean
    //本月交易金额及奖励金额 Bean
    lateinit var mRateMonthProgressBean: RateMonthProgressBean
    // Assigned only inside mDialog's creation callback, so it must not be read until mDialog has
    // been accessed; onClick therefore calls show before filling its text views.
    lateinit var mDialogView: View
    // Assigned only when mMonthProgress is built, which is why obtainMonthProgress shows that
    // dialog before it looks up these views.
    lateinit var mMonthView: View

    //确认领取(Dialog)
    private val mDialog: AlertDialog by lazy {
        DialogTool.createDialog(
                this,
                R.layout.dialog_rate_reach_detail,
                object : DialogTool.OnDialogCallBack {
                    override fun OnCallBack(dialogView: View) {
                        mDialogView = dialogView
                        // The confirm button reuses the activity's onClick, where its id routes to
                        // putForward.
                        mDialogView.findViewById<StateButton>(R.id.btn_dialog_rate_reach).setOnClickListener(this@RatePreferenceActivity)
                    }
                })
    }
    //月度金额提现进度 (Dialog)
    internal val mMonthProgress: AlertDialog by lazy {
        DialogTool.createDialog(
                this,
                R.layout.dialog_rate_month_progress,
                object : DialogTool.OnDialogCallBack {
                    override fun OnCallBack(dialogView: View) {
                        mMonthView = dialogView
                    }
                })
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun newInstance(context: Context) {
            var intent = Intent(context, RatePreferenceActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tltle?.text = "商户鼓励金"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "提现说明"
        var rightDrawable = resources.getDrawable(R.drawable.use_ask)
        //调用该方法为drawable 设置上、下、左、右的显示区域。
        rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumHeight)
        // setCompoundDrawables draws with the bounds set just above; the icon has no display area
        // until those bounds are set.
        tv_right.setCompoundDrawables(null, null, rightDrawable, null)
        initView()
        // This is the first summary load; its success callback fills the total and the button
        // state.
        obtainHomeData()
    }

    private fun initView() {
        tltle.setOnClickListener(this)
        tv_right.setOnClickListener(this)//提现说明点击事件
        tv_right.setTextColor(resources.getColor(R.color.white))
        text_close.setOnClickListener(this)//返回点击事件
        ll_rate_btn_activation.setOnClickListener(this)//还款激活点击事件
        ll_rate_reach_record.setOnClickListener(this)//金额到账记录点击事件
        ll_rate_preference_explan.setOnClickListener(this)//优惠说明点击事件
        tv_rate_month_progress.setOnClickListener(this)//月度提现进度点击事件
        btn_write_off_submitStatus.setOnClickListener(this)//提现按钮
    }

    //提现 (请求数据)
    private fun putForward() {
        // Each callback dismisses the loading indicator. On success, the summary is reloaded so
        // the total and count reflect the withdrawal. The confirm dialog is hidden rather than
        // rebuilt, so the same lazy instance and mDialogView serve the next show.
        LoadingUtil.getInstance(this).show()
        OkHttpUtils.post()
                .url(Api.APPLYFORCASH())
                .addParams("shopid", Constans.WHOLESHOPID)
                .addParams("billdate", BILLDATE)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        LoadingUtil.getInstance(this@RatePreferenceActivity).dismiss()
                        ToastUtil.onSuccess(resopnseStr)
                        obtainHomeData()
                        mDialog.hide()
                    }

                    override fun onFail(errorMsg: String?) {
                        ToastUtil.onError(errorMsg)
                        LoadingUtil.getInstance(this@RatePreferenceActivity).dismiss()
                    }
                }))
    }

    //月度金额提现进度 (请求数据)
    private fun obtainMonthProgress() {
        // On success the JSON is parsed into a RateMonthProgressBean. The dialog is shown before
        // its views are looked up, because mMonthView exists only after the dialog is built. The
        // four fields transaction, monthamount, deposit and reachmoney go to the four text views
        // in that order. The indicator is dismissed right after subscribing.
        LoadingUtil.getInstance(this).show("信息获取中...")
        OkHttpUtils.post().url(Api.ANALYSISMONTH())
                .addParams("shopid", Constans.WHOLESHOPID)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        JsonUtil.RxToObjectNoError(resopnseStr, RateMonthProgressBean::class.java)
                                .subscribe(Consumer<RateMonthProgressBean> {
                                    mRateMonthProgressBean = it
                                    mMonthProgress.show()
                                    mMonthView.findViewById<TextView>(R.id.tv_rate_month_total).text = it.transaction//本月交易总额
                                    mMonthView.findViewById<TextView>(R.id.tv_rate_month_total_expect).text = it.monthamount//本月奖励金额
                                    mMonthView.findViewById<TextView>(R.id.tv_rate_average_total).text = it.deposit//累计提现金额
                                    mMonthView.findViewById<TextView>(R.id.tv_rate_average_total_expect).text = it.reachmoney//待到账奖励余额
                                })
                        LoadingUtil.getInstance(this@RatePreferenceActivity).dismiss()
                    }

                    override fun onFail(errorMsg: String?) {
                        LoadingUtil.getInstance(this@RatePreferenceActivity).dismiss()
                        ToastUtil.onError(errorMsg)
                    }
                }))
    }

    //首页数据 该月提现金额，可提现次数
    private fun obtainHomeData() {
        // Each success replaces mRateReachBean and BILLDATE together and then calls refreshUI.
        // This method runs from onCreate, after a successful withdrawal and from onActivityResult.
        LoadingUtil.getInstance(this).show()
        OkHttpUtils.post().url(Api.RATEINFORMATION())
                .addParams("shopid", Constans.WHOLESHOPID)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        //获取数据记录 Bean
                        mRateReachBean = JsonUtil.stringToObject(resopnseStr, RateReachBean::class.java) as RateReachBean
                        BILLDATE = mRateReachBean.billdate
                        refreshUI()
                        LoadingUtil.getInstance(this@RatePreferenceActivity).dismiss()
                    }

                    override fun onFail(errorMsg: String?) {
                        // On failure the button is enabled once home data has loaded before,
                        // whatever the last count was.
                        btn_write_off_submitStatus.isEnabled = this@RatePreferenceActivity::mRateReachBean.isInitialized
                        LoadingUtil.getInstance(this@RatePreferenceActivity).dismiss()
                        ToastUtil.onError(errorMsg)
                    }
                }))
    }

    //界面刷新
    fun refreshUI() {
        // The count alone decides the button state: 0 disables it, and any other value, negatives
        // included, enables it.
        if (null != mRateReachBean) {
            tv_rate_totalmoney.text = mRateReachBean.sumamount//提现总额度
            //可提现次数为0的时候，提现按钮为禁止状态
            btn_write_off_submitStatus.isEnabled = if (mRateReachBean.count == 0) false else true
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_rate_preference
    }

    // Routes every registered click by view id; ids that match no case are ignored.
    override fun onClick(p0: View?) {
        when (p0?.id) {
            com.jc.orangemerchant.R.id.text_close -> super.finish()
            com.jc.orangemerchant.R.id.ll_rate_preference_explan -> RateExplainActivity.newInstance(this)//优惠说明点击事件
            com.jc.orangemerchant.R.id.ll_rate_btn_activation -> CardActivationActivity.newInstance(this)//还款激活点击事件
            // Opens the record screen with an empty argument, unlike the withdraw button, which
            // passes "0" when more than one withdrawal is available.
            com.jc.orangemerchant.R.id.ll_rate_reach_record -> startActivityForResult(RateReachActivity.newInstance(this, ""), 0)//金额到账记录点击事件
            com.jc.orangemerchant.R.id.btn_dialog_rate_reach -> putForward()//Dialog确认提现
            com.jc.orangemerchant.R.id.tv_rate_month_progress -> obtainMonthProgress()//月度提现进度 (请求数据)
            com.jc.orangemerchant.R.id.btn_write_off_submitStatus -> {
                //该月的到账金额查询的Bean中拿出count与1判断(大于1跳转到账记录页，反之弹出提现Dialog)
                if ((mRateReachBean.count) > 1) startActivityForResult(RateReachActivity.newInstance(this, "0"), 0) else {
                    mDialog.show()
                    // The texts follow the latest reload, the same one whose billdate putForward sends.
                    mDialogView.findViewById<TextView>(R.id.tv_rate_reach_dialog_money).text = mRateReachBean.sumamount + "元"
                    // The billdate is split after its first four characters, so a value "ABCDEF"
                    // is shown as "ABCD-EF".
                    var tempDate = mRateReachBean.billdate
                    mDialogView.findViewById<TextView>(R.id.tv_rate_reach_dialog_time).text =
                            tempDate?.substring(0, 4) + "-" + tempDate?.substring(4, tempDate.length)
                }
            }
            com.jc.orangemerchant.R.id.tv_right -> {
                //创建Dialog
                var mess = resources.getString(R.string.rate_reach_expands)
                // Shows the withdrawal explanation text, loaded from string resources, through the
                // extension helper's dialog.
                extends_.RateDialog(this, mess)
            }
            else -> {
            }
        }
    }

    // Reloads the summary whatever the requestCode, resultCode or data are, so returning from the
    // record screen always refreshes the total and the button state.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //返回后刷新首页数据
        obtainHomeData()
    }
}
