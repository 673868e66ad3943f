/*
 * Lets the user edit a voucher's issuing dates, validity rule and usable-time rule, then sends
 * them back to the caller as an Intent result. The companion's newInstance packs the current
 * values under the shared MAKE_TIME_SETTING_* keys, and initBundle reads the same keys to fill the
 * screen, using defaults for empty ones. Two grids of SingleCheckedBean items and two mutually
 * exclusive checkboxes drive the USETIMETYPE and VIDTYPE fields. Those fields decide which panels
 * are shown and which values the confirm handler checks and writes into the result bundle.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.SingleCheckedBean
import com.jc.yhf.ui.home.adapter.SingleCheckedAdapter
import com.jc.yhf.util.ChoiceTool
import com.jc.yhf.util.DateUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

class MakeTimeSettingActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_make_time_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.tltle).text = "时间设置"
        findViewById<TextView>(R.id.text_close).setOnClickListener { finish() }

        // The order matters: initView registers the checkbox and grid listeners before initBundle
        // sets the checkboxes. Setting a checkbox from the bundle therefore also fires its
        // listener, which shows the matching panel and sets VIDTYPE.
        initClick()
        initView()
        initBundle()
    }

    private fun initBundle() {
        val bundle = intent.extras
        val tempStartTime = bundle.getString(MAKE_TIME_SETTING_SEND_START_TIME, "")
        val tempEndTime = bundle.getString(MAKE_TIME_SETTING_SEND_END_TIME, "")
        // An empty or missing value, since getString falls back to "", gets a default instead:
        // DateUtil.GetToday for the start and DateUtil.pulsDate with 30 for the end, both in the
        // yyyy年MM月dd日 pattern that the confirm checks also parse with.
        findViewById<TextView>(R.id.tv_make_time_setting_send_start).text = if (tempStartTime.isNotEmpty()) tempStartTime else DateUtil.GetToday("yyyy年MM月dd日")
        findViewById<TextView>(R.id.tv_make_time_setting_send_end).text = if (tempEndTime.isNotEmpty()) tempEndTime else DateUtil.pulsDate("yyyy年MM月dd日", 30)

        val tempvidType = bundle.getString(MAKE_TIME_SETTING_VID_TYPE, "")
        // Only "1" and "2" check a box. Any other value checks neither, so VIDTYPE keeps its
        // initial 1 and the panel visibility stays as the layout sets it.
        if (tempvidType == "1") {
            findViewById<CheckBox>(R.id.cb_make_time_setting_fixed).isChecked = true
        } else if (tempvidType == "2") {
            findViewById<CheckBox>(R.id.cb_make_time_setting_immediately).isChecked = true
        }

        val tempFixedStartTime = bundle.getString(MAKE_TIME_SETTING_VID_FIXED_START_TIME, "")
        val tempFixedEndTime = bundle.getString(MAKE_TIME_SETTING_VID_FIXED_END_TIME, "")
        findViewById<TextView>(R.id.tv_make_time_setting_fixed_start_time).text = if (tempFixedStartTime.isNotEmpty()) tempFixedStartTime else DateUtil.GetToday("yyyy年MM月dd日")
        findViewById<TextView>(R.id.tv_make_time_setting_fixed_end_time).text = if (tempFixedEndTime.isNotEmpty()) tempFixedEndTime else DateUtil.pulsDate("yyyy年MM月dd日", 30)

        val tempImmediateDays = bundle.getString(MAKE_TIME_SETTING_VID_IMMEDIATE_DAYS, "")
        findViewById<EditText>(R.id.et_make_time_setting_immediately_days).setText(if (tempImmediateDays.isNotEmpty()) tempImmediateDays else "")

        val tempUseTimeType = bundle.getString(MAKE_TIME_SETTING_USE_TIME_TYPE, "")
        if (tempUseTimeType.isNotEmpty()) {
            // The bundle holds the item id, and ids "0" to "2" sit at positions 0 to 2, so the
            // parsed number matches what the click listener would store. A non-numeric type
            // becomes 0.
            mUseTimeAdapter.data.find { it.id == tempUseTimeType }?.isChecked = true
            mUseTimeAdapter.notifyDataSetChanged()
            USETIMETYPE = tempUseTimeType.toIntOrNull() ?: 0
            // The hours row shows for types 1 and 2, and the week row only for 2. For example, "2"
            // shows both rows, "1" shows only hours and "0" hides both.
            findViewById<LinearLayout>(R.id.ll_make_time_setting_hours).visibility = if (tempUseTimeType == "1" || tempUseTimeType == "2") View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.ll_make_time_setting_week).visibility = if (tempUseTimeType == "2") View.VISIBLE else View.GONE
        } else {
            // With no stored type, "不限" (id "0") is checked. USETIMETYPE keeps its initial 0, and
            // the panels are left as the layout has them.
            mUseTimeAdapter.data.find { it.id == "0" }?.isChecked = true
            mUseTimeAdapter.notifyDataSetChanged()
        }

        val tempUseTimeDays = bundle.getString(MAKE_TIME_SETTING_USE_TIME_WEEK_DAY, "")
        if (!TextUtils.isEmpty(tempUseTimeDays)) {
            // The week days come as a comma list of ids, such as "1,3,7", which checks Monday,
            // Wednesday and Sunday. Ids with no matching item are skipped by the null-safe find.
            val timeDaysArr = tempUseTimeDays.split(",")
            for (i in 0 until timeDaysArr.size) {
                mWeekAdapter.data.find { it.id == timeDaysArr[i] }?.isChecked = true
            }
            mWeekAdapter.notifyDataSetChanged()
        }

        val tempHoursStartTime = bundle.getString(MAKE_TIME_SETTING_START_HOURS, "")
        val tempHoursEndTime = bundle.getString(MAKE_TIME_SETTING_END_HOURS, "")
        // The hour pickers start from 10:00 and 12:00 when the bundle has no stored hours.
        findViewById<TextView>(R.id.tv_make_time_setting_use_hours_start).text = if (tempHoursStartTime.isNotEmpty()) tempHoursStartTime else "10:00"
        findViewById<TextView>(R.id.tv_make_time_setting_use_hours_end).text = if (tempHoursEndTime.isNotEmpty()) tempHoursEndTime else "12:00"
    }

    private fun initClick() {
        // Each of these views routes its click to this activity's onClick, which dispatches on the
        // view id.
        findViewById<TextView>(R.id.tv_make_time_setting_send_start).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_time_setting_send_end).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_time_setting_fixed_start_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_time_setting_fixed_end_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_time_setting_use_hours_start).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_time_setting_use_hours_end).setOnClickListener(this)
        findViewById<StateButton>(R.id.btn_make_time_setting_confirm).setOnClickListener(this)
    }

    private fun initView() {
        // The use-time grid is single-select: the listener clears every item and checks only the
        // tapped one, so exactly one type is marked after any tap.
        mUseTimeAdapter?.setOnItemClickListener { _, _, position ->
            mUseTimeAdapter.data.forEach { it.isChecked = false }
            mUseTimeAdapter.data[position].isChecked = true
            mUseTimeAdapter.notifyDataSetChanged()
            // The position is stored directly as the type, which holds because the list order
            // matches the ids "0", "1", "2".
            USETIMETYPE = position
            findViewById<LinearLayout>(R.id.ll_make_time_setting_hours).visibility = if (position == 1 || position == 2) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.ll_make_time_setting_week).visibility = if (position == 2) View.VISIBLE else View.GONE
        }

        // The week grid is multi-select. Each tap flips only the tapped day, so any number of
        // days, including none, can be checked.
        mWeekAdapter?.setOnItemClickListener { _, _, position ->
            mWeekAdapter.data[position].isChecked = !mWeekAdapter.data[position].isChecked
            mWeekAdapter.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.rv_make_time_setting_use_type)?.run {
            // Both grids use three columns, so the three use-time options fit on one row and the
            // seven week days take rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(this@MakeTimeSettingActivity, 3)
            adapter = mUseTimeAdapter
        }
        findViewById<RecyclerView>(R.id.rv_make_time_setting_week)?.run {
            layoutManager = GridLayoutManager(this@MakeTimeSettingActivity, 3)
            adapter = mWeekAdapter
        }

        // The two checkboxes keep each other opposite. Checking "fixed" unchecks "immediately",
        // whose listener hides its own panel, sets VIDTYPE to 1 and re-sets "fixed" to true, which
        // is no change, so the chain stops. The reverse works the same way with VIDTYPE ending at
        // 2.
        findViewById<CheckBox>(R.id.cb_make_time_setting_fixed).setOnCheckedChangeListener { _, isChecked ->
            findViewById<LinearLayout>(R.id.ll_make_time_setting_fixed).visibility = if (isChecked) View.VISIBLE else View.GONE
            findViewById<CheckBox>(R.id.cb_make_time_setting_immediately).isChecked = !isChecked
            VIDTYPE = if (isChecked) 1 else 2
        }

        findViewById<CheckBox>(R.id.cb_make_time_setting_immediately).setOnCheckedChangeListener { _, isChecked ->
            findViewById<CheckBox>(R.id.cb_make_time_setting_fixed).isChecked = !isChecked
            findViewById<LinearLayout>(R.id.ll_make_time_setting_immediately).visibility = if (isChecked) View.VISIBLE else View.GONE
            VIDTYPE = if (isChecked) 2 else 1
        }
    }

    /**
     * The six picker cases open a ChoiceTool dialog seeded with the view's current text and write
     * the chosen text back into that view. The confirm case validates the values and returns them.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            com.jc.orangemerchant.R.id.tv_make_time_setting_send_start -> {
                // The four date pickers pass the date pattern twice along with the same flag array
                // (first three true). The use-hours pickers below pass one "HH:mm" pattern and a
                // flag array with the fourth and fifth set instead.
                ChoiceTool.obatinCustomTimeDialog(
                    this,
                    "yyyy年MM月dd日",
                        "yyyy年MM月dd日",
                        findViewById<TextView>(R.id.tv_make_time_setting_send_start).text.toString(),
                        booleanArrayOf(true, true, true, false, false, false)
                ) { _, selectText ->
                    findViewById<TextView>(R.id.tv_make_time_setting_send_start).text = selectText
                }.show()
            }

            com.jc.orangemerchant.R.id.tv_make_time_setting_send_end -> {
                ChoiceTool.obatinCustomTimeDialog(
                        this,
                        "yyyy年MM月dd日",
                        "yyyy年MM月dd日",
                        findViewById<TextView>(R.id.tv_make_time_setting_send_end).text.toString(),
                        booleanArrayOf(true, true, true, false, false, false)
                ) { _, selectText ->
                    findViewById<TextView>(R.id.tv_make_time_setting_send_end).text = selectText
                }.show()
            }

            com.jc.orangemerchant.R.id.tv_make_time_setting_fixed_start_time -> {
                ChoiceTool.obatinCustomTimeDialog(
                        this,
                        "yyyy年MM月dd日",
                        "yyyy年MM月dd日",
                        findViewById<TextView>(R.id.tv_make_time_setting_fixed_start_time).text.toString(),
                        booleanArrayOf(true, true, true, false, false, false)
                ) { _, selectText ->
                    findViewById<TextView>(R.id.tv_make_time_setting_fixed_start_time).text = selectText
                }.show()
            }

            com.jc.orangemerchant.R.id.tv_make_time_setting_fixed_end_time -> {
                ChoiceTool.obatinCustomTimeDialog(
                        this,
                        "yyyy年MM月dd日",
                        "yyyy年MM月dd日",
                        findViewById<TextView>(R.id.tv_make_time_setting_fixed_end_time).text.toString(),
                        booleanArrayOf(true, true, true, false, false, false)
                ) { _, selectText ->
                    findViewById<TextView>(R.id.tv_make_time_setting_fixed_end_time).text = selectText
                }.show()
            }

            com.jc.orangemerchant.R.id.tv_make_time_setting_use_hours_start -> {
                // The seed text is trimmed before it is passed, so stray spaces around the shown
                // time are not handed to the dialog.
                ChoiceTool.obatinCustomTimeDialog(
                        this,
                        "HH:mm",
                        findViewById<TextView>(R.id.tv_make_time_setting_use_hours_start).text.toString().trim(),
                        booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )) { _, selectText ->
                    findViewById<TextView>(R.id.tv_make_time_setting_use_hours_start).text = selectText
                }.show()
            }

            com.jc.orangemerchant.R.id.tv_make_time_setting_use_hours_end -> {
                ChoiceTool.obatinCustomTimeDialog(
                        this,
                        "HH:mm",
                        findViewById<TextView>(R.id.tv_make_time_setting_use_hours_end).text.toString().trim(),
                        booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )) { _, selectText ->
                    findViewById<TextView>(R.id.tv_make_time_setting_use_hours_end).text = selectText
                }.show()
            }

            // The checks run in a fixed order, and the first failure shows a toast and returns,
            // leaving the screen open with nothing sent back. Only the fields of the active
            // validity type and use-time type are added to the result.
            com.jc.orangemerchant.R.id.btn_make_time_setting_confirm -> {
                val tempSendStartTime = findViewById<TextView>(R.id.tv_make_time_setting_send_start).text.toString().trimStart()
                val tempSendEndTime = findViewById<TextView>(R.id.tv_make_time_setting_send_end).text.toString().trimStart()
                // The issuing range is rejected whenever DateUtil.after returns true for (start,
                // end) in the date pattern. This check runs before either type-specific branch.
                if (DateUtil.after("yyyy年MM月dd日",tempSendStartTime, tempSendEndTime)) {
                    return ToastUtil.onError("券发放开始时间不能大于结束时间")
                }
                val bundle = Bundle()
                bundle.putString(MAKE_TIME_SETTING_SEND_START_TIME, tempSendStartTime)
                bundle.putString(MAKE_TIME_SETTING_SEND_END_TIME, tempSendEndTime)
                bundle.putString(MAKE_TIME_SETTING_VID_TYPE, VIDTYPE.toString())

                if (VIDTYPE == 1) {
                    val tempFixedStartTime = findViewById<TextView>(R.id.tv_make_time_setting_fixed_start_time).text.toString().trimEnd()
                    val tempFixedEndTime = findViewById<TextView>(R.id.tv_make_time_setting_fixed_end_time).text.toString().trimEnd()
                    // There are three checks on the fixed range: its start against its end, its
                    // start against the issuing end, and its end against the issuing end. The
                    // fixed range is compared only with the issuing end date, never with the
                    // issuing start.
                    if (DateUtil.after("yyyy年MM月dd日", tempFixedStartTime, tempFixedEndTime)) {
                        return ToastUtil.onError("券有效期开始时间不能大于结束时间")
                    }
                    if (DateUtil.after("yyyy年MM月dd日", tempFixedStartTime, tempSendEndTime)) {
                        return ToastUtil.onError("券有效期开始时间不能大于发放结束时间")
                    }
                    if (DateUtil.after("yyyy年MM月dd日", tempFixedEndTime, tempSendEndTime)) {
                        return ToastUtil.onError("券有效期结束时间不能大于发放结束时间")
                    }
                    bundle.putString(MAKE_TIME_SETTING_VID_FIXED_START_TIME, tempFixedStartTime)
                    bundle.putString(MAKE_TIME_SETTING_VID_FIXED_END_TIME, tempFixedEndTime)
                } else if (VIDTYPE == 2) {
                    val tempImmediatelyDays = findViewById<EditText>(R.id.et_make_time_setting_immediately_days).text.toString().trimEnd()
                    // An empty field fails here. After that, any value outside 1..480 fails: "abc"
                    // becomes 0 through toIntOrNull and fails, "481" fails and "30" passes. The
                    // text is stored exactly as typed, not as the parsed number.
                    if (tempImmediatelyDays.isEmpty()) {
                        return ToastUtil.onError("请输入券有效天数")
                    }
                    if ((tempImmediatelyDays.toIntOrNull() ?: 0) !in 1..480) {
                        return ToastUtil.onError("券有效天数不能超过480天")
                    }
                    bundle.putString(MAKE_TIME_SETTING_VID_IMMEDIATE_DAYS, tempImmediatelyDays)
                }

                // Hours are checked and stored for types 1 and 2. The week list is added only for
                // type 2, so type 0 returns neither.
                if (USETIMETYPE == 1 || USETIMETYPE == 2) {
                    val tempUseHoursStarTime = findViewById<TextView>(R.id.tv_make_time_setting_use_hours_start).text.toString().trim()
                    val tempUseHoursEndTime = findViewById<TextView>(R.id.tv_make_time_setting_use_hours_end).text.toString().trim()
                    if (DateUtil.after("HH:mm", tempUseHoursStarTime, tempUseHoursEndTime)) {
                        return ToastUtil.onError("使用时间段开始时间不能大于结束时间")
                    }
                    bundle.putString(MAKE_TIME_SETTING_START_HOURS, tempUseHoursStarTime)
                    bundle.putString(MAKE_TIME_SETTING_END_HOURS, tempUseHoursEndTime)
                    if (USETIMETYPE == 2) {
                        // The checked days are joined in grid order with commas and no trailing
                        // separator. For example, Monday, Wednesday and Sunday give "1,3,7", the
                        // same form initBundle splits. With no days checked, the value is an empty
                        // string.
                        val weekStr = StringBuffer()
                        val weekList = mWeekAdapter.data.filter {
                            it.isChecked
                        }
                        for (i in 0 until weekList.size) {
                            weekStr.append(weekList[i].id)
                            if (i < weekList.size - 1) weekStr.append(",")
                        }
                        bundle.putString(MAKE_TIME_SETTING_USE_TIME_WEEK_DAY, weekStr.toString())
                    }
                }

                // The use-time type is written on every successful confirm, even type 0, so the
                // caller always gets it back.
                bundle.putString(MAKE_TIME_SETTING_USE_TIME_TYPE, USETIMETYPE.toString())
                val intent = Intent()
                intent.putExtras(bundle)
                // The caller receives the filled bundle under result code 3 and must check for
                // that code to read these extras.
                setResult(3, intent)
                finish()
            }
        }
    }

    /**
     * This is written by the use-time click listener (the list position) and by initBundle (the
     * parsed id). It is read only by the confirm handler.
     */
    private var USETIMETYPE = 0 //使用时间:0,不限,1:自定义:时间段,2:自定义:周维度
    /**
     * This changes only through the two checkbox listeners, including when initBundle sets a box.
     * The confirm handler reads it to pick which validity fields to check.
     */
    private var VIDTYPE = 1  //券有效期类型1:固定时间:2:立即发放

    /**
     * The ids here are the strings stored under MAKE_TIME_SETTING_USE_TIME_TYPE and matched by
     * initBundle, and their positions must stay equal to their numeric values. The adapter is
     * created lazily on first access in initView.
     */
    private val mUseTimeAdapter by lazy {
        SingleCheckedAdapter(
            R.layout.item_single_checked,
            listOf(
                SingleCheckedBean("0", "不限", false),
                SingleCheckedBean("1", "每天", false),
                SingleCheckedBean("2", "每周", false)
            )
        )
    }

    /**
     * The ids "1" to "7" run from Monday to Sunday. They are what the confirm handler joins into
     * the week list and what initBundle matches when it restores checked days.
     */
    private val mWeekAdapter by lazy {
        SingleCheckedAdapter(
            R.layout.item_single_checked,
            listOf(
                SingleCheckedBean("1", "周一", false),
                SingleCheckedBean("2", "周二", false),
                SingleCheckedBean("3", "周三", false),
                SingleCheckedBean("4", "周四", false),
                SingleCheckedBean("5", "周五", false),
                SingleCheckedBean("6", "周六", false),
                SingleCheckedBean("7", "周日", false)
            )
        )
    }

    companion object {
        /**
         * This builds the launch Intent with all ten values as strings under the same keys
         * initBundle reads. An empty string makes initBundle use its default for that field.
         */
        fun newInstance(context: Context,
                        sendStartTime: String,
                        sendEndTime: String,
                        vidType: String,
                        vidFixedStartTime: String,
                        vidFixedEndTime: String,
                        vidImmediatelyDays: String,
                        useType: String,
                        useDays: String,
                        hoursStartTime: String,
                        hoursEndTime: String): Intent {
            val intent = Intent(context, MakeTimeSettingActivity::class.java)
            val bundle = Bundle()
            bundle.putString(MAKE_TIME_SETTING_SEND_START_TIME, sendStartTime)
            bundle.putString(MAKE_TIME_SETTING_SEND_END_TIME, sendEndTime)
            bundle.putString(MAKE_TIME_SETTING_VID_TYPE, vidType)
            bundle.putString(MAKE_TIME_SETTING_VID_FIXED_START_TIME, vidFixedStartTime)
            bundle.putString(MAKE_TIME_SETTING_VID_FIXED_END_TIME, vidFixedEndTime)
            bundle.putString(MAKE_TIME_SETTING_VID_IMMEDIATE_DAYS, vidImmediatelyDays)
            bundle.putString(MAKE_TIME_SETTING_USE_TIME_TYPE, useType)
            bundle.putString(MAKE_TIME_SETTING_USE_TIME_WEEK_DAY, useDays)
            bundle.putString(MAKE_TIME_SETTING_START_HOURS, hoursStartTime)
            bundle.putString(MAKE_TIME_SETTING_END_HOURS, hoursEndTime)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * These key strings are shared by newInstance, initBundle and the result bundle, so
         * renaming one changes both the launch and the result contract.
         */
        const val MAKE_TIME_SETTING_SEND_START_TIME = "make_time_setting_send_start_time"
        const val MAKE_TIME_SETTING_SEND_END_TIME = "make_time_setting_send_end_time"

        /**
         * Under this key the validity type is stored as "1" for fixed dates or "2" for a day
         * count. The fixed-date pair and the day count are each sent back only when their type is
         * active.
         */
        const val MAKE_TIME_SETTING_VID_TYPE = "make_time_setting_vid_type"
        const val MAKE_TIME_SETTING_VID_FIXED_START_TIME = "make_time_setting_vid_fixed_start_time"
        const val MAKE_TIME_SETTING_VID_FIXED_END_TIME = "make_time_setting_vid_fixed_end_time"
        const val MAKE_TIME_SETTING_VID_IMMEDIATE_DAYS = "make_time_setting_vid_immediate_days"

        const val MAKE_TIME_SETTING_USE_TIME_TYPE = "make_time_setting_use_time_type"//使用时间:0,不限,1:自定义:时间段,2:自定义:周维度
        /**
         * This key holds the comma-joined week-day ids, such as "1,3,7". It is present in the
         * result only when the use-time type is 2.
         */
        const val MAKE_TIME_SETTING_USE_TIME_WEEK_DAY = "make_time_setting_use_time_week_day"
        const val MAKE_TIME_SETTING_START_HOURS = "make_time_setting_start_hours"
        const val MAKE_TIME_SETTING_END_HOURS = "make_time_setting_end_hours"
    }
}
