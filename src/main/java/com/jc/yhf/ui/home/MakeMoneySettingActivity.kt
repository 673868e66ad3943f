/*
 * Lets the user set the amounts for a coupon being made and sends them back to the screen that
 * opened it. newInstance packs the current values into Intent extras. onCreate reads them in
 * initBundle, which picks the visible sections by coupon type ("1", "2" or "5") and by the
 * fixed/random choice. initView then wires the listeners and seeds the random discount list. The
 * two choice dialogs in onClick switch FACE_VALUE_TYPE or DISCOUNT_VALUE_TYPE and their layouts,
 * and the confirm button checks the fields for the current coupon type and returns a Bundle under
 * the same keys newInstance writes.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.MakeCouponRandomBean
import com.jc.yhf.helper.other.EditTextJudgeNumberWatcher
import com.jc.yhf.ui.home.adapter.MakeCouponRandomAdapter
import com.jc.yhf.util.ChoiceTool
import com.jc.yhf.util.ToastUtil
import kotlinx.android.synthetic.main.activity_money_setting.*

/**
 *
 * 金额设置
 */
class MakeMoneySettingActivity : BaseActivity() {

    // The companion's builder is the intended way to start this screen, because initBundle reads
    // exactly the extra keys written here.
    companion object {
        //优惠券类型 1代金券 2优惠券 5团购券
        fun newInstance(
            context: Context,
            couponType: String,
            type: String,
            fixedvalue: String,
            randomMinValue: String,
            randomMaxValue: String,
            minValue: String,
            discountType: String? = "0",
            discountRate: String? = "",
            discountMaxMoney: String? = "",
            discountRandomAndProbability: String? = "",
            groupFaceMoney: String? = "",
            groupSellMoney: String?
        ): Intent {
            // Every key is written even when its value is empty or null, so initBundle always
            // finds a mapping. Callers must pass groupSellMoney, since it is the only nullable
            // parameter without a default.
            val mIntent = Intent(context, MakeMoneySettingActivity::class.java)
            val mBundle = Bundle()
            mBundle.putString("make_coupon_type", couponType)
            mBundle.putString("make_money_setting_type", type)
            mBundle.putString("make_money_setting_fixed_money", fixedvalue)
            mBundle.putString("make_money_setting_random_start_money", randomMinValue)
            mBundle.putString("make_money_setting_random_end_money", randomMaxValue)
            mBundle.putString("make_money_setting_mini_money", minValue)
            mBundle.putString("make_money_setting_discount_type", discountType)
            mBundle.putString("make_money_setting_discount_rate", discountRate)
            mBundle.putString("make_money_setting_discount_max_money", discountMaxMoney)
            mBundle.putString(
                "make_money_setting_random_rate_and_probability",
                discountRandomAndProbability
            )
            mBundle.putString("make_money_setting_group_face_money", groupFaceMoney)
            mBundle.putString("make_money_setting_group_sell_money", groupSellMoney)
            mIntent.putExtras(mBundle)
            return mIntent
        }
    }

    //券面额类型： 0固定金额 1随机金额
    var FACE_VALUE_TYPE: String = "0"
    // "0" means a single fixed discount rate. Any other value is treated as the random rate list,
    // both in initBundle and on confirm.
    var DISCOUNT_VALUE_TYPE: String = "0"
    // Set once in initBundle. The branches on "1", "2" and "5" in both initBundle and the confirm
    // handler hang on it.
    var COUPONTYPE: String = ""

    // Raw pair string from the extras, only filled for coupon type "2" with random discount.
    // initView seeds a blank row only while it is still empty.
    var DISCOUNT_RANDOM_AND_PROBABILITY = ""

    // Backing list handed to the adapter. initBundle appends the parsed pairs to it before the
    // adapter is attached.
    var mRandomArr: ArrayList<MakeCouponRandomBean> = arrayListOf()

    override fun setLayoutId(): Int {
        return R.layout.activity_money_setting
    }

    // Created on first access, which is either the notifyDataSetChanged call in initBundle or the
    // adapter assignment in initView.
    private val mRandomAdapter: MakeCouponRandomAdapter by lazy {
        MakeCouponRandomAdapter(R.layout.item_make_coupon_random_discount, mRandomArr)
    }

