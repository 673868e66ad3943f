/*
 * Lets a user edit a shop's business hours, meaning a start and end time of day and a set of
 * weekdays, and posts them to the server. newInstance packs the current values into an Intent as a
 * comma-separated weekday id string and a "start-end" time string. initView parses those extras
 * into the two time labels, the weekday label and the selection flags of seven adapter rows. The
 * time labels are edited through ChoiceTool pickers, and the weekdays through a dialog whose
 * confirm and close buttons rebuild the weekday label. The "完成" button checks the time order and
 * calls updateStoreTime, which sends the labels and the adapter's selection.
 */
package com.jc.yhf.ui.self

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.StoreTimeWeekBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.ui.self.adapter.StoreTimeWeekAdapter
import com.jc.yhf.util.ChoiceTool
import com.jc.yhf.util.DialogTool
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

import kotlinx.android.synthetic.main.activity_store_time.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 *@描述 营业时间
 *
 */
class StoreTimeActivity : BaseActivity() {

    /**
     * 真正的星期字符串
     */
    var mWeekTimeTitle = StringBuffer()
    /**
     * 星期的key
     */
    var mWeekTimeID = StringBuffer()
    /**
     * 当前营业的时间段
     */
    var mDayTime = ""
    /**
     * Holds the seven weekday rows; each row's isSelected flag is the selection that
     * updateStoreTime uploads.
     */
    val mWeekAdapter by lazy {
        StoreTimeWeekAdapter(arrayListOf())
    }
    /**
     * Built lazily, so its first access at setCancelable in initView inflates the layout and runs
     * this callback once.
     */
    val mWeekDialog by lazy {
        DialogTool.createDialog(
            this,
            R.layout.dialog_store_time_week,
            DialogTool.OnDialogCallBack {
                // The list is bound to the shared adapter, so toggling rows in the dialog changes
                // the same data that initView preselected.
                var rv = it.findViewById<RecyclerView>(R.id.rv_dialog_store_time_week)
                if (rv != null) {
                    rv.layoutManager = LinearLayoutManager(this)
                    rv.adapter = mWeekAdapter
                }
                // Both dialog buttons use the activity as their listener, so their clicks go
                // through onClick by view id.
                it.findViewById<StateButton>(R.id.btn_dialog_store_time_week).setOnClickListener(this)
                it.findViewById<LinearLayout>(R.id.ll_dialog_store_time_close).setOnClickListener(this)
            }
        )
    }

