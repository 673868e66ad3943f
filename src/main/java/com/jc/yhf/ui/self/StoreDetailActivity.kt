/*
 * Shows one shop's details (address, phone, name, description, category and area, services,
 * opening days and hours, cover image and three album tiles) and lets the user edit some of them.
 * obtainDetail posts the shop id, parses the reply into mStoreBean and hands it to refreshUI,
 * which fills the views and rebuilds the album adapter. Every edit path ends in that same reload.
 * The phone field and the description dialog post their change and call obtainDetail on success.
 * The services, time and album screens are opened with request code 1008, and onActivityResult
 * reloads when they return RESULT_OK. mStoreBean is the state shared by the click handler, the
 * dialog and refreshUI, so nothing that reads it works until a load has succeeded.
 */
package com.jc.yhf.ui.self

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.StoreDataBean
import com.jc.yhf.bean.StoreManagerAlbumBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.ui.self.adapter.StoreManagerAlbumAdapter
import com.jc.yhf.util.DialogTool
import com.jc.yhf.util.GlideUtil
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

class StoreDetailActivity : BaseActivity() {

    /**
     * Assigned only inside the description dialog's setup callback, so it can be read only after
     * mDescriptDialog has been accessed and DialogTool has run that callback.
     */
    lateinit var mETDescript: EditText

    lateinit var mStoreBean: StoreDataBean

    /**
     * Built on first access, which is the first click on the description text. Its close and
     * submit buttons are routed to this activity's onClick rather than handled locally. Its
     * EditText starts with the remark loaded at that moment.
     */
    val mDescriptDialog by lazy {
        DialogTool.createDialog(this,
                R.layout.dialog_store_descript,
                object : DialogTool.OnDialogCallBack {
                    override fun OnCallBack(it: View) {
                        it.findViewById<ImageView>(R.id.iv_dialog_store_descript_close).apply {
                            setOnClickListener(this@StoreDetailActivity)
                        }
                        it.findViewById<StateButton>(R.id.btn_dialog_store_descript_submit).apply {
                            setOnClickListener(this@StoreDetailActivity)
                        }
                        mETDescript = it.findViewById<EditText>(R.id.et_dialog_store_descript).apply {
                            setText(mStoreBean.companyremark)
                        }
                    }
                })
    }

    /**
     * Starts empty and is filled only by refreshUI, which always adds the tiles in the order
     * goods, environment, other.
     */
    private val mAlbumAdapter by lazy {
        StoreManagerAlbumAdapter(R.layout.item_store_manager_album, ArrayList())
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_store_manager
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.tltle).text = "门店管理"

