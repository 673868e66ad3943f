/*
 * Lets the user pick a shop's supporting services from a fixed grid of nine toggleable items and
 * saves the choice to the server. A caller builds the Intent with newInstance, passing the already
 * chosen service ids as a comma-separated string. initView reads that string, fills the adapter
 * with the nine items and marks the matching ones selected. Tapping an item flips its selection.
 * The submit button calls updateStoreSettingService, which joins the selected ids and posts them
 * with the shop id, then returns RESULT_OK and closes on success.
 */
package com.jc.yhf.ui.self

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.StoreSettingServiceBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.ui.self.adapter.StoreSettingAdapter
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

class StoreSettingActivity : BaseActivity() {

    /**
     * Comma-separated service ids read from the intent extra; for example "1,3" preselects WIFI
     * and 支付宝支付.
     */
    var SERVICETYPE = ""

    companion object {
        /**
         * The extra key written here must match the key initView reads, or nothing is preselected.
         */
        fun newInstance(context: Context, selectStr: String? = ""): Intent {
            val intent = Intent(context, StoreSettingActivity::class.java)
            intent.putExtra("store_setting_servicetype", selectStr)
            return intent
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_store_setting

    val mItemAdapter by lazy {
        StoreSettingAdapter(arrayListOf())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).setText("配套服务")
        findViewById<TextView>(R.id.text_close).setOnClickListener {
            finish()
        }
        initView()
    }

    private fun initView() {
        // Must run before the preselection loop below, which splits this value.
        this.SERVICETYPE = intent.getStringExtra("store_setting_servicetype")
        findViewById<StateButton>(R.id.btn_store_setting_submit)
                .setOnClickListener {
                    updateStoreSettingService()
                }
        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_store_setting_service)
        mRecyclerView?.apply {
            layoutManager = GridLayoutManager(this@StoreSettingActivity, 3)
            adapter = mItemAdapter
            isScrollbarFadingEnabled = true
        }
        // Toggles only the tapped item's flag, then redraws the whole grid so its selected state
        // shows.
        mItemAdapter.setOnItemClickListener { adapter, view, position ->
            ((mItemAdapter.data[position]) as StoreSettingServiceBean).let {
                it.isSelected = !it.isSelected
                mItemAdapter.notifyDataSetChanged()
            }
        }
        // The ids "1" to "9" are what SERVICETYPE is matched against and what is sent as
        // servetype. The grid shows the items in the order they are added here, three per row.
        mItemAdapter.addData(StoreSettingServiceBean(false, "WIFI", R.drawable.ic_store_setting_wifi,"1"))
        mItemAdapter.addData(StoreSettingServiceBean(false, "微信", R.drawable.ic_store_setting_wx,"2"))
        mItemAdapter.addData(StoreSettingServiceBean(false, "支付宝支付", R.drawable.ic_store_setting_alipay,"3"))
        mItemAdapter.addData(StoreSettingServiceBean(false, "上门服务", R.drawable.ic_store_setting_to_door,"4"))
        mItemAdapter.addData(StoreSettingServiceBean(false, "可预约", R.drawable.ic_store_setting_appointment,"5"))
        mItemAdapter.addData(StoreSettingServiceBean(false, "停车场", R.drawable.ic_store_setting_stopcar,"6"))
        mItemAdapter.addData(StoreSettingServiceBean(false, "吸烟区", R.drawable.ic_store_setting_smoke,"7"))
        mItemAdapter.addData(StoreSettingServiceBean(false, "免费茶水", R.drawable.ic_store_setting_tea,"8"))
        mItemAdapter.addData(StoreSettingServiceBean(false, "免费零食", R.drawable.ic_store_setting_snacks,"9"))


        // Pre-select the services whose ids were passed in as a comma-separated list
        SERVICETYPE.split(",").forEach { tempID->
            mItemAdapter.data.firstOrNull { (it as StoreSettingServiceBean).id==tempID }?.apply {
                (this as StoreSettingServiceBean).isSelected = true
            }
        }
        // One redraw after all preselected flags are set, instead of one per id.
        mItemAdapter.notifyDataSetChanged()
    }

    private fun updateStoreSettingService(){
        val mSettingTitle=StringBuffer()
        val mSettingID=StringBuffer()
        // With no item selected, only an error toast is shown and no request is sent.
        if (mItemAdapter.data.filter { (it as StoreSettingServiceBean).isSelected }.count()<=0){
            val mTitle=StringBuffer("")
            ToastUtil.onError("请至少选择一个配套服务")
        }else{
            val tempArr= mutableListOf<StoreSettingServiceBean>()
            mItemAdapter.data.filter { (it as StoreSettingServiceBean).isSelected }.forEach {
                tempArr.add(it as StoreSettingServiceBean)
            }
            // Joins the selected items in grid order, putting a comma only between entries; for
            // example, selecting ids 2 and 5 gives "2,5", with no trailing comma.
            for (i in 0 until tempArr.size){
                mSettingTitle.append(tempArr[i].title)
                mSettingID.append(tempArr[i].id)
                if (i<tempArr.size-1){
                    //拼接服务名
                    mSettingTitle.append(",")
                    mSettingID.append(",")
                }
            }
            // The loading dialog shown here is dismissed in both callbacks, so every response path
            // closes it.
            LoadingUtil.getInstance(this).show("数据修改中...")
            OkHttpUtils.post()
                    .url(Api.UPDATESHOPINFO())
                    .addParams("servetype",mSettingID.toString())
                    .addParams("shopid", Constans.WHOLESHOPID)
                    .build().execute(NormalCallBack(object : OnResonseListener {
                        override fun onSuccess(resopnseStr: String?) {
                            LoadingUtil.getInstance(this@StoreSettingActivity).dismiss()
                            ToastUtil.onSuccess("修改成功")
                            // Reports success to the starting activity before closing, so it can
                            // tell the services were updated.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        // On failure the screen stays open with the user's selection intact, so
                        // they can submit again.
                        override fun onFail(errorMsg: String?) {
                            LoadingUtil.getInstance(this@StoreSettingActivity).dismiss()
                            ToastUtil.onError(errorMsg)
                        }
                    }))
        }
    }
}
