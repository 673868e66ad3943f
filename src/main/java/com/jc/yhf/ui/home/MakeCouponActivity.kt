/*
 * Runs a form for creating one coupon, whose kind (cash, discount, exchange or group-buy) comes
 * from a type code in the launching intent. Each settings group is edited in a child screen opened
 * for a result. onActivityResult copies the returned extras into string fields, and the next time
 * that screen opens it is given those values again. Preview and publish check the name, the
 * type-specific inputs, the grant total and the limits, then couponRelease posts every field in
 * one form request. A picked cover image is uploaded first and its returned address is sent with
 * the coupon, while explainFormat turns the same fields into editable usage text.
 */
package com.jc.yhf.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jc.core.httputils.OkHttpUtils
import com.jc.core.pictureselector.PictureSelector
import com.jc.core.pictureselector.entity.LocalMedia
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.ui.other.WebActivity
import com.jc.yhf.util.AlbumTool
import com.jc.yhf.util.GlideUtil
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.TabLayoutTool
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

import java.io.File
import java.text.SimpleDateFormat

/**
 * Keeps every coupon setting as a string, with "" meaning not yet set. The checks in onClick and
 * the label updates in onActivityResult test only for emptiness, never for number format.
 */
class MakeCouponActivity : BaseActivity() {

    /**
     * Set once in onCreate from the intent. It decides which setting panels initView shows, which
     * type-specific checks onClick runs and which parameters couponRelease fills.
     */
    var COUPONTYPE = "1"  // "1": 代金券； "2"：折扣券； "4"：兑换券； "5"：团购券；

    /**
     * The cash-coupon amount fields are written by the money-settings result and handed back to
     * MakeMoneySettingActivity.newInstance on the next open. While MONEY_SETTING_TYPE stays empty,
     * preview and publish are blocked for type "1".
     */
    private var MONEY_SETTING_TYPE = ""  // 0 固定金额， 1 随机金额
    private var MONEY_SETTING_FIXED_FACE_VALUE = ""  // 固定面额
    private var MONEY_SETTING_RANDOM_MIN_FACE_VALUE = ""  // 随机最小面额
    private var MONEY_SETTING_RANDOM_MAX_FACE_VALUE = ""  // 随机最大面额
    private var MONEY_SETTING_MIN_FACE_VALUE = ""  // 最低消费

    /**
     * Starts at "0" and reads back as "0" when the result lacks it. With "0" only the rate and the
     * maximum money are read and sent; otherwise only the random rate-and-probability string is.
     */
    private var DISCOUNT_SETTING_DISCOUNT_TYPE = "0"  // 折扣券折扣方式 0 固定， 1 随机
    private var DISCOUNT_SETTING_DISCOUNT_RATE = ""  // 折扣率
    private var DISCOUNT_SETTING_DISCOUNT_MAX_MONEY = ""  // 最高折扣金额
    private var DISCOUNT_SETTING_DISCOUNT_RANDOM_AND_PROBABILITY = ""  // 随机折扣金额及概率

    /**
     * Both values must be non-empty for the money label to read 已设置, but preview and publish do
     * not check them.
     */
    private var GROUP_SETTING_FACE_MONEY = ""  // 团购券面额
    private var GROUP_SETTING_SELL_MONEY = ""  // 团购券售价

    /**
     * The count and the period are returned together by MakeReceiveLimitActivity, and both must be
     * non-empty before preview or publish goes ahead.
     */
    private var MAKE_RECEIVE_LIMIT_NUMBER = ""   // 限制领取张数
    /**
     * Receive period code; "1" also gates the touser.expiredgets parameter in couponRelease.
     */
    private var MAKE_RECEIVE_LIMIT_TIME = ""     // 1 实效期内限制领取张数，2 每天限领，3 每周限领，4 每月限领，

    /**
     * Stored exactly as the time screen returns them. couponRelease replaces 年 and 月 with "-" and
     * removes 日 before sending.
     */
    private var TIME_SETTING_SEND_START_TIME = ""  // 发放开始时间
    private var TIME_SETTING_SEND_END_TIME = ""   // 发放结束时间
    /**
     * Starts at "1". It decides whether the fixed start and end dates or the day count are sent
     * and shown in the usage text.
     */
    private var TIME_SETTING_VID_TYPE = "1"   // 1 自定义时间，2 领取当日（立即生效）
    private var TIME_SETTING_VID_FIXED_START_TIME = ""  // 固定生效时间开始时间
    private var TIME_SETTING_VID_FIXED_END_TIME = ""   // 固定生效时间结束时间

    private var TIME_SETTING_VID_IMMEDIATE_DAYS = ""  // 有效期类型为领取当日（立即生效）, 有效期 从领取当日开始生效，持续 VID_IMMEDIATE_DAYS 天
    /**
     * The use-time type picks how the hour fields are sent: "1" sends them as touser.begintime and
     * touser.endtime, while "2" joins them as start-end in touser.wkdaytime.
     */
    private var TIME_SETTING_USE_TIME_TYPE = "" // 0 不限，1 每天，2 每周
    private var TIME_SETTING_USE_TIME_DAYS = ""  // 周几可用
    private var TIME_SETTING_START_HOURS = ""    // 开始时间
    private var TIME_SETTING_END_HOURS = ""     // 结束时间