    // initBundle must run before initView, because the row seeding near the end of initView checks
    // the pair string that initBundle fills.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For coupon type "2" this title is replaced in initBundle.
        tltle.text = "金额设置"
        initBundle()
        initView()
    }

    private fun initBundle() {
        val mBundle = intent?.extras
        // When the Intent has no extras, the ?. call yields null and toString() turns it into the
        // text "null", which matches none of the coupon type branches below.
        COUPONTYPE = mBundle?.getString("make_coupon_type", "1").toString()
        // getString falls back to "0" only when the key is missing or null. newInstance always
        // writes the key, so an empty string passes through here, and the check below maps it to
        // "0".
        FACE_VALUE_TYPE = mBundle?.getString("make_money_setting_type", "0").toString()
        et_money_setting_min_money.setText(
            mBundle?.getString("make_money_setting_mini_money", "").toString()
        )
        if (FACE_VALUE_TYPE.isEmpty()) {
            FACE_VALUE_TYPE = "0"
        }

        if (COUPONTYPE == "1") {
            //代金券
            ll_money_setting_facevalue.visibility = View.VISIBLE  //最低消费金额
            ll_money_setting_discount_type.visibility = View.GONE
            if (FACE_VALUE_TYPE == "0") {
                //固定金额
                tv_money_setting_face_value_type.text = "固定金额"
                ll_money_setting_radom.visibility = View.GONE
                ll_money_setting_fixed.visibility = View.VISIBLE
                et_money_setting_fixed_facavalue.setText(mBundle?.getString("make_money_setting_fixed_money", "").toString())
            } else if (FACE_VALUE_TYPE == "1") {
                //随机
                tv_money_setting_face_value_type.text = "随机金额"
                ll_money_setting_fixed.visibility = View.GONE
                ll_money_setting_radom.visibility = View.VISIBLE
                ll_money_setting_discount_type.visibility = View.VISIBLE

                et_money_setting_random_min_facavalue.setText(mBundle?.getString("make_money_setting_random_start_money", "").toString())
                et_money_setting_random_max_facavalue.setText(mBundle?.getString("make_money_setting_random_end_money", "").toString())
            }
        } else if(COUPONTYPE == "2") {
            tltle.text = "优惠设置"
            //优惠券
            DISCOUNT_VALUE_TYPE = mBundle?.getString("make_money_setting_discount_type", "0").toString() //随机折扣和固定折扣
            // Only "0" selects the fixed rate fields. Any other stored discount type shows the
            // random list instead.
            if (DISCOUNT_VALUE_TYPE == "0") {
                ll_money_setting_facevalue.visibility = View.GONE
                ll_money_setting_radom.visibility = View.GONE
                rv_money_setting_random_discount.visibility = View.GONE
                ll_money_setting_discount_rete.visibility = View.VISIBLE
                ll_money_setting_discount_type.visibility = View.VISIBLE

                // With no default given, a null extra becomes the text "null" here because
                // toString() is applied to the nullable result.
                var tempRate = mBundle?.getString("make_money_setting_discount_rate").toString()
                et_money_setting_discount_price.setText(tempRate)
                var tempMoney =
                    mBundle?.getString("make_money_setting_discount_max_money").toString()
                et_money_setting_discount_money.setText(tempMoney)
            } else {
                //随机折扣
                ll_money_setting_facevalue.visibility = View.GONE
                ll_money_setting_radom.visibility = View.GONE
                ll_money_setting_discount_rete.visibility = View.GONE
                rv_money_setting_random_discount.visibility = View.VISIBLE
                ll_money_setting_discount_type.visibility = View.VISIBLE


                DISCOUNT_RANDOM_AND_PROBABILITY =
                    mBundle?.getString("make_money_setting_random_rate_and_probability", "")
                        .toString()
                // Each comma-separated entry becomes one row. For example, "8-30,9-70" adds the
                // rows (8, 30) and (9, 70).
                if (DISCOUNT_RANDOM_AND_PROBABILITY.isNotEmpty() && DISCOUNT_RANDOM_AND_PROBABILITY.length > 0) {
                    // 格式：折扣率-中奖率,折扣率-中奖率
                    val tempRandomAndProbability = DISCOUNT_RANDOM_AND_PROBABILITY.split(",")
                    tempRandomAndProbability.forEach { it ->
                        val itemArr = it.split("-")
                        mRandomArr.add(
                            MakeCouponRandomBean(
                                itemArr[0],
                                itemArr[1]
                            )
                        )
                    }
                    // Touching the adapter here creates it with mRandomArr already filled, so the
                    // list shows the parsed rows once initView attaches it.
                    mRandomAdapter.notifyDataSetChanged()
                }
            }
        } else if (COUPONTYPE == "5") {
            //团购券
            val GROUPFACEMONEY = mBundle?.getString("make_money_setting_group_face_money")
            val groupSellMoney = mBundle?.getString("make_money_setting_group_sell_money")
            et_money_setting_group_money.setText(GROUPFACEMONEY)
            et_money_setting_sell_money.setText(groupSellMoney)

            ll_money_setting_group_money.visibility = View.VISIBLE
            ll_money_setting_sell_money.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        text_close?.setOnClickListener {
            finish()
        }
        // Passing this works because the activity overrides onClick below, which dispatches on the
        // view id.
        tv_money_setting_face_value_type.setOnClickListener(this)
        btn_money_setting_confirm.setOnClickListener(this)

        tv_money_setting_discount_type.setOnClickListener(this)

        et_money_setting_random_min_facavalue.addTextChangedListener(
            EditTextJudgeNumberWatcher(
                et_money_setting_random_min_facavalue,
                4
            )
        )
        val tempMinMoneyTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        et_money_setting_random_max_facavalue.addTextChangedListener(tempMinMoneyTextWatcher)
        et_money_setting_fixed_facavalue.addTextChangedListener(tempMinMoneyTextWatcher)
        et_money_setting_min_money.addTextChangedListener(
            EditTextJudgeNumberWatcher(
                et_money_setting_min_money,
                3
            )
        )
        // Guarantees the list starts with at least one row, so row 0 carries the plus icon that
        // adds further rows.
        if (DISCOUNT_RANDOM_AND_PROBABILITY.isEmpty()) {
            mRandomArr.add(MakeCouponRandomBean())
        }

        // Attached only here, after initBundle has filled or left empty the backing list.
        rv_money_setting_random_discount.adapter = mRandomAdapter
        mRandomAdapter.apply {
            // Both branches match the same view id and differ only by position, so the first row
            // grows the list and no other row can add one.
            setOnItemChildClickListener { adapter, view, position ->
                // Row 0 carries the plus icon and adds a row; every other row carries the reduce
                // icon and removes itself.
                when {
                    view.id == R.id.iv_item_make_coupon_random_puls && position == 0 -> {
                        val addItem = MakeCouponRandomBean()
                        mRandomAdapter.addData(addItem)
                    }

                    view.id == R.id.iv_item_make_coupon_random_puls -> {
                        mRandomAdapter.remove(position)

                    }
                }
            }
        }
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_money_setting_face_value_type -> {

                // The callback's position follows the option order, so 0 is fixed and 1 is random.
                // Storing it as text keeps the codes initBundle uses.
                ChoiceTool.obatinCustomDialog(
                    this,
                    "券面额",
                    listOf("固定金额", "随机金额")
                ) { postnion, name ->
                    tv_money_setting_face_value_type.text = name
                    if (postnion == 0) {
                        ll_money_setting_radom.visibility = View.GONE
                        ll_money_setting_fixed.visibility = View.VISIBLE
                    } else {
                        ll_money_setting_fixed.visibility = View.GONE
                        ll_money_setting_radom.visibility = View.VISIBLE
                    }
                    FACE_VALUE_TYPE = postnion.toString()
                }.show()
            }

            R.id.btn_money_setting_confirm -> {
                val temp_min_face_value = et_money_setting_min_money.text.toString().trim()
                if (temp_min_face_value.isEmpty()) {
                    ToastUtil.onError("请输入最低消费金额")
                    return
                }
                if (temp_min_face_value.toDouble() <= 0) {
                    ToastUtil.onError("最低消费金额不能为0元")
                    return
                }
                // The upper limit is exclusive: 9999.98 passes and 9999.99 is rejected.
                if (temp_min_face_value.toDouble() >= 9999.99) {
                    ToastUtil.onError("最低消费金额需小于9999.99")
                    return
                }
                // The result uses the same keys that newInstance writes and initBundle reads, so
                // the caller can hand them straight back when the screen is reopened.
                val mBundle = Bundle()
                // Written for every coupon type, not only for vouchers.
                mBundle.putString("make_money_setting_type", FACE_VALUE_TYPE)

                if (COUPONTYPE == "1") {
                    //代金券

                    if (FACE_VALUE_TYPE == "0") {
                        val temp_fixed_face_value =
                            et_money_setting_fixed_facavalue.text.toString().trim()
                        if (temp_fixed_face_value.isEmpty()) {
                            ToastUtil.onError("请输入券面额")
                            return
                        }
                        // Minimum spend must be strictly above the fixed face value. With a face
                        // value of 10, a minimum of 10 is rejected and 10.01 passes.
                        if (temp_min_face_value.toDouble() <= temp_fixed_face_value.toDouble()) {
                            ToastUtil.onError("最低消费金额需大于最高券面额")
                            return
                        }
                        mBundle.putString("make_money_setting_fixed_money", temp_fixed_face_value)
                    } else {
                        //随机
                        val temp_random_min_value =
                            et_money_setting_random_min_facavalue.text.toString().trim()
                        if (temp_random_min_value.isEmpty()) {
                            ToastUtil.onError("请输入券面额")
                            return
                        }
                        val temp_random_max_value =
                            et_money_setting_random_max_facavalue.text.toString().trim()
                        // The upper bound must be present and below 9999.99.
                        if (temp_random_max_value.isEmpty() || temp_random_max_value.toDouble() >= 9999.99) {
                            ToastUtil.onError("随机券面额上限不能为空")
                            return
                        }
                        // The range must be strictly increasing, so 5 to 5 is rejected.
                        if (temp_random_min_value.toDouble() >= temp_random_max_value.toDouble()) {
                            ToastUtil.onError("随机券面额最低金额超过了上限金额")
                            return
                        }
                        // Minimum spend may equal the upper random bound. For example, with a
                        // range of 5–50, a minimum spend of 50 passes.
                        if (temp_min_face_value.toDouble() < temp_random_max_value.toDouble()) {
                            ToastUtil.onError("最低消费金额不能低于最高券面额")
                            return
                        }
                        mBundle.putString(
                            "make_money_setting_random_start_money",
                            temp_random_min_value
                        )
                        mBundle.putString(
                            "make_money_setting_random_end_money",
                            temp_random_max_value
                        )
                    }
                } else if (COUPONTYPE == "2") {
                    //优惠券
                    if (DISCOUNT_VALUE_TYPE == "0") {
                        val tempDiscountRate =
                            et_money_setting_discount_price.text.toString().trim()
                        if (tempDiscountRate.isEmpty()) {
                            ToastUtil.onError("请输入折扣率")
                            return
                        }
                        val tempDiscountMaxMoney =
                            et_money_setting_discount_money.text.toString().trim()
                        if (tempDiscountMaxMoney.isEmpty()) {
                            ToastUtil.onError("请输入最高优惠金额")
                            return
                        }

                        mBundle.putString("make_money_setting_discount_rate", tempDiscountRate)
                        mBundle.putString("make_money_setting_discount_max_money", tempDiscountMaxMoney)
                    } else {

                        // Rows are checked in order. The first failing row shows its message and
                        // stops the loop, and the flag then aborts the confirm. A probability must
                        // lie in (0, 100], and a rate must be above 0.
                        var isEmptyFlag = false
                        val tempRandomArr = mRandomAdapter.data
                        for (it in tempRandomArr.indices) {
                            val tpm_discount_value = tempRandomArr[it].discountValue
                            if (tpm_discount_value.isEmpty()) {
                                isEmptyFlag = true
                                ToastUtil.onError("折扣率不能为空")
                                break
                            }

                            if (tpm_discount_value.toDouble() <= 0) {
                                isEmptyFlag = true
                                ToastUtil.onError("折扣率不能为0")
                                break

                            }

                            val temp_probability = tempRandomArr[it].probability
                            if (temp_probability.isEmpty()) {
                                isEmptyFlag = true
                                ToastUtil.onError("中奖率不能为空")
                                break
                            }
                            if (temp_probability.toDouble() > 100) {
                                isEmptyFlag = true
                                ToastUtil.onError("中奖率不能大于100")
                                break
                            }
                            if (temp_probability.toDouble() <= 0) {
                                isEmptyFlag = true
                                ToastUtil.onError("中奖率不能小于0")
                                break
                            }
                        }

                        if (isEmptyFlag) {
                            return
                        }

                        // Builds the same "rate-probability,rate-probability" text that initBundle
                        // parses. A separator is added only between rows, so (8, 30) and (9, 70)
                        // give "8-30,9-70".
                        var tempRandomStr = StringBuffer("")
                        for (it in tempRandomArr.indices) {
                            tempRandomStr.append("${tempRandomArr[it].discountValue}-${tempRandomArr[it].probability}")
                            if (it < tempRandomArr.size - 1) {
                                tempRandomStr.append(",")
                            }
                        }
                        mBundle.putString(
                            "make_money_setting_random_rate_and_probability",
                            tempRandomStr.toString()
                        )
                    }
                    // Stored for coupon type "2" in both the fixed and random cases, so the caller
                    // knows which set of keys is filled.
                    mBundle.putString("make_money_setting_discount_type", DISCOUNT_VALUE_TYPE)
                } else if (COUPONTYPE == "5") {
                    val tempGroupFaceMoney =
                        et_money_setting_group_money.text.toString().trim()
                    if (tempGroupFaceMoney.isEmpty()) {
                        ToastUtil.onError("请设置券面额")
                        return
                    }
                    // Minimum spend must be strictly above the group face value. A face value of
                    // 20 with a minimum of 20 is rejected.
                    if (temp_min_face_value.toDouble() <= tempGroupFaceMoney.toDouble()) {
                        ToastUtil.onError("最低消费金额不能小于券面额")
                        return
                    }
                    val tempGroupSellMoney = et_money_setting_sell_money.text.toString().trim()
                    if (tempGroupSellMoney.isEmpty()) {
                        ToastUtil.onError("请设置售卖金额")
                        return
                    }
                    // Sell money must lie in the open range from 0 to 9999.99.
                    if (tempGroupSellMoney.toDouble() <= 0) {
                        ToastUtil.onError("售卖金额不能为零")
                        return
                    }
                    if (tempGroupSellMoney.toDouble() >= 9999.99) {
                        ToastUtil.onError("售卖金额不能为零")
                        return
                    }

                    mBundle.putString("make_money_setting_group_face_money", tempGroupFaceMoney)
                    mBundle.putString("make_money_setting_group_sell_money", tempGroupSellMoney)
                }
                // Written last so that it is present for every coupon type that reached this
                // point.
                mBundle.putString("make_money_setting_mini_money", temp_min_face_value)

                val intent = Intent()
                intent.putExtras(mBundle)
                // The caller has to match result code 1, which is not Activity.RESULT_OK (-1).
                setResult(1, intent)
                finish()
            }

            // Position 0 shows the single rate fields and 1 shows the random list. The stored "0"
            // or "1" then decides which fields the confirm handler checks.
            R.id.tv_money_setting_discount_type -> {
                ChoiceTool.obatinCustomDialog(
                    this,
                    "券折扣",
                    listOf("固定折扣", "随机折扣")
                ) { postnion, name ->
                    tv_money_setting_discount_type.text = name
                    if (postnion == 0) {
                        ll_money_setting_discount_rete.visibility = View.VISIBLE
                        rv_money_setting_random_discount.visibility = View.GONE
                    } else {
                        ll_money_setting_discount_rete.visibility = View.GONE
                        rv_money_setting_random_discount.visibility = View.VISIBLE
                    }
                    DISCOUNT_VALUE_TYPE = postnion.toString()
                }.show()
            }
        }
    }


}
