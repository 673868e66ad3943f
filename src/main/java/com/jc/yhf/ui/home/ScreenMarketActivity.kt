/*
 * Collects filter choices for marketing activities (a time range, a store and a voucher type) and
 * returns them to the caller. Each row opens a picker with startActivityForResult: request 1 for
 * the date, 2 for the store and 5 for the voucher. onActivityResult stores the picked values in
 * the fields and updates that row's label. Submit packs all four fields into a bundle and finishes
 * with result code 6. If the user changes nothing, the caller gets today's full range and empty
 * store and voucher values.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.ui.bill.CustomDateActivity
import com.jc.yhf.ui.bill.MainShopActivity
import com.jc.yhf.util.DateUtil
import com.jc.yhf.view.widget.StateButton
import java.text.ParseException

class ScreenMarketActivity : BaseActivity() {
    /**
     * The default range covers the current day and is replaced by request 1's start_date and
     * end_date.
     */
    var mStartTime: String = DateUtil.GetToday() + "00:00:00"//开始时间
    var mEndTime: String = DateUtil.GetToday() + "23:59:59"//结束时间
    /**
     * An empty value means no store has been picked; it is returned unchanged under shop_id.
     */
    var mShopID: String = "" //门店id
    var mVOUCHER: String = ""   //券选择

    override fun setLayoutId(): Int = R.layout.activity_screen_market

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "营销活动筛选"
        try {
            initView()
        } catch (ex: Exception) {
            // Any init failure is rethrown as a plain Exception whose message is prefixed with the
            // class name.
            throw Exception("ScreenMarketActivity init " + ex.message)
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.text_close).setOnClickListener { finish() }
        findViewById<StateButton>(R.id.btn_screen_submit).setOnClickListener(View.OnClickListener {
            onFinish()
        })
        findViewById<LinearLayout>(R.id.ll_screen_time).setOnClickListener(View.OnClickListener {
            val intent = Intent(this, CustomDateActivity::class.java)
            startActivityForResult(intent, 1)
        })
        findViewById<LinearLayout>(R.id.ll_screen_shopname).setOnClickListener(View.OnClickListener {
            val intent = Intent(this, MainShopActivity::class.java)
            startActivityForResult(intent, 2)
        })
        findViewById<LinearLayout>(R.id.ll_screen_coupon_type).setOnClickListener(View.OnClickListener {
            startActivityForResult(VoucherChoiceActivity.newInstance(this@ScreenMarketActivity), 5)
        })
    }

    /**
     * The caller must read these four keys and check result code 6, not RESULT_OK.
     */
    private fun onFinish() {
        val bundle = Bundle()
        bundle.putString("choose_code", mVOUCHER)
        bundle.putString("start_date", mStartTime)
        bundle.putString("end_date", mEndTime)
        bundle.putString("shop_id", mShopID)
        setResult(6, Intent().putExtras(bundle))
        super.finish()
    }

    /**
     * resultCode is not checked; a result with null data or null extras is ignored, so the earlier
     * choices stay in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val bundle = data.extras
            if (bundle != null) {
                when (requestCode) {
                    1 -> {
                        // The !! throws if the picker returns without these keys.
                        mStartTime = bundle.getString("start_date")!!
                        mEndTime = bundle.getString("end_date")!!
                        // When date_type matches the custom string resource, the label shows both
                        // dates joined by a dash. Otherwise it shows the date_type text itself.
                        if (bundle.getString("date_type") == getString(R.string.custom)) {
                            try {
                                findViewById<TextView>(R.id.tv_screen_time).text = DateUtil.transferFormat(mStartTime) + "—" + DateUtil.transferFormat(mEndTime)
                            } catch (e: ParseException) {
                                // If formatting fails, the fields are already updated but the
                                // label stays as it was.
                                e.printStackTrace()
                            }
                        } else {
                            findViewById<TextView>(R.id.tv_screen_time).text = bundle.getString("date_type")
                        }
                    }

                    5 -> {
                        mVOUCHER = bundle.getString("choose_code")!!
                        findViewById<TextView>(R.id.tv_screen_coupon_type).text = bundle.getString("choose_name")
                    }

                    2 -> {
                        mShopID = bundle.getString("shop_id")!!
                        findViewById<TextView>(R.id.tv_screen_shopName).text = bundle.getString("shop_name")
                    }
                }
            }
        }
    }

    companion object {
        fun getInstance(context: Context): Intent {
            return Intent(context, ScreenMarketActivity::class.java)
        }
    }
}