    /**
     * Defaults to 即领即用, not shared, and store mode "0". The store id and name strings stay empty
     * until the use-limit screen returns, and an empty name shows as 不限制 in the usage text.
     */
    private var USE_LIMIT_RECEIVE_TYPE = "1" // 使用方式，"1" 即领即用，其他 领取次日可用
    private var USE_LIMIT_RECEIVE_SHARE = "0"  // 优惠形式是否共享
    private var USE_LIMIT_RECEIVE_LIMIT = "0" // 门店选择方式
    private var USE_LIMIT_RECEIVE_STORE_STR = ""  // 可用门店 id
    private var USE_LIMIT_RECEIVE_STORE_NAME_STR = ""  // 可用门店名称
    private var USE_LIMIT_RECEIVE_USE_NUMBER = "" // 单笔使用张数限制

    companion object {
        /**
         * Puts the type code under "make_coupon_type". A null couponType stores a null extra,
         * which Bundle.getString with a default reads back as "1" in onCreate.
         */
        fun newInstance(context: Context, couponType: String? = "1") {
            val intent = Intent(context, MakeCouponActivity::class.java)
            intent.putExtra("make_coupon_type", couponType)
            context.startActivity(intent)
        }

        /**
         * These codes open the four settings screens through startActivityForResult.
         * onActivityResult then matches the same values against the returned result code, so each
         * screen's result code decides which fields are updated.
         */
        const val MONEY_SETTING_REQUEST_CODE = 1
        const val RECEIVE_LIMIT_REQUEST_CODE = 2
        const val TIME_SETTING_REQUEST_CODE = 3
        const val USE_LIMIT_REQUEST_CODE = 4
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_make_coupon
    }

