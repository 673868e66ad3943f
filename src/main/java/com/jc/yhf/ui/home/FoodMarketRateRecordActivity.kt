/*
 * Shows a shop's cash-out records as a paged list, filtered by status and by a range of days, and
 * lets the user request a cash-out for one record. onCreate sets up the header, then initView
 * wires the clicks, fills the status and date labels and attaches the adapter, and then obtainData
 * posts the filters with page PAGE and appends the parsed beans. The date range is kept only as
 * "MM-dd" text in two labels, and labelDate turns each label into a full date whenever a request
 * or a picker needs it. Load-more raises PAGE, while the query button and a successful submitMoney
 * reset PAGE to 1 and clear the list before loading again.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.aop.annotation.SingleClickAnnotation
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.FoodMarketRateRecordItemBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.helper.extend.extends_
import com.jc.yhf.ui.home.adapter.FoodMarketRateRecordAdapter
import com.jc.yhf.util.ChoiceTool
import com.jc.yhf.util.DateUtil
import com.jc.yhf.util.DialogTool
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

import kotlinx.android.synthetic.main.activity_food_market_rate_record.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FoodMarketRateRecordActivity : BaseActivity() {
    /**
     * Assigned in the DialogTool callback when mDialog is built. The item click reads it right
     * after mDialog.show(), so it relies on that callback having already run.
     */
    lateinit var mDialogView: View
    /**
     * Page number sent as pageNumber. It starts at 1, load-more raises it, a failed later page
     * lowers it again, and each fresh query resets it to 1.
     */
    var PAGE = 1
    /**
     * Sent as pageSize, so each request asks for 10 records.
     */
    var TOTALPAGE = 10
    /**
     * Status code sent as tstatus: "" for the first label and "0" to "3" for the other four, set
     * only by the status dialog in onClick.
     */
    private var mStatus = ""
    /**
     * Built lazily on first use, so a single dialog and a single mDialogView serve every item.
     */
    private val mDialog: AlertDialog by lazy {
        DialogTool.createDialog(this,
                R.layout.dialog_food_market_recode_item,
                object : DialogTool.OnDialogCallBack {
                    override fun OnCallBack(it: View?) {
                        mDialogView = it!!
                    }
                })
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_food_market_rate_record
    }

    private val mRecordAdapter: FoodMarketRateRecordAdapter by lazy {
        FoodMarketRateRecordAdapter(ArrayList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tltle?.text = "提现记录"
        tv_right.visibility=View.VISIBLE
        tv_right.text="提现说明"
        // setCompoundDrawables draws nothing without bounds, so the icon is given its own minimum
        // size first.
        val drawable = resources.getDrawable(R.drawable.use_ask)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv_right.setCompoundDrawables(null,null,drawable,null)
        // initView must run before obtainData, because obtainData reads the date labels that
        // initView fills.
        initView()
        obtainData()
    }

    private fun initView() {
        tv_right.setOnClickListener(this)
        text_close.setOnClickListener(this)
        ll_food_market_record_state.setOnClickListener(this)
        ll_food_market_record_time_start.setOnClickListener(this)
        ll_food_market_record_time_end.setOnClickListener(this)
        btn_food_market_record_query.setOnClickListener(this)
        // A null or unknown extra falls to the else branch and shows the same label as "".
        tv_food_market_record_state.text = when (intent.getStringExtra("make_use_limit_receive_use_number")) {
            "" -> "全部"
            "0" -> "未提现"
            "1" -> "提现中"
            "2" -> "已提现"
            "3" -> "提现失败"
            else -> "全部"
        }
        rv_food_market_rate_record?.adapter = mRecordAdapter
        mRecordAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Each tap rewrites the message with that record's opmoney and replaces the submit
                // listener, so the button submits the recordid at the tapped position.
                R.id.btn_item_food_market_rate_record -> {
                    mDialog.show()
                    mDialogView.findViewById<TextView>(R.id.tv_food_market_descript).text =
                            "本日可提${(mRecordAdapter.data[position] as FoodMarketRateRecordItemBean).opmoney}元,请仔细确认交易后提交申请"
                    mDialogView.findViewById<StateButton>(R.id.btn_dialog_food_market_submit).setOnClickListener {
                        submitMoney((mRecordAdapter.data[position] as FoodMarketRateRecordItemBean).recordid)
                    }
                }
            }
        }
        // Fetches the next page with the current filters. onFail lowers PAGE again if this page
        // fails.
        mRecordAdapter.setOnLoadMoreListener({
            PAGE++
            obtainData()
        }, rv_food_market_rate_record)
        //设置时间
        val formatter = SimpleDateFormat("MM-dd")
        val toDayTime = DateUtil.obtainTodayTime("yyyy-MM-dd HH:mm:ss")
        // Only month and day are shown here. labelDate restores the year later.
        tv_food_market_record_time_end.text = formatter.format(DateUtil.reduceDate(toDayTime, 1))
        tv_food_market_record_time_start.text = formatter.format(DateUtil.reduceDate(toDayTime, 8))
    }

    /**
     * The label's "MM-dd" as "yyyy-MM-dd": the latest such day up to today, as the records lie in
     * the past, so a range across New Year starts in the year before.
     */
    private fun labelDate(label: TextView): String {
        // The two strings compare correctly only because both are zero-padded yyyy-MM-dd. For
        // example, on 2026-01-03 a label "12-28" gives "2026-12-28", which is later than today, so
        // the method returns "2025-12-28". A label "01-02" stays "2026-01-02".
        val day = DateUtil.GetToday("yyyy-") + label.text.toString().trim()
        return if (day > DateUtil.GetToday("yyyy-MM-dd")) "${Calendar.getInstance().get(Calendar.YEAR) - 1}" + day.substring(4) else day
    }

    private fun obtainData() {
        // The button stays disabled until one of the two callbacks runs, so a second query cannot
        // start while this one is pending.
        btn_food_market_record_query.isEnabled=false
        mRecordAdapter.setEmptyView(this, "加载中...")
        // The date range is the "MM-dd" labels as dates (labelDate). Start gets 00:00:00 and end
        // gets 23:59:59, so both days are fully included. For example, "03-05" becomes
        // "2026-03-05 00:00:00" in 2026.
        OkHttpUtils.post().url(Api.GETMENTIONRECORD())
                .addParams("selectDateStart", labelDate(tv_food_market_record_time_start) + " 00:00:00")
                .addParams("selectDateEnd", labelDate(tv_food_market_record_time_end) + " 23:59:59")
                .addParams("shopid", Constans.WHOLESHOPID)
                .addParams("tstatus", mStatus)
                .addParams("pageNumber", "" + PAGE.toString())
                .addParams("pageSize", "" + TOTALPAGE.toString())
                .build().execute(NormalCallBack(object : OnResonseListener {
                    override fun onFail(errorMsg: String?) {
                        btn_food_market_record_query.isEnabled=true
                        // Undoing the increment lets the next load-more ask for the same page
                        // again. A failure on page 1 only shows the error.
                        if (PAGE > 1) {
                            PAGE--
                            mRecordAdapter.loadMoreFail()
                        }
                        ToastUtil.onError(errorMsg)
                    }

                    override fun onSuccess(response: String) {
                        btn_food_market_record_query.isEnabled=true
                        val foodMarketRateRecordItemBean = JsonUtil.stringToList(response, FoodMarketRateRecordItemBean::class.java)
                        // An empty page 1 means no records match, so the empty view replaces the
                        // loading text. An empty later page ends load-more instead.
                        if (foodMarketRateRecordItemBean.isEmpty())
                            if (PAGE == 1)
                                mRecordAdapter.setEmptyView(this@FoodMarketRateRecordActivity, "暂无提现记录")
                            else
                                mRecordAdapter.loadMoreEnd(true)

                        else {
                            // Results are appended, so every fresh query must clear data first, as
                            // the query button and submitMoney do.
                            mRecordAdapter.addData(foodMarketRateRecordItemBean!!)
                            mRecordAdapter.loadMoreComplete()
                        }

                    }
                }))
    }

    /**
     * 提交金额
     */
    internal fun submitMoney(recordid: String) {
        // The loading indicator is dismissed in both callbacks.
        LoadingUtil.getInstance(this).show()
        OkHttpUtils.post().url(Api.APPLYCASH())
                .addParams("recordid", recordid)
                .build().execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(response: String) {
                        LoadingUtil.getInstance(this@FoodMarketRateRecordActivity).dismiss()
                        // After a successful request the list reloads from page 1, so the
                        // submitted record shows the state the server now returns.
                        mDialog.dismiss()
                        PAGE=1
                        mRecordAdapter.data.clear()
                        mRecordAdapter.notifyDataSetChanged()
                        obtainData()
                    }

                    // The dialog stays open on failure, so the user can press submit again.
                    override fun onFail(errorMsg: String?) {
                        LoadingUtil.getInstance(this@FoodMarketRateRecordActivity).dismiss()
                        ToastUtil.onError(errorMsg)
                    }
                }))
    }

    companion object {
        /**
         * Passes the status code as the extra that initView maps to a label. With the default ""
         * the first label is shown.
         */
        fun newInstance(context: Context, status: String? = "") {
            val intent = Intent(context, FoodMarketRateRecordActivity::class.java)
            intent.putExtra("make_use_limit_receive_use_number", status)
            context.startActivity(intent)
        }
    }

    @SingleClickAnnotation
    override fun onClick(view: View?) {
        when (view?.id) {
            com.jc.orangemerchant.R.id.text_close -> {
                finish()
            }
            com.jc.orangemerchant.R.id.tv_right->{
                extends_.RateDialog(this@FoodMarketRateRecordActivity,"每日17:00点前可对之前日期的交易发起鼓励金提现，工作日期间当天到账，非本时段的，下个工作日到账。提现失败后商户还可继续发起提现")
            }
            com.jc.orangemerchant.R.id.ll_food_market_record_state -> {
                val list = ArrayList<String>()
                list.add("全部")
                list.add("未提现")
                list.add("提现中")
                list.add("已提现")
                list.add("提现失败")
                // Choosing a status changes only the label and mStatus. No request is sent until
                // the query button is pressed, and an unexpected text leaves mStatus as it was.
                ChoiceTool.obatinCustomDialog(this, "", list, { _, selectText ->
                    tv_food_market_record_state.text = selectText
                    mStatus = when (selectText) {
                        "全部" -> ""
                        "未提现" -> "0"
                        "提现中" -> "1"
                        "已提现" -> "2"
                        "提现失败" -> "3"
                        else -> mStatus
                    }
                }).show()
            }
            com.jc.orangemerchant.R.id.ll_food_market_record_time_start -> {
                val calendar = Calendar.getInstance()
                // The picker opens on the day now shown in the start label, with the year inferred
                // by labelDate.
                val tempTime = labelDate(tv_food_market_record_time_start) + " 00:00:00"
                calendar.time = Date(DateUtil.obtainMillisecond("yyyy-MM-dd HH:mm:ss", tempTime))
                // The six flags follow the picker's year, month, day, hour, minute, second order,
                // so only month and day can be chosen.
                TimePickerBuilder(this, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        val simpleDateFormat = SimpleDateFormat("MM-dd")
                        // The year of the picked date is dropped, and labelDate infers it again on
                        // the next request.
                        tv_food_market_record_time_start.text = simpleDateFormat.format(date)
                    }
                })
                        .setDate(calendar)
                        .setType(booleanArrayOf(false, true, true, false, false, false))
                        .isDialog(false)
                        .build().show()
            }
            com.jc.orangemerchant.R.id.ll_food_market_record_time_end -> {
                val calendar = Calendar.getInstance()
                // The end picker opens on the end label's day, in the same way as the start
                // picker.
                val tempTime = labelDate(tv_food_market_record_time_end) + " 23:59:59"
                calendar.time = Date(DateUtil.obtainMillisecond("yyyy-MM-dd HH:mm:ss", tempTime))
                TimePickerBuilder(this, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        val simpleDateFormat = SimpleDateFormat("MM-dd")
                        tv_food_market_record_time_end.text = simpleDateFormat.format(date)
                    }
                })
                        .setDate(calendar)
                        .setType(booleanArrayOf(false, true, true, false, false, false))
                        .isDialog(false)
                        .build().show()
            }
            com.jc.orangemerchant.R.id.btn_food_market_record_query -> {
                val tempStartTime = labelDate(tv_food_market_record_time_start) + " 00:00:00"
                val tempEndTime = labelDate(tv_food_market_record_time_end) + " 23:59:59"
                // Both dates are completed before comparing, so a range such as "12-28" to "01-02"
                // across New Year compares 2025-12-28 with 2026-01-02 and is accepted. A start
                // after the end only shows an error and sends nothing.
                if (DateUtil.after(tempStartTime, tempEndTime)) {
                    ToastUtil.onError("结束时间不能大于开始时间")
                } else {
                    // A new query restarts paging and empties the list, because obtainData
                    // appends.
                    PAGE=1
                    mRecordAdapter.data.clear()
                    mRecordAdapter.notifyDataSetChanged()
                    obtainData()
                }
            }
        }
    }
}
