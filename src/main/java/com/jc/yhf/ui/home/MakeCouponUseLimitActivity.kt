/*
 * Lets the user set a coupon's use limits (when a received coupon becomes usable, whether it can
 * be shared, and whether it is limited to chosen stores) and returns them to the caller. The
 * caller passes the current values as string extras through newInstance. onCreate reads them into
 * the fields, fills the labels, and then loads the store list, pre-checking stores whose ids are
 * in the passed comma-separated string. Option dialogs overwrite the fields. Confirm checks the
 * store choice, joins the checked stores into id and name strings, and finishes with result code
 * 4.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.adapter.MainShopAdapter
import com.jc.yhf.api.Api
import com.jc.yhf.api.MyCallback
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.CodeBean
import com.jc.yhf.bean.MainShopBean
import com.jc.yhf.util.ChoiceTool
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

/**
 * 制作优惠券 使用限制
 */
class MakeCouponUseLimitActivity : BaseActivity() {
    companion object {
        /**
         * Builds the launch intent, which the caller must start for a result to receive the
         * confirmed values; the defaults mean immediate use, no sharing, no stores and no store
         * limit.
         */
        fun newInstance(
            context: Context,
            receiveType: String? = "1",
            receiveShare: String? = "0",
            receiveStoreStr: String? = "",
            receiveLimit: String? = "0"
        ): Intent {
            return Intent(context, MakeCouponUseLimitActivity::class.java)
                .apply {
                    putExtras(Bundle().also {
                        it.putString("make_use_limit_receive_type", receiveType)
                        it.putString("make_use_limit_receive_share", receiveShare)
                        it.putString("make_use_limit_receive_store_str", receiveStoreStr)
                        // initBundle and the result bundle use this exact key string, so a rename
                        // must be made in all three places.
                        it.putString("make_use_limit_receive_siore_limit_type", receiveLimit)
                    })
                }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_make_coupon_usr_limit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "使用限制"
        findViewById<TextView>(R.id.text_close).setOnClickListener {
            finish()
        }
        // Order matters: initBundle fills the fields before initView derives labels from them, and
        // obtainShopStore runs last because its callback reads RECEIVE_STORE_STR to pre-check
        // stores.
        initBundle()
        initclick()
        initView()
        obtainShopStore()
    }

    //	1即领即用 2领取次日可用
    private var RECEIVE_TYPE = "1"

    //	0不可分享1能分享
    private var RECEIVE_SHARE = "0"

    //  门店选择
    private var RECEIVE_STORE_STR = ""

    // 门店
    private var RECEIVE_STORE_NAME_STR = ""

    //  门店限制 type 0 ： 不限制 1 限制
    private var RECEIVE_SIORE_LIMIT_TYPE: String = "0"

    //  使用数量
    private var RECEIVE_USE_NUMBER = ""
    private fun initBundle() {
        // Each getString default applies when that key is missing from the extras.
        RECEIVE_TYPE = intent.extras?.getString("make_use_limit_receive_type", "1").toString()
        RECEIVE_SHARE = intent.extras?.getString("make_use_limit_receive_share", "0").toString()
        RECEIVE_STORE_STR =
            intent.extras?.getString("make_use_limit_receive_store_str", "").toString()
        RECEIVE_SIORE_LIMIT_TYPE =
            intent.extras?.getString("make_use_limit_receive_siore_limit_type", "0").toString()
    }

    private fun initclick() {
        findViewById<TextView>(R.id.tv_make_coupon_use_limit_store).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_coupon_use_limit_type).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_make_coupon_use_limit_share).setOnClickListener(this)
        findViewById<StateButton>(R.id.btn_use_limit_confirm).setOnClickListener(this)
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_make_coupon_use_limit_type).text =
            if (RECEIVE_TYPE == "1") "即领即用" else "领取次日可用"
        findViewById<TextView>(R.id.tv_make_coupon_use_limit_share).text =
            if (RECEIVE_SHARE == "0") "否" else "是"
        // The store label and grid visibility follow whether any store ids were passed in, not
        // RECEIVE_SIORE_LIMIT_TYPE, so a limit of "1" with an empty id string shows "不限制" and a
        // hidden grid.
        findViewById<TextView>(R.id.tv_make_coupon_use_limit_store).text =
            if (RECEIVE_STORE_STR.isEmpty()) "不限制" else "限制"
        if (RECEIVE_STORE_STR.isEmpty()) {
            findViewById<RecyclerView>(R.id.rv_make_coupon_use_limit).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rv_make_coupon_use_limit).visibility = View.VISIBLE
        }
        // id 为 0 的“全部”项联动全选/全不选，其余门店全部勾选时自动勾上“全部”
        mStoreAdapter.setOnItemClickListener { adapter, view, position ->
            if (mStoreAdapter.data[position].id == 0) {
                mStoreAdapter.data[position].isChecked = !mStoreAdapter.data[position].isChecked
                for (item in mStoreAdapter.data) {
                    item.isChecked = mStoreAdapter.data[position].isChecked
                }
            } else {
                // Tapping a single store first clears "全部" whenever the list has it, so unchecking
                // any store also unchecks "全部".
                if (mStoreAdapter.data[0].id == 0) mStoreAdapter.data[0].isChecked = false
                mStoreAdapter.data[position].isChecked = !mStoreAdapter.data[position].isChecked
            }
            val checkedCount = mStoreAdapter.data.count {
                it.isChecked
            }
            // Example: with "全部" plus three stores (size 4), checking the third store gives a
            // count of 3, which meets 4 - 1, so "全部" is checked as well.
            if (mStoreAdapter.data[0].id == 0 && checkedCount >= mStoreAdapter.data.size - 1) {
                mStoreAdapter.data[0].isChecked = true
            }
            mStoreAdapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv_make_coupon_use_limit)?.apply {
            // Stores are laid out three per row.
            layoutManager = GridLayoutManager(this@MakeCouponUseLimitActivity, 3)
            adapter = mStoreAdapter
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.jc.orangemerchant.R.id.tv_make_coupon_use_limit_type -> {
                ChoiceTool.obatinCustomDialog(
                    this, "", listOf("即领即用", "领取次日可用")
                ) { position, selectText ->
                    findViewById<TextView>(R.id.tv_make_coupon_use_limit_type).text = selectText
                    // The dialog position maps to the stored code: position 0 gives "1" and
                    // position 1 gives "2".
                    RECEIVE_TYPE = if (position == 0) "1" else "2"
                }.show()
            }
            com.jc.orangemerchant.R.id.tv_make_coupon_use_limit_share -> {
                ChoiceTool.obatinCustomDialog(
                    this, "", listOf("否", "是")
                ) { position, selectText ->
                    findViewById<TextView>(R.id.tv_make_coupon_use_limit_share).text = selectText
                    // Here the position itself is the code, because the options are ordered "否"
                    // (0) then "是" (1).
                    RECEIVE_SHARE = position.toString()
                }.show()
            }
            com.jc.orangemerchant.R.id.tv_make_coupon_use_limit_store -> {
                ChoiceTool.obatinCustomDialog(
                    this, "门店选择", listOf("不限制", "限制")
                ) { position, selectText ->
                    RECEIVE_SIORE_LIMIT_TYPE = position.toString()
                    findViewById<TextView>(R.id.tv_make_coupon_use_limit_store).text = selectText
                    // Position 0 hides the grid and 1 shows it; checked stores stay checked while
                    // the grid is hidden and are discarded only at confirm.
                    findViewById<RecyclerView>(R.id.rv_make_coupon_use_limit).visibility =
                        if (position == 0) View.GONE else View.VISIBLE
                }.show()
            }
            com.jc.orangemerchant.R.id.btn_use_limit_confirm -> {
                // With no store limit, only the id string is cleared; the checked stores are not
                // read.
                if (RECEIVE_SIORE_LIMIT_TYPE == "0") {
                    RECEIVE_STORE_STR = ""
                } else {
                    val checkedCount = mStoreAdapter.data.count {
                        it.isChecked
                    }
                    // The count includes "全部", which only becomes checked together with the
                    // stores, so zero means no store was chosen; the toast keeps the screen open.
                    if (checkedCount == 0) {
                        ToastUtil.onError("请选择门店")
                        return
                    } else {
                        val tempIdBuffer = StringBuffer()
                        val tempNameBuffer = StringBuffer()
                        // "全部" is dropped so that only real store ids and names are joined.
                        // Example: checked stores 12 "A" and 15 "B" give "12,15" and "A,B", with
                        // no trailing comma because the separator is skipped after the last item.
                        val tempCheckedArr = mStoreAdapter.data.filter {
                            it.isChecked
                        }.filter {
                            it.id != 0
                        }
                        for (i in 0 until tempCheckedArr.size) {
                            tempIdBuffer.append(tempCheckedArr[i].id)
                            tempNameBuffer.append(tempCheckedArr[i].shopname)
                            if (i < tempCheckedArr.size - 1) {
                                tempIdBuffer.append(",")
                                tempNameBuffer.append(",")
                            }
                        }

                        RECEIVE_STORE_STR = tempIdBuffer.toString()
                        RECEIVE_STORE_NAME_STR = tempNameBuffer.toString()
                    }
                }
                val intent = Intent()
                intent.putExtras(Bundle().also {
                    it.putString("make_use_limit_receive_type", RECEIVE_TYPE)
                    it.putString("make_use_limit_receive_share", RECEIVE_SHARE)
                    it.putString(
                        "make_use_limit_receive_siore_limit_type", RECEIVE_SIORE_LIMIT_TYPE
                    )
                    it.putString("make_use_limit_receive_store_str", RECEIVE_STORE_STR)
                    it.putString("make_use_limit_receive_store_name_str", RECEIVE_STORE_NAME_STR)
                })
                // Returns result code 4 with all five extras, including the store-name string that
                // the launch intent never carries.
                setResult(4, intent)
                finish()
            }
        }
    }

    /**
     * Created on first use in initView with an empty list; the network callback later replaces its
     * data.
     */
    private val mStoreAdapter by lazy {
        MainShopAdapter(
            R.layout.main_shop_item, arrayListOf()
        )
    }

    private fun obtainShopStore() {
        OkHttpUtils
            .get()
            .url(Api.getMainShopAndSubShop())
            .build()
            .execute(object : MyCallback() {
                override fun onSuccess(response: String) {
                    val bean = JsonUtil.stringToObject(response, MainShopBean::class.java) as MainShopBean
                    if (bean != null) {
                        val tempList = bean.data
                        // "全部" is added only when there are at least two stores, so a single store
                        // appears alone and the click handler's id-0 checks match nothing.
                        if (tempList.size > 1) {
                            tempList.add(0, MainShopBean.DataBean(0, "全部"))
                        }
                        // 勾选传入的已选门店
                        if (RECEIVE_STORE_STR.isNotEmpty()) {
                            println(RECEIVE_STORE_STR)
                            // Ids are compared as strings, so an entry that matches no loaded
                            // store is skipped. "全部" is not pre-checked here, because an id string
                            // built at confirm never contains 0.
                            val tempIdStr = RECEIVE_STORE_STR.split(",")
                            for (tempId in tempIdStr) {
                                val bean =
                                    tempList.firstOrNull { it.id.toString() == tempId }
                                bean?.isChecked = true
                            }
                        }
                        mStoreAdapter.setNewData(tempList)
                    }
                }

                // Failures are ignored and the grid stays empty; if a store limit is then chosen,
                // confirm shows the "请选择门店" toast.
                override fun onFail(bean: CodeBean) {
                }

            })
    }
}