        findViewById<TextView>(R.id.text_close).setOnClickListener {
            finish()
        }

        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_store_detail_setting_service).apply {
            setOnClickListener(this@StoreDetailActivity)
        }

        findViewById<TextView>(R.id.tv_store_detail_time).apply {
            setOnClickListener(this@StoreDetailActivity)
        }

        findViewById<TextView>(R.id.tv_store_detail_descript).apply {
            setOnClickListener(this@StoreDetailActivity)
        }

        findViewById<EditText>(R.id.et_store_detail_phone).apply {
            // Submits on the keyboard's Done action, or on an Enter key press (ACTION_DOWN only,
            // so the matching key-up does not send a second request). Returning true consumes the
            // event; any other action falls through to the default handling.
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                        && event.action == KeyEvent.ACTION_DOWN)) {

                    updateStorePhone()
                    return@setOnEditorActionListener true
                }

                return@setOnEditorActionListener false
            }
        }

        //专辑
        findViewById<RecyclerView>(R.id.rv_store_detail_album).apply {
            layoutManager = GridLayoutManager(this@StoreDetailActivity, 2)
            adapter = mAlbumAdapter
            isFocusable = false
        }

        mAlbumAdapter.apply {
            // These positions depend on the addData order in refreshUI: 0 is goods, 1 is
            // environment, 2 is other. The environment and other albums share one screen and are
            // told apart by the "1" or "2" argument.
            setOnItemClickListener { _, _, position ->
                when (position) {
                //商品
                    0 -> startActivityForResult(StoreShopListActivity.newInstance(this@StoreDetailActivity), 1008)
                //环境
                    1 -> startActivityForResult(StoreAmbientActivity.newInstance(this@StoreDetailActivity, "1"), 1008)
                //其他
                    2 -> startActivityForResult(StoreAmbientActivity.newInstance(this@StoreDetailActivity, "2"), 1008)
                }
            }
        }

        // The initial load. Everything that reads mStoreBean waits for it to succeed.
        obtainDetail()

    }

    /**
     * Clears the tiles before requesting, because refreshUI appends three tiles on each call.
     * Without the clear, a reload after any edit would leave six tiles and the click positions
     * would no longer match. On failure the loader is dismissed, no message is shown, and the list
     * stays empty.
     */
    private fun obtainDetail() {
        mAlbumAdapter.data.clear()
        mAlbumAdapter.notifyDataSetChanged()

        LoadingUtil.getInstance(this).show("数据加载中...")
        OkHttpUtils
                .post()
                .url(Api.INSERTSHOPINFO())
                .addParams("shopid", Constans.WHOLESHOPID)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        // mStoreBean is assigned only here. If the first load fails, it stays
                        // uninitialised, and clicks that read it are ignored.
                        mStoreBean = JsonUtil.analysisJson(resopnseStr, StoreDataBean::class.java)
                        refreshUI()
                        LoadingUtil.getInstance(this@StoreDetailActivity).dismiss()

                    }

                    override fun onFail(errorMsg: String?) {
                        LoadingUtil.getInstance(this@StoreDetailActivity).dismiss()
                    }


                }))
    }

    /**
     * Sends whatever the phone field currently holds. On success the reload rewrites the field
     * with the value returned by the server. On failure the typed text stays and an error toast is
     * shown.
     */
    private fun updateStorePhone() {
        LoadingUtil.getInstance(this).show("数据加载中...")
        OkHttpUtils
                .post()
                .url(Api.UPDATESHOPINFO())
                .addParams("shopid", Constans.WHOLESHOPID)
                .addParams("phone", findViewById<EditText>(R.id.et_store_detail_phone).text.toString())
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        LoadingUtil.getInstance(this@StoreDetailActivity).dismiss()
                        obtainDetail()

                    }

                    override fun onFail(errorMsg: String?) {
                        LoadingUtil.getInstance(this@StoreDetailActivity).dismiss()
                        ToastUtil.onError(errorMsg)
                    }


                }))
    }

    /**
     * On success the dialog is closed and the detail reloaded. On failure the dialog stays open
     * with the typed text, so the user can submit again.
     */
    private fun updateStoreDeScript(descript: String) {
        LoadingUtil.getInstance(this).show("数据加载中...")
        OkHttpUtils
                .post()
                .url(Api.UPDATESHOPINFO())
                .addParams("companyremark", descript)
                .addParams("shopid", Constans.WHOLESHOPID)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        LoadingUtil.getInstance(this@StoreDetailActivity).dismiss()
                        mDescriptDialog.dismiss()
                        obtainDetail()
                    }

                    override fun onFail(errorMsg: String?) {
                        LoadingUtil.getInstance(this@StoreDetailActivity).dismiss()
                        ToastUtil.onError(errorMsg)
                    }


                }))
    }

    /**
     * Expects mStoreBean to be set. It is called only from obtainDetail's success callback, right
     * after the assignment.
     */
    private fun refreshUI() {


        findViewById<TextView>(R.id.tv_store_detail_address).apply {
            text = mStoreBean.address
        }

        findViewById<EditText>(R.id.et_store_detail_phone).apply {
            setText(mStoreBean.phone.toString())
        }

        findViewById<TextView>(R.id.tv_store_detail_sellername).apply {
            text = mStoreBean.shopname
        }

        findViewById<TextView>(R.id.tv_store_detail_descript).apply {
            text = mStoreBean.companyremark
        }

        findViewById<TextView>(R.id.tv_store_detail_theme).apply {
            // Shown as category and area joined by " | ".
            text = "${mStoreBean.otheriidname} | ${mStoreBean.areaname}"
        }


        //服务
        val settingArr = mStoreBean.servetype.split(",")
        val tempSettingStr = StringBuffer("")
        settingArr.run {
            settingArr.forEachIndexed { index, it ->
                when (it) {
                    "1" -> {
                        tempSettingStr.append("WIFI")
                    }
                    "2" -> {
                        tempSettingStr.append("微信支付")
                    }
                    "3" -> {
                        tempSettingStr.append("支付宝支付")
                    }
                    "4" -> {
                        tempSettingStr.append("上门服务")
                    }
                    "5" -> {
                        tempSettingStr.append("可预约")
                    }
                    "6" -> {
                        tempSettingStr.append("停车场")
                    }
                    "7" -> {
                        tempSettingStr.append("吸烟区")
                    }
                    "8" -> {
                        tempSettingStr.append("免费茶水")
                    }
                    "9" -> {
                        tempSettingStr.append("免费零食")
                    }
                }
                if (index < settingArr.size - 1 && !TextUtils.isEmpty(it.trim())) {
                    tempSettingStr.append("、")
                }
            }
        }


        findViewById<TextView>(R.id.tv_store_detail_setting_service).apply {
            text = tempSettingStr.toString()
        }

        //营业时间
        val dayArr = mStoreBean.daytime.split(",")
        val tempDayStr = StringBuffer("")
        if (dayArr.size == 7) {
            tempDayStr.append("周一至周日").append(" ")
        } else {
            dayArr.run {
                dayArr.forEachIndexed { index, it ->
                    when (it) {
                        "1" -> {
                            tempDayStr.append("周一")
                        }
                        "2" -> {
                            tempDayStr.append("周二")
                        }
                        "3" -> {
                            tempDayStr.append("周三")
                        }
                        "4" -> {
                            tempDayStr.append("周四")
                        }
                        "5" -> {
                            tempDayStr.append("周五")
                        }
                        "6" -> {
                            tempDayStr.append("周六")
                        }
                        "7" -> {
                            tempDayStr.append("周日")
                        }
                    }

                    if (index < dayArr.size - 1) {
                        tempDayStr.append("、")
                    }
                }
            }
        }
        tempDayStr.append(mStoreBean.businesshours)

        findViewById<TextView>(R.id.tv_store_detail_time).apply {
            text = tempDayStr.toString()
        }

        findViewById<ImageView>(R.id.iv_store_detail_cover).apply {
            GlideUtil.loadNormal(mStoreBean.logopic, this, R.drawable.ic_empty)
        }


        // The order of these three calls fixes the item positions that the click listener in
        // initView relies on.
        mAlbumAdapter.addData(StoreManagerAlbumBean("商品", mStoreBean.goodsnum.toString(), mStoreBean.goodspic))
        mAlbumAdapter.addData(StoreManagerAlbumBean("环境", mStoreBean.environmentnum.toString(), mStoreBean.environmentpic))
        mAlbumAdapter.addData(StoreManagerAlbumBean("其他", mStoreBean.othernum.toString(), mStoreBean.otherpic))
    }

    override fun onClick(view: View?) {
        // Until the first load succeeds, every click routed here is dropped, including the
        // dialog's close and submit buttons.
        if (!this::mStoreBean.isInitialized) return
        when (view?.id) {
        //设置服务
            com.jc.orangemerchant.R.id.tv_store_detail_setting_service -> {
                startActivityForResult(StoreSettingActivity.newInstance(this, mStoreBean.servetype), 1008)
            }
        //时间设置
            com.jc.orangemerchant.R.id.tv_store_detail_time -> {
                startActivityForResult(StoreTimeActivity.newInstance(this, mStoreBean.daytime, mStoreBean.businesshours), 1008)
            }

        //商家简介
            com.jc.orangemerchant.R.id.iv_dialog_store_descript_close -> {
                mDescriptDialog.dismiss()
            }

            // Only an empty string is rejected; text made only of spaces is sent as is.
            com.jc.orangemerchant.R.id.btn_dialog_store_descript_submit -> {
                val descript = mETDescript.text.toString()
                if (descript.isEmpty()) {
                    ToastUtil.onError("商家简介不能为空")
                } else {
                    updateStoreDeScript(descript)
                }
            }

            com.jc.orangemerchant.R.id.tv_store_detail_descript -> {
                mDescriptDialog.apply {
                    // Dismissing the dialog does not reset the field, so the saved remark is
                    // written back on every open and any unsaved edits are discarded. The dialog
                    // can be closed only through its own close and submit buttons.
                    show()
                    setCancelable(false)
                    mETDescript.setText(mStoreBean.companyremark)
                }
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // All screens opened here share request code 1008, so any of them returning RESULT_OK
        // causes one full reload. A cancel, or any other result code, leaves the screen unchanged.
        when (requestCode) {
            1008 -> {
                obtainDetail()
            }
        }
    }

    companion object {
        /**
         * Returns the Intent only; the caller starts the activity.
         */
        fun newInstance(context: Context) = Intent(context, StoreDetailActivity::class.java)
    }

}