    companion object {

        /**
         * The defaults are only used when the caller omits an argument; the weekday string is read
         * back in initView with split(","), and the day string with split("-").
         */
        fun newInstance(
            context: Context, weekTime: String? = "", dayTime: String? = ""
        ): Intent {

            val mIntent = Intent(context, StoreTimeActivity::class.java)
            mIntent.putExtra("store_result_time_week", weekTime)
            mIntent.putExtra("store_result_time_day", dayTime)

            return mIntent
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_store_time

    /**
     * super.onCreate must run first, because BaseActivity uses setLayoutId to provide the views
     * that are used here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tltle.text = "营业时间"
        tv_right.text = "完成"
        tv_right.setTextColor(resources.getColor(R.color.white))
        tv_right.visibility = View.VISIBLE
        initView()
    }

    private fun initView() {
        tv_right.setOnClickListener(this)
        text_close.setOnClickListener(this)
        tv_store_time_day_choise_startime.setOnClickListener(this)
        tv_store_time_day_choise_endtime.setOnClickListener(this)
        tv_store_time_week_choise.setOnClickListener(this)
        // A tap flips one row's flag, then the whole list is redrawn.
        mWeekAdapter.setOnItemClickListener { adapter, view, position ->
            (mWeekAdapter.data[position] as StoreTimeWeekBean).isSelected = !(mWeekAdapter.data[position] as StoreTimeWeekBean).isSelected
            mWeekAdapter.notifyDataSetChanged()
        }
        // The rows are added in Monday-to-Sunday order with ids "1" to "7"; the later filters keep
        // this order, so labels and uploaded ids always come out sorted by weekday.
        mWeekAdapter.addData(StoreTimeWeekBean("周一", false, "1"))
        mWeekAdapter.addData(StoreTimeWeekBean("周二", false, "2"))
        mWeekAdapter.addData(StoreTimeWeekBean("周三", false, "3"))
        mWeekAdapter.addData(StoreTimeWeekBean("周四", false, "4"))
        mWeekAdapter.addData(StoreTimeWeekBean("周五", false, "5"))
        mWeekAdapter.addData(StoreTimeWeekBean("周六", false, "6"))
        mWeekAdapter.addData(StoreTimeWeekBean("周日", false, "7"))

        // Back presses and outside taps cannot dismiss the dialog, so only the confirm and close
        // handlers in onClick can do it, and both refuse to do so while no day is selected.
        mWeekDialog.setCancelable(false)

        // These are the extras that newInstance writes.
        val (tempWeek, tempDayStr) = intent.getStringExtra("store_result_time_week") to intent.getStringExtra("store_result_time_day")
        val weekArr = tempWeek.split(",")
        val tempWeekStr = StringBuffer("")

        // Exactly seven ids are shown as the full-week range; otherwise each id is mapped to its
        // day name, e.g. "1,3,5" becomes "周一、周三、周五".
        if (weekArr.size == 7) {
            tempWeekStr.append("周一至周日")
        } else {
            // An id outside "1" to "7" adds an empty name but still gets a separator.
            weekArr.forEachIndexed { index, s ->
                tempWeekStr.append(
                    when (s) {
                        "1" -> "周一"
                        "2" -> "周二"
                        "3" -> "周三"
                        "4" -> "周四"
                        "5" -> "周五"
                        "6" -> "周六"
                        "7" -> "周日"
                        else -> ""
                    }
                )
                if (index < weekArr.size - 1) {
                    tempWeekStr.append("、")
                }
            }
        }
        // Marks each adapter row whose id appears in the extra; ids that match no row are ignored.
        weekArr.forEach {
            var tempId = it
            var bean = mWeekAdapter.data.firstOrNull { tempId == (it as StoreTimeWeekBean).id }
            bean?.apply {
                (bean as StoreTimeWeekBean).isSelected = true
            }
        }
        if (weekArr.isEmpty()) {
            for ((index, it) in mWeekAdapter.data.withIndex()) {
                (it as StoreTimeWeekBean).isSelected = true
            }
        }
        mWeekAdapter.notifyDataSetChanged()
        tv_store_time_week_choise.text = tempWeekStr.toString()
        // For example, "09:00-18:00" gives start "09:00" and end "18:00".
        val tempDarArr = tempDayStr.split("-")
        tv_store_time_day_choise_startime.text = if (TextUtils.isEmpty(tempDarArr[0])) "" else tempDarArr[0]
        // the stored value may lack the "-" separator when no hours are set yet
        tv_store_time_day_choise_endtime.text = if (tempDarArr.size < 2 || TextUtils.isEmpty(tempDarArr[1])) "" else tempDarArr[1]

    }

    /**
     * Handles the title-bar buttons, both time labels, the weekday label and the two dialog
     * buttons; it is also called directly from the dialog-close branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.jc.orangemerchant.R.id.tv_right -> {
                // Both times must be set before the order is checked; if either is empty, the
                // update is sent without a check.
                var endtime = tv_store_time_day_choise_endtime.text.trim().toString()
                var starttime = tv_store_time_day_choise_startime.text.trim().toString()
                if (endtime.length > 0 && starttime.length > 0) {
                    // "HH:mm" parses both times onto the same day, so comparing the Dates compares
                    // clock times; e.g. 22:00 against 09:00 passes, while 08:00 against 09:00 is
                    // rejected. Equal times pass.
                    val sdf = SimpleDateFormat("HH:mm")
                    val startdata: Date = sdf.parse(starttime)
                    val enddata: Date = sdf.parse(endtime)
                    if (enddata.compareTo(startdata) < 0) {
                        ToastUtil.onError("结束时间不能小于开始时间")
                        return
                    }
                }
                if (starttime.length > 0 && endtime.length > 0) {
                    val sdf = SimpleDateFormat("HH:mm")
                    val startdata: Date = sdf.parse(starttime)
                    val enddata: Date = sdf.parse(endtime)
                    if (enddata.compareTo(startdata) < 0) {
                        ToastUtil.onError("开始时间不能大于结束时间")
                        return
                    }
                }
                // Only reached when no order check returned early.
                updateStoreTime()
            }
            com.jc.orangemerchant.R.id.text_close -> {
                finish()
            }
            //选择开始时间
            com.jc.orangemerchant.R.id.tv_store_time_day_choise_startime -> {
                var time = tv_store_time_day_choise_startime.text.trim().toString()
                // An empty label opens the picker at 09:00; otherwise it opens at the current
                // start time.
                val time_1 = if (time.isNullOrEmpty()) {
                    "09:00"
                } else {
                    time
                }
                // The picker's selected text replaces the label as is; nothing is checked here,
                // only later in the "完成" branch.
                ChoiceTool.obatinCustomTimeDialog(this, "HH:mm", time_1, booleanArrayOf(false, false, false, true, true, false)) { startS, selectText ->
                    tv_store_time_day_choise_startime.text = selectText
                }.show()
            }

            //选择结束时间
            com.jc.orangemerchant.R.id.tv_store_time_day_choise_endtime -> {
                var time = tv_store_time_day_choise_endtime.text.trim().toString()
                // An empty end label opens the picker at 22:00.
                val time_1 = if (time.isNullOrEmpty()) {
                    "22:00"
                } else {
                    time
                }
                ChoiceTool.obatinCustomTimeDialog(this, "HH:mm", time_1, booleanArrayOf(false, false, false, true, true, false)) { startS, selectText ->
                    tv_store_time_day_choise_endtime.text = selectText
                }.show()
            }

            //弹出选择周
            com.jc.orangemerchant.R.id.tv_store_time_week_choise -> {
                // The buffers are reset each time the dialog opens, because the confirm branch
                // only appends to them.
                mWeekTimeTitle = StringBuffer("")
                mWeekTimeID = StringBuffer("")
                mWeekDialog.show()
            }
            //弹窗确定
            com.jc.orangemerchant.R.id.btn_dialog_store_time_week -> {
                // The selection comes from the adapter flags, which keep any changes from earlier
                // openings of the dialog.
                val tempSelectedArr = mWeekAdapter.data.filter { (it as StoreTimeWeekBean).isSelected }
                if (tempSelectedArr.size == 0) {
                    ToastUtil.onError("请选择每周营业时间")
                } else {
                    // With all seven days selected, the first and last rows are Monday and Sunday,
                    // so the label reads "周一至周日", the same text initView shows.
                    if (tempSelectedArr.size == 7) {
                        mWeekTimeTitle.append((tempSelectedArr.first() as StoreTimeWeekBean).title).append("至").append((tempSelectedArr.last() as StoreTimeWeekBean).title)
                    } else {
                        tempSelectedArr.forEachIndexed { index, it ->
                            mWeekTimeTitle.append((it as StoreTimeWeekBean).title)
                            if (index < tempSelectedArr.size - 1) {
                                mWeekTimeTitle.append("、")
                            }
                        }
                    }
                    // Ids are joined with "," in adapter order, e.g. Monday, Wednesday and Friday
                    // give "1,3,5", the format updateStoreTime sends as "daytime".
                    tempSelectedArr.forEachIndexed { index, it ->
                        mWeekTimeID.append((it as StoreTimeWeekBean).id)
                        if (index < tempSelectedArr.size - 1) {
                            mWeekTimeID.append(",")
                        }
                    }
                    // Only the label is updated here; the flags are already on the adapter rows.
                    tv_store_time_week_choise.text = mWeekTimeTitle.toString()
                    mWeekDialog.dismiss()
                }
            }
            //弹窗关闭
            com.jc.orangemerchant.R.id.ll_dialog_store_time_close -> {
                // Counts selected rows so the dialog cannot close with no weekday chosen.
                var count = 0
                for (it in mWeekAdapter.data) {
                    if ((it as StoreTimeWeekBean).isSelected) {
                        count += 1
                    }
                }
                // Closing keeps the current selection and shows it in the label, as the confirm
                // button does, but still requires at least one selected day.
                if (count == 0) {
                    ToastUtil.onError("请选择每周营业时间")
                } else {
                    // Passes the confirm button's view, so the confirm branch builds the label and
                    // dismisses the dialog.
                    onClick(mWeekDialog.findViewById(R.id.btn_dialog_store_time_week))

                }
            }
        }
    }


    /**
     * Sends the shop id, the hours and the weekdays; the activity only closes if the request
     * succeeds.
     */
    private fun updateStoreTime() {
        // Both parts are joined even when empty, so a shop with no times set sends "-".
        var dayTimes = tv_store_time_day_choise_startime.text.trim().toString() + "-" + tv_store_time_day_choise_endtime.text.trim().toString()
        LoadingUtil.getInstance(this).show("数据修改中...")
        // The daytime parameter is built here from the adapter flags, e.g. "1,3,5", not from the
        // mWeekTimeID buffer.
        OkHttpUtils.post().url(Api.UPDATESHOPINFO())
            .addParams("shopid", Constans.WHOLESHOPID)
            .addParams("businesshours", dayTimes)
            .addParams("daytime", mWeekAdapter.data.filter { (it as StoreTimeWeekBean).isSelected }.joinToString(",") { (it as StoreTimeWeekBean).id })
            .build().execute(NormalCallBack(object : OnResonseListener {
                override fun onSuccess(resopnseStr: String?) {
                    LoadingUtil.getInstance(this@StoreTimeActivity).dismiss()
                    ToastUtil.onSuccess("修改成功")
                    // RESULT_OK is set before finishing so the caller can tell that the server
                    // accepted the change.
                    setResult(Activity.RESULT_OK)
                    this@StoreTimeActivity.finish()
                }

                // On failure the loading view is hidden and the screen stays open with the user's
                // edits, so the user can retry.
                override fun onFail(errorMsg: String?) {
                    LoadingUtil.getInstance(this@StoreTimeActivity).dismiss()
                    ToastUtil.onError(errorMsg)
                }
            }))
    }


}