    /**
     * Sets the title from the type code and only then builds the form. initView must run after
     * COUPONTYPE is set because its panel choice and template image read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.text_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        // When the activity has no extras at all, the safe-call chain yields null and toString()
        // turns it into "null". That matches no type: the title reads 优惠券 and the cash-coupon
        // template image is used.
        COUPONTYPE = intent?.extras?.getString("make_coupon_type", "1").toString()
        findViewById<TextView>(R.id.tltle).text = "创建" + when (COUPONTYPE) {
            "1" -> {
                "优惠券（代金券）"
            }
            "2" -> {
                "优惠券（折扣券）"
            }
            "4" -> {
                "优惠券（兑换券）"
            }
            "5" -> {
                "团购券"
            }
            else -> {
                "优惠券"
            }
        }
        // Shows the help icon and opens MakeExplainActivity when it is tapped.
        findViewById<ImageView>(R.id.use_ask).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.use_ask)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MakeExplainActivity.newInstance(this@MakeCouponActivity)
                }

            })
        }
        initView()
    }

    /**
     * Click handlers are wired first, then the two tabs are added, then the explanation is locked.
     * Locking makes ISEDITEXPLAIN true, so every tab switch regenerates the text until the user
     * taps edit.
     */
    private fun initView() {
        initClick()
        addTabItem()
        TabLayoutTool.reflex(findViewById(R.id.tb_make_coupon))
        lockEditText(true)

        findViewById<TabLayout>(R.id.tb_make_coupon).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab 0 (基础设置) shows the settings panel; any other position shows the explanation
                // panel.
                findViewById<LinearLayout>(R.id.ll_make_coupon_explain).visibility = if (tab?.position == 0) View.GONE else View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_make_coupon_setting).visibility = if (tab?.position == 0) View.VISIBLE else View.GONE
                // Regenerates the explanation from the current settings only while editing is
                // locked, so text the user has unlocked and typed survives tab switches.
                if (ISEDITEXPLAIN) explainFormat()
            }
        })
        // Picks the preview image by type, with "1" and any unknown code sharing coupon_1. A
        // successful cover upload later replaces this image.
        findViewById<ImageView>(R.id.iv_make_coupon_temp).setImageResource(when (COUPONTYPE) {
            "5" -> {
                R.drawable.coupon_3
            }
            "4" -> {
                R.drawable.coupon_2
            }
            "2" -> {
                R.drawable.coupon_4
            }
            else -> {
                R.drawable.coupon_1
            }
        })
        // The span covers the last 10 characters, which is exactly 《平台共享优惠协议》 (8 characters plus
        // two brackets), so only the agreement title is coloured. Changing the sentence's ending
        // means changing this 10.
        val spanPlatformColor = ForegroundColorSpan(Color.parseColor("#00744A"))
        val tempSyncStr = SpannableString("同意我发布的优惠信息同步至其它平台，让消费者享受更多优惠。详情可见《平台共享优惠协议》")
        tempSyncStr.setSpan(spanPlatformColor, tempSyncStr.length - 10, tempSyncStr.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.tv_make_coupon_sync).text = tempSyncStr

        // INVISIBLE keeps the row's space, unlike GONE. Text left in the hidden field is ignored,
        // because both the validation and couponRelease check the box first.
        findViewById<CheckBox>(R.id.cb_make_coupon_num_unlimited).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<EditText>(R.id.et_make_coupon_sendNum).visibility = if (isChecked) View.INVISIBLE else View.VISIBLE
        }  // 发放总量 无限制

        // Each known type shows one settings panel, and the min-money row appears only for
        // exchange coupons. An unknown type leaves the layout's own visibility untouched.
        when (COUPONTYPE) {
            "1" -> {  // 代金券
                findViewById<LinearLayout>(R.id.ll_make_coupon_money_setting).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_make_coupon_discount_setting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_make_coupon_exchange_setting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_make_coupon_min_money).visibility = View.GONE
            }
            "2" -> { // 折扣券
                findViewById<LinearLayout>(R.id.ll_make_coupon_money_setting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_make_coupon_discount_setting).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_make_coupon_exchange_setting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_make_coupon_min_money).visibility = View.GONE
            }
            "4" -> { // 兑换券
                findViewById<LinearLayout>(R.id.ll_make_coupon_money_setting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_make_coupon_discount_setting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_make_coupon_exchange_setting).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_make_coupon_min_money).visibility = View.VISIBLE
            }
            "5" -> {  // 团购券
                findViewById<LinearLayout>(R.id.ll_make_coupon_money_setting).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_make_coupon_discount_setting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_make_coupon_exchange_setting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_make_coupon_min_money).visibility = View.GONE
            }
        }
    }

    /**
     * Every listed view sends its clicks to onClick below, which overrides a View.OnClickListener
     * member that BaseActivity exposes.
     */
    private fun initClick() {
        findViewById<TextView>(R.id.tv_make_coupon_discount_money).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_coupon_receive_limit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_coupon_money).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_coupon_time_setting).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_coupon_uselimit).setOnClickListener(this)
        findViewById<StateButton>(R.id.btn_make_coupon_preview).setOnClickListener(this)
        findViewById<StateButton>(R.id.btn_make_coupon_release).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_make_coupon_temp).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_make_coupon_upload).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_coupon_explain_preview_edit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_coupon_sync).setOnClickListener(this)
        findViewById<StateButton>(R.id.btn_coupon_explain_preview_reset).setOnClickListener(this)
    }

    /**
     * The tab order matters: position 0 must be 基础设置 for the visibility switch in initView to show
     * the right panel.
     */
    private fun addTabItem() {
        findViewById<TabLayout>(R.id.tb_make_coupon).addTab(findViewById<TabLayout>(R.id.tb_make_coupon).newTab().setText("基础设置"))
        findViewById<TabLayout>(R.id.tb_make_coupon).addTab(findViewById<TabLayout>(R.id.tb_make_coupon).newTab().setText("使用说明"))
    }

    /**
     * Each settings link passes the current field values to that screen's newInstance, so values
     * returned earlier go back in on the next open.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_make_coupon_time_setting -> {  // 设置 发放时间 及 使用时间
                startActivityForResult(
                    MakeTimeSettingActivity.newInstance(this, TIME_SETTING_SEND_START_TIME, TIME_SETTING_SEND_END_TIME, TIME_SETTING_VID_TYPE,
                        TIME_SETTING_VID_FIXED_START_TIME, TIME_SETTING_VID_FIXED_END_TIME, TIME_SETTING_VID_IMMEDIATE_DAYS, TIME_SETTING_USE_TIME_TYPE,
                        TIME_SETTING_USE_TIME_DAYS, TIME_SETTING_START_HOURS, TIME_SETTING_END_HOURS),
                    TIME_SETTING_REQUEST_CODE)
            }
            R.id.tv_make_coupon_receive_limit -> {  // 设置 领取条件
                startActivityForResult(MakeReceiveLimitActivity.newInstance(this, MAKE_RECEIVE_LIMIT_NUMBER, MAKE_RECEIVE_LIMIT_TIME),
                    RECEIVE_LIMIT_REQUEST_CODE)
            }
            R.id.tv_make_coupon_uselimit -> {  // 使用限制
                startActivityForResult(MakeCouponUseLimitActivity.newInstance(this, USE_LIMIT_RECEIVE_TYPE, USE_LIMIT_RECEIVE_SHARE, USE_LIMIT_RECEIVE_STORE_STR,
                    USE_LIMIT_RECEIVE_LIMIT), USE_LIMIT_REQUEST_CODE)
            }
            // Both links open the same screen. COUPONTYPE is passed along with all three value
            // groups, whichever type is active.
            R.id.tv_make_coupon_discount_money, R.id.tv_make_coupon_money -> { // 折扣设置, 代金券/团购券 设置面额
                startActivityForResult(
                    MakeMoneySettingActivity.newInstance(this, COUPONTYPE, MONEY_SETTING_TYPE, MONEY_SETTING_FIXED_FACE_VALUE, MONEY_SETTING_RANDOM_MIN_FACE_VALUE,
                        MONEY_SETTING_RANDOM_MAX_FACE_VALUE, MONEY_SETTING_MIN_FACE_VALUE, DISCOUNT_SETTING_DISCOUNT_TYPE, DISCOUNT_SETTING_DISCOUNT_RATE,
                        DISCOUNT_SETTING_DISCOUNT_MAX_MONEY, DISCOUNT_SETTING_DISCOUNT_RANDOM_AND_PROBABILITY, GROUP_SETTING_FACE_MONEY, GROUP_SETTING_SELL_MONEY),
                    MONEY_SETTING_REQUEST_CODE)
            }
            // Preview and publish run the same checks before sending.
            R.id.btn_make_coupon_preview, R.id.btn_make_coupon_release -> {  // 保存并预览, 提交发布
                // Checks stop at the first failure and show a toast, and nothing is sent until
                // every check passes.
                val tempCouponName = findViewById<EditText>(R.id.et_make_coupon_name).text.toString().trim()
                if (tempCouponName.isEmpty()) {
                    ToastUtil.onError("券名称不能为空")
                    return
                }
                // Only cash and exchange coupons have type-specific checks. Discount and group-buy
                // values can still be empty when the form is sent.
                when (COUPONTYPE) { // 1 代金券，2 折扣券，4 兑换券，5 团购券
                    "1" -> {
                        if (COUPONTYPE == "1" && MONEY_SETTING_TYPE.isEmpty()) {
                            ToastUtil.onError("金额未设置")
                            return
                        }
                    }
                    "2" -> {

                    }
                    "4" -> {
                        // For exchange coupons, the gift content and the minimum spend are typed
                        // directly on this screen, not returned by a child screen.
                        val tempExchangeContent = findViewById<EditText>(R.id.tv_make_coupon_exchange_content).text.toString().trim()
                        if (tempExchangeContent.isEmpty()) {
                            ToastUtil.onError("请设置券名称")
                            return
                        }
                        val tempExchangeMinMoney = findViewById<EditText>(R.id.tv_make_coupon_min_money).text.toString().trim()
                        if (tempExchangeMinMoney.isEmpty()) {
                            ToastUtil.onError("请设置单笔最低消费金额")
                            return
                        }
                    }
                    "5" -> {

                    }
                }
                val tempGrantCount = findViewById<EditText>(R.id.et_make_coupon_sendNum).text.toString().trim()   // 发放总量
                val tempUnlimited = findViewById<CheckBox>(R.id.cb_make_coupon_num_unlimited).isChecked   // 发放总量 无限量
                // An empty count passes only when unlimited is ticked; in that case couponRelease
                // sends totalnum "0".
                if (!tempUnlimited && tempGrantCount.isEmpty()) {
                    ToastUtil.onError("发放总量不能为空")
                    return
                }
                // Both values come back together from the receive-limit screen, and either one
                // being empty blocks sending.
                if (MAKE_RECEIVE_LIMIT_TIME.isEmpty() || MAKE_RECEIVE_LIMIT_NUMBER.isEmpty()) {
                    ToastUtil.onError("领取限制未设置")
                    return
                }
                // USE_LIMIT_RECEIVE_TYPE starts at "1", so this check fails only if the use-limit
                // screen returned an empty value.
                if (USE_LIMIT_RECEIVE_TYPE.isEmpty()) {
                    ToastUtil.onError("使用限制未设置")
                    return
                }

                // Preview sends "0" as coupons.cstatus, which makes the success handler open the
                // preview screen; publish sends "1".
                couponRelease(if (view?.id == R.id.btn_make_coupon_preview) "0" else "1")
            }
            // Clears the previous pick before opening the picker. The result comes back in
            // onActivityResult under SHOPAMBIENT_REQUEST_CODE, which uploads it at once.
            R.id.ll_make_coupon_upload -> { // 上传封面图片
                // 优惠券封面 只可上传一张
                mShopAmbientArr.clear()
                AlbumTool.ofImage(this, 1, SHOPAMBIENT_REQUEST_CODE, mShopAmbientArr)
            }
            // Unlocks and focuses the explanation, and from then on tab switches stop regenerating
            // it.
            R.id.iv_coupon_explain_preview_edit -> { // 编辑 说明文字
                lockEditText(false)
            }
            // Rewrites the text from the current settings, which drops any typed edits, but leaves
            // the field unlocked so it can still be edited.
            R.id.btn_coupon_explain_preview_reset -> {  // 重置
                explainFormat()
            }
            R.id.tv_make_coupon_sync -> {  // 平台共享优惠协议
                // Opens the agreement page, found under the API base URL, in the in-app web
                // screen.
                WebActivity.newInstance(this, Api.baseUrl + "/page/rateallowance/synprotocol", "平台共享优惠协议", 0)
            }
        }
    }

    /**
     * Holds the picked images. The picker result replaces it whole, and uploadFaceImage reads it.
     */
    var mShopAmbientArr = java.util.ArrayList<LocalMedia>()
    /**
     * Stays empty until an upload succeeds. couponRelease sends it as coupons.coupic either way.
     */
    var COVER_PIC = "" // 封面图片 上传返回图片地址
    /**
     * Its value differs from the 1 to 4 settings codes, and the image branch also requires
     * Activity.RESULT_OK.
     */
    var SHOPAMBIENT_REQUEST_CODE = 1001  // 上传封面 图片
    /**
     * Sends each picked image's compressed file as a multipart part named "files", keyed test0,
     * test1 and so on by list index. Indices whose file is missing are skipped, so the keys can
     * have gaps. The JSON reply is read as a list of strings, and only the first entry becomes the
     * cover; an empty list shows an error and keeps the old cover.
     */
    private fun uploadFaceImage() {
        // Returns without showing the loading dialog when nothing was picked.
        if (mShopAmbientArr.isEmpty()) return
        val tempPictureArr = HashMap<String, File?>()
        for (i in 0 until mShopAmbientArr.size) {
            val tempPictureItem = mShopAmbientArr[i]
            val file = File(tempPictureItem.compressPath)
            if (file.exists()) {
                tempPictureArr["test$i"] = file
            }
        }

        LoadingUtil.getInstance(this).show("封面上传中...")
        OkHttpUtils.post()
            .url(Api.UPLOAD())
            .files("files", tempPictureArr)
            .build()
            .execute(NormalCallBack(object : OnResonseListener {
                override fun onSuccess(resopnseStr: String?) {
                    LoadingUtil.getInstance(this@MakeCouponActivity).dismiss()
                    // MakeCouponPicListType supplies the List<String> type, so the reply is read
                    // as a list of image addresses.
                    val tempPicArr = JsonUtil.analysisJson(resopnseStr, MakeCouponPicListType().type) as ArrayList<String>

                    if (tempPicArr.isNotEmpty()) {
                        COVER_PIC = tempPicArr[0]
                        GlideUtil.loadNormal(COVER_PIC, findViewById<ImageView>(R.id.iv_make_coupon_temp))
                    } else {
                        ToastUtil.onError("图片上次失败,请重新上传")
                    }
                }

                // Dismisses the dialog and shows the message, and COVER_PIC keeps any earlier
                // value.
                override fun onFail(errorMsg: String?) {
                    LoadingUtil.getInstance(this@MakeCouponActivity).dismiss()
                    ToastUtil.onError(errorMsg)
                }

            }))
    }

    /**
     * Posts the whole form to RELEASECOUPONINFO in one request, sending "" for each type-specific
     * parameter that does not apply, so the full key set always goes out. touser.daygets always
     * carries the receive count, and touser.expiredgets repeats it only for period "1".
     * discountrate goes only with a fixed discount and discountratelist only with a random one.
     */
    fun couponRelease(type: String) { // type 1 发布，0 预览
        LoadingUtil.getInstance(this).show()
        val format = SimpleDateFormat("yyyy-MM-dd")
        println(" star   " + TIME_SETTING_SEND_START_TIME)
        println(" end   " + TIME_SETTING_SEND_END_TIME)
        // Turns the 年月日 form into dashes and pins the range to whole days. For example, Y年M月D日
        // becomes Y-M-D 00:00:00, and the end date gets 23:59:59. Both are sent only when
        // TIME_SETTING_VID_TYPE is "1".
        val tStartTime = TIME_SETTING_VID_FIXED_START_TIME.replace("年", "-").replace("月", "-").replace("日", "") + " 00:00:00"
        val tEndTime = TIME_SETTING_VID_FIXED_END_TIME.replace("年", "-").replace("月", "-").replace("日", "") + " 23:59:59"
        // A random cash coupon (type "1", money type "1") sends activetype "1", the random minimum
        // as couamount and the random maximum as maxcouamount. A fixed cash coupon sends
        // activetype "0" and the fixed value. A group-buy coupon sends its face value, its sale
        // price as couprice, and couapply "3" instead of "1". mincost uses the exchange min-money
        // field first, then the money-screen minimum, then "0".
        OkHttpUtils.post().url(Api.RELEASECOUPONINFO())
            .addParams("coupons.activetype", if (COUPONTYPE == "1" && MONEY_SETTING_TYPE == "1") "1" else "0")   //  活动类型, "1" 随机金额需要  其他 0
            .addParams("coupons.couamount", if (COUPONTYPE == "1") if (MONEY_SETTING_TYPE == "1") MONEY_SETTING_RANDOM_MIN_FACE_VALUE else MONEY_SETTING_FIXED_FACE_VALUE else if (COUPONTYPE == "5") GROUP_SETTING_FACE_MONEY else "") // 代金券，团购券 券面额
            .addParams("coupons.couapply", if (COUPONTYPE == "5") "3" else "1")  // 适用平台
            .addParams("coupons.couname", findViewById<EditText>(R.id.et_make_coupon_name).text.toString().trim())  // 券名
            .addParams("coupons.coupic", COVER_PIC)
            .addParams("coupons.couprice", if (COUPONTYPE == "5") GROUP_SETTING_SELL_MONEY else "") // 团购券出售价格
            .addParams("coupons.coutype", COUPONTYPE) // 代金券 1，折扣券 2，兑换券 4，团购券 5，
            .addParams("coupons.couuselimit", USE_LIMIT_RECEIVE_TYPE)
            .addParams("coupons.cremark", findViewById<EditText>(R.id.et_make_coupon_explain_preview).text.toString().trim())  // 使用说明 说明
            .addParams("coupons.cstatus", type)
            .addParams("coupons.discountrate", if (COUPONTYPE == "2" && DISCOUNT_SETTING_DISCOUNT_TYPE == "0") DISCOUNT_SETTING_DISCOUNT_RATE else "")    // 折扣率
            .addParams("coupons.effectdate", if (TIME_SETTING_VID_TYPE == "1") tStartTime else "")   // 有效时间 发起时间 当 有效时间类型 1
            .addParams("coupons.effectivedays", if (TIME_SETTING_VID_TYPE == "2") TIME_SETTING_VID_IMMEDIATE_DAYS else "")     // 领取 当日 时，有效天数
            .addParams("coupons.effectivetype", TIME_SETTING_VID_TYPE)  // 有效时间类型， 1 自定义时间 2 领取当天生效
            .addParams("coupons.expirydate", if (TIME_SETTING_VID_TYPE == "1") tEndTime else "")
            .addParams("coupons.giftname", if (COUPONTYPE == "4") findViewById<EditText>(R.id.tv_make_coupon_exchange_content).text.toString().trim() else "")  // 兑换券 兑换内容
            .addParams("coupons.isshare", USE_LIMIT_RECEIVE_SHARE)
            .addParams("coupons.issyn", if (findViewById<CheckBox>(R.id.cb_make_coupon_sync).isChecked) "1" else "0")
            .addParams("coupons.maxcost", if (COUPONTYPE == "2") DISCOUNT_SETTING_DISCOUNT_MAX_MONEY else "") // 折扣券 最高折扣金额
            .addParams("coupons.maxcouamount", if (COUPONTYPE == "1" && MONEY_SETTING_TYPE == "1") MONEY_SETTING_RANDOM_MAX_FACE_VALUE else "")
            .addParams("coupons.mincost", if (findViewById<EditText>(R.id.tv_make_coupon_min_money).text.toString().isNotEmpty()) findViewById<EditText>(
                R.id.tv_make_coupon_min_money).text.toString() else if (MONEY_SETTING_MIN_FACE_VALUE.isNotEmpty()) MONEY_SETTING_MIN_FACE_VALUE else "0")  //最低消费 代金券 多少 可用 ，兑换券 领取多少可用
            .addParams("coupons.sbengindate", TIME_SETTING_SEND_START_TIME.replace("年", "-").replace("月", "-").replace("日", ""))
            .addParams("coupons.senddate", TIME_SETTING_SEND_END_TIME.replace("年", "-").replace("月", "-").replace("日", ""))
            .addParams("coupons.totalnum", if (findViewById<CheckBox>(R.id.cb_make_coupon_num_unlimited).isChecked) "0" else if (findViewById<EditText>(
                    R.id.et_make_coupon_sendNum).text.toString().trim().isNotEmpty()) findViewById<EditText>(R.id.et_make_coupon_sendNum).text.toString().trim() else "")  // 发放总量  0 不限制
            .addParams("shopidString", if (USE_LIMIT_RECEIVE_STORE_STR.isNotEmpty()) USE_LIMIT_RECEIVE_STORE_STR else "")  // 可用门店
            .addParams("touser.begintime", if (TIME_SETTING_USE_TIME_TYPE == "1") TIME_SETTING_START_HOURS else "") // 开始时间
            .addParams("touser.daygets", MAKE_RECEIVE_LIMIT_NUMBER)  // 限制领取张数
            .addParams("touser.endtime", if (TIME_SETTING_USE_TIME_TYPE == "1") TIME_SETTING_END_HOURS else "") // 结束时间
            .addParams("touser.expiredgets", if (MAKE_RECEIVE_LIMIT_TIME == "1") MAKE_RECEIVE_LIMIT_NUMBER else "") // 实效期内限制领取张数
            .addParams("touser.isgetlimit", MAKE_RECEIVE_LIMIT_TIME)  // 领取限制, 1 实效期内限制领取张数，2 每天限领，3 每周限领，4 每月限领
            .addParams("touser.istimelimit", TIME_SETTING_USE_TIME_TYPE) //使用时间，0 全部时间，1 每天，2 每周
            .addParams("touser.singlelimit", if (USE_LIMIT_RECEIVE_USE_NUMBER.isNotEmpty()) USE_LIMIT_RECEIVE_USE_NUMBER else "")  // 单笔使用张数限制
            .addParams("touser.wkdaylimit", TIME_SETTING_USE_TIME_DAYS) // 使用时间 限制 每周 哪些天可用
            .addParams("touser.wkdaytime", if (TIME_SETTING_USE_TIME_TYPE == "2") TIME_SETTING_START_HOURS + "-" + TIME_SETTING_END_HOURS else "") // 使用时间 限制 每天什么时候可用
            .addParams("discountratelist", if (COUPONTYPE == "2" && DISCOUNT_SETTING_DISCOUNT_TYPE != "0") DISCOUNT_SETTING_DISCOUNT_RANDOM_AND_PROBABILITY else "")  // 随机 折扣方式 拼接字符串
            .build().execute(NormalCallBack(object : OnResonseListener {
                // A preview ("0") with a non-empty reply passes the raw reply and the value 2 to
                // CouponDetailActivty and returns, so this form stays open. Every other success
                // finishes the screen.
                override fun onSuccess(resopnseStr: String?) {
                    LoadingUtil.getInstance(this@MakeCouponActivity).dismiss()
                    println(resopnseStr)
                    if (type == "0") {
                        if (resopnseStr?.isNotEmpty()!!) {
                            CouponDetailActivty.StartActivity(this@MakeCouponActivity, resopnseStr, 2)
                            return
                        }
                    }
                    finish()
                }

                // The form stays open with all its values, so sending can be tried again.
                override fun onFail(errorMsg: String?) {
                    LoadingUtil.getInstance(this@MakeCouponActivity).dismiss()
                    ToastUtil.onError(errorMsg)
                }

            }))
    }

    /**
     * True means locked: the field is read-only and explainFormat runs on every tab selection.
     * lockEditText sets it to the same value it is given.
     */
    var ISEDITEXPLAIN = true  // 说明文字是否锁定（锁定时切换标签自动生成）
    /**
     * Locking turns off both focusable flags, so the field takes neither taps nor keys. Unlocking
     * turns them back on and requests focus so that typing can start straight away.
     */
    fun lockEditText(state: Boolean) {// state  true 不可编辑 ,
        ISEDITEXPLAIN = state
        if (state) {
            findViewById<EditText>(R.id.et_make_coupon_explain_preview).isFocusable = false
            findViewById<EditText>(R.id.et_make_coupon_explain_preview).isFocusableInTouchMode = false
        } else {
            findViewById<EditText>(R.id.et_make_coupon_explain_preview).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.et_make_coupon_explain_preview).isFocusable = true
            findViewById<EditText>(R.id.et_make_coupon_explain_preview).requestFocus()
        }
    }

    /**
     * Builds seven numbered lines of usage text from the stored fields and replaces the
     * explanation field with them. It reads only fields, so it shows whatever the child screens
     * last returned, empty values included.
     */
    fun explainFormat() {
        var tempWeekDays = StringBuffer("")  // 周 天
        // Weekday codes are split on commas and mapped 1 to 周一 through 7 to 周日. Unknown codes add
        // nothing, and the names are joined without separators, so "1,3,7" gives 周一周三周日.
        if (TIME_SETTING_USE_TIME_DAYS.isNotEmpty()) {
            var tempArr = TIME_SETTING_USE_TIME_DAYS.split(",")
            tempArr.forEach {
                tempWeekDays.append(
                    when (it) {
                        "1" -> {
                            "周一"
                        }
                        "2" -> {
                            "周二"
                        }
                        "3" -> {
                            "周三"
                        }
                        "4" -> {
                            "周四"
                        }
                        "5" -> {
                            "周五"
                        }
                        "6" -> {
                            "周六"
                        }
                        "7" -> {
                            "周日"
                        }
                        else -> {
                            ""
                        }
                    })
            }
        }
        var explainStr = StringBuilder("1、有效期：").append(if (TIME_SETTING_VID_TYPE == "1") "$TIME_SETTING_VID_FIXED_START_TIME" +
                " 至 $TIME_SETTING_VID_FIXED_END_TIME" else "自领取日之后${TIME_SETTING_VID_IMMEDIATE_DAYS}天有效；").append("；\n ")
            .append("2、领取限制：每个用户").append(when (MAKE_RECEIVE_LIMIT_TIME) { // 1 有效期内，2 每天，3 每周，4 每月
            "1" -> {
                "有效期内"
            }
            "2" -> {
                "每天"
            }
            "3" -> {
                "每周"
            }
            "4" -> {
                "每月"
            }
            else -> {
                "每天"
            }
        }).append("限领").append(MAKE_RECEIVE_LIMIT_NUMBER).append(" 次 ；\n")
            .append("3、最低消费：").append(MONEY_SETTING_MIN_FACE_VALUE).append("元；\n")
            .append("")
            .append(if (COUPONTYPE == "5") "4、使用时，请向商家出示本券；" else "4、如果发生退款，优惠券无法退还;") .append('\n')
            .append("5、使用时间段： ").append(when (TIME_SETTING_USE_TIME_TYPE) {
                "0" -> {
                    "不限"
                }
                "1" -> {
                    "每天 $TIME_SETTING_START_HOURS - $TIME_SETTING_END_HOURS"
                }
                "2" -> {
                    "每周 $tempWeekDays"
                }
                else -> {
                    "不限"
                }
            }).append("；\n").append("6、使用门店： ").append(if (USE_LIMIT_RECEIVE_STORE_NAME_STR.isEmpty()) "不限制" else USE_LIMIT_RECEIVE_STORE_NAME_STR).append("；\n")
            .append("")
            .append(if (COUPONTYPE == "5") "7、单次消费最多支持使用团购券张数： ；" else "7、使用限制： ${if (USE_LIMIT_RECEIVE_TYPE == "1") "即领即用" else "领取次日可用"};")
            .append('\n').toString()

        findViewById<EditText>(R.id.et_make_coupon_explain_preview).setText(explainStr)
    }

    /**
     * Updates one settings group from the returned extras and sets that row's label to 已设置 or back
     * to its prompt. The branch is chosen by resultCode, compared with the four *_REQUEST_CODE
     * values, and the image pick is checked separately afterwards. Missing extras read as "" or as
     * the stated default.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data?.extras
        when (resultCode) {
            MONEY_SETTING_REQUEST_CODE -> {  // 面额设置
                // The minimum spend is read for every type, before the type-specific values.
                MONEY_SETTING_MIN_FACE_VALUE = extras?.getString("make_money_setting_mini_money", "").toString()
                if (COUPONTYPE == "1") {  //代金券
                    MONEY_SETTING_TYPE = extras?.getString("make_money_setting_type", "").toString()  // 0 固定金额，1 随机金额
                    // Only the chosen mode's values are overwritten. After switching from random
                    // to fixed, the old random minimum and maximum remain stored.
                    if (MONEY_SETTING_TYPE == "0") {
                        MONEY_SETTING_FIXED_FACE_VALUE = extras?.getString("make_money_setting_fixed_money", "").toString()
                    } else {
                        MONEY_SETTING_RANDOM_MIN_FACE_VALUE = extras?.getString("make_money_setting_random_start_money", "").toString()
                        MONEY_SETTING_RANDOM_MAX_FACE_VALUE = extras?.getString("make_money_setting_random_end_money", "").toString()
                    }
                    // The label reads 已设置 when a fixed value or a random minimum is stored; for
                    // example, type "0" with a fixed value of "10" counts as set.
                    if ((MONEY_SETTING_TYPE.isNotEmpty() && MONEY_SETTING_FIXED_FACE_VALUE.isNotEmpty()) || MONEY_SETTING_RANDOM_MIN_FACE_VALUE.isNotEmpty()) {
                        findViewById<TextView>(R.id.tv_make_coupon_money).text = "已设置"
                    } else {
                        findViewById<TextView>(R.id.tv_make_coupon_money).text = "券面额及消费限制"
                    }
                } else if (COUPONTYPE == "2") { // 折扣券
                    // A missing discount type reads as "0", the fixed mode.
                    DISCOUNT_SETTING_DISCOUNT_TYPE = extras?.getString("make_money_setting_discount_type", "0").toString()
                    if (DISCOUNT_SETTING_DISCOUNT_TYPE == "0") {
                        DISCOUNT_SETTING_DISCOUNT_RATE = extras?.getString("make_money_setting_discount_rate", "").toString()
                        DISCOUNT_SETTING_DISCOUNT_MAX_MONEY = extras?.getString("make_money_setting_discount_max_money", "").toString()
                    } else {
                        DISCOUNT_SETTING_DISCOUNT_RANDOM_AND_PROBABILITY = extras?.getString("make_money_setting_random_rate_and_probability", "").toString()
                    }
                    // In fixed mode the label checks the rate; in random mode it checks the
                    // rate-and-probability string.
                    if (!TextUtils.isEmpty(if (DISCOUNT_SETTING_DISCOUNT_TYPE == "0") DISCOUNT_SETTING_DISCOUNT_RATE else DISCOUNT_SETTING_DISCOUNT_RANDOM_AND_PROBABILITY)) {
                        findViewById<TextView>(R.id.tv_make_coupon_discount_money).text = "已设置"
                    } else {
                        findViewById<TextView>(R.id.tv_make_coupon_discount_money).text = "券面额及消费限制"
                    }
                } else if (COUPONTYPE == "5") { // 团购券面额
                    GROUP_SETTING_FACE_MONEY = extras?.getString("make_money_setting_group_face_money", "").toString()
                    GROUP_SETTING_SELL_MONEY = extras?.getString("make_money_setting_group_sell_money", "").toString()
                    if (GROUP_SETTING_FACE_MONEY.isNotEmpty() && GROUP_SETTING_SELL_MONEY.isNotEmpty()) {
                        findViewById<TextView>(R.id.tv_make_coupon_money).text = "已设置"
                    } else {
                        findViewById<TextView>(R.id.tv_make_coupon_money).text = "券面额及消费限制"
                    }
                }
            }
            RECEIVE_LIMIT_REQUEST_CODE -> { // 领取限制
                MAKE_RECEIVE_LIMIT_NUMBER = extras?.getString("make_receive_limit_number", "").toString() // 张数
                MAKE_RECEIVE_LIMIT_TIME = extras?.getString("make_receive_limit_time", "").toString() // 周期
                if (MAKE_RECEIVE_LIMIT_NUMBER.isNotEmpty() && MAKE_RECEIVE_LIMIT_TIME.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_make_coupon_receive_limit).text = "已设置"
                } else {
                    findViewById<TextView>(R.id.tv_make_coupon_receive_limit).text = "设置领取条件"
                }
            }
            TIME_SETTING_REQUEST_CODE -> {  // 使用时间
                TIME_SETTING_SEND_START_TIME = extras?.getString("make_time_setting_send_start_time", "").toString()
                TIME_SETTING_SEND_END_TIME = extras?.getString("make_time_setting_send_end_time", "").toString()
                TIME_SETTING_VID_TYPE = extras?.getString("make_time_setting_vid_type", "").toString()  // 1 自定义时间 2 领取当日生效

                // The fixed dates are overwritten only for type "1" and the day count only for
                // type "2", so the other keeps its value from earlier results.
                if (TIME_SETTING_VID_TYPE == "1") {  // 固定时间
                    TIME_SETTING_VID_FIXED_START_TIME = extras?.getString("make_time_setting_vid_fixed_start_time", "").toString()
                    TIME_SETTING_VID_FIXED_END_TIME = extras?.getString("make_time_setting_vid_fixed_end_time", "").toString()
                } else if (TIME_SETTING_VID_TYPE == "2") { // 立即生效
                    TIME_SETTING_VID_IMMEDIATE_DAYS = extras?.getString("make_time_setting_vid_immediate_days", "").toString()
                }
                TIME_SETTING_USE_TIME_TYPE = extras?.getString("make_time_setting_use_time_type", "").toString()//使用时间类型：0 不限，1 每天，2 每周
                // Hours are read for both "1" and "2", and weekdays only for "2". For "0", the
                // earlier hours and weekdays are kept.
                when (TIME_SETTING_USE_TIME_TYPE) {
                    "1" -> {  // 每天
                        TIME_SETTING_START_HOURS = extras?.getString("make_time_setting_start_hours", "").toString()
                        TIME_SETTING_END_HOURS = extras?.getString("make_time_setting_end_hours", "").toString()
                    }
                    "2" -> {  // 每周
                        TIME_SETTING_START_HOURS = extras?.getString("make_time_setting_start_hours", "").toString()
                        TIME_SETTING_END_HOURS = extras?.getString("make_time_setting_end_hours", "").toString()
                        TIME_SETTING_USE_TIME_DAYS = extras?.getString("make_time_setting_use_time_week_day", "").toString()
                    }
                }
                // The label counts as set when the send start, the validity type and the use-time
                // type are present. The send end and the validity dates are not checked.
                if (TIME_SETTING_SEND_START_TIME.isNotEmpty() && TIME_SETTING_VID_TYPE.isNotEmpty() && TIME_SETTING_USE_TIME_TYPE.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_make_coupon_time_setting).text = "已设置"
                } else {
                    findViewById<TextView>(R.id.tv_make_coupon_time_setting).text = "设置发券时间及使用时间"
                }
            }
            USE_LIMIT_REQUEST_CODE -> {  // 使用限制
                // The defaults match the fields' initial values, so missing extras fall back to
                // 即领即用, not shared, and store mode "0".
                USE_LIMIT_RECEIVE_TYPE = extras?.getString("make_use_limit_receive_type", "1").toString()  // 使用方式
                USE_LIMIT_RECEIVE_SHARE = extras?.getString("make_use_limit_receive_share", "0").toString()  //是否共享
                USE_LIMIT_RECEIVE_STORE_STR = extras?.getString("make_use_limit_receive_store_str", "").toString()   // 选中门店id 多个，分割
                USE_LIMIT_RECEIVE_LIMIT = extras?.getString("make_use_limit_receive_siore_limit_type", "0").toString()  // 门店选择方式
                USE_LIMIT_RECEIVE_STORE_NAME_STR = extras?.getString("make_use_limit_receive_store_name_str", "").toString()  // 可用门店名称
                if (USE_LIMIT_RECEIVE_TYPE.isNotEmpty() && USE_LIMIT_RECEIVE_SHARE.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_make_coupon_uselimit).text = "已设置"
                } else {
                    findViewById<TextView>(R.id.tv_make_coupon_uselimit).text = "门店、共享、数量等使用设置"
                }
            }
        }
        // The image pick is checked on its own: its request code 1001 is not among the branches
        // above, and RESULT_OK (-1) matches none of them.
        if (resultCode == Activity.RESULT_OK && requestCode == SHOPAMBIENT_REQUEST_CODE) {
            val selectList = PictureSelector.obtainMultipleResult(data)

            // Replaces the list with the picker's result and uploads it straight away.
            mShopAmbientArr = selectList as java.util.ArrayList<LocalMedia>
            uploadFaceImage()
        }
    }

}
