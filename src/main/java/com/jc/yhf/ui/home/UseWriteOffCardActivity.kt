/*
 * Confirms the use of a card. The screen gets the card info bean and a QR value through the Intent
 * that newInstance builds. It shows the holder's details, loads the card's projects by ucid into a
 * two-column grid, and lets the user select projects under a rule chosen by iscross. Selection
 * lives in each item's isSelected flag inside the adapter data, which both the click listener and
 * UseCard read. Using the card posts the selected proid values and then always opens the result
 * screen and closes this one.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.adapter.UseWriteOffCardAdapter
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.UseWriteOffCardInfoBean
import com.jc.yhf.bean.UseWriteOffCardItemBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

/**
 * 确认使用卡及项目
 */
class UseWriteOffCardActivity : BaseActivity() {
    companion object {
        /**
         * The bean is put into a Bundle as a Serializable and qrNO as a plain string extra;
         * onCreate reads both back with the same Constans keys.
         */
        fun newInstance(context: Context,mBean:UseWriteOffCardInfoBean,qrNO:String?="") =
            Intent(context, UseWriteOffCardActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putSerializable(Constans.USEWRITEOFFBEAN, mBean)
                putExtra(Constans.USEWRITEOFFQRNO, qrNO)
                putExtras(bundle)

            }
    }

    lateinit var mInfoBean: UseWriteOffCardInfoBean //二维码返回bean
    var mUcid: String = "" //卡号
    var mQrNO: String = "" //二维码产出
    /**
     * The adapter starts with an empty list and is only filled when the project request in
     * obatinQrResult succeeds.
     */
    private val mUseWriteOffCardAdapter: UseWriteOffCardAdapter by lazy { UseWriteOffCardAdapter(R.layout.item_use_write_off_card, ArrayList()) }

    override fun setLayoutId(): Int = R.layout.activity_use_write_off_card


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInfoBean = intent?.extras?.getSerializable(Constans.USEWRITEOFFBEAN) as UseWriteOffCardInfoBean
        mQrNO = intent?.extras?.getString(Constans.USEWRITEOFFQRNO).toString()
        val tltle = findViewById<TextView>(R.id.tltle)
        tltle!!.text = "确认用卡"
        findViewById<TextView>(R.id.text_close).setOnClickListener {
            finish()
        }

        if (mInfoBean == null) {
            finish()
        } else {
            // mUcid must be set before obatinQrResult and UseCard, because both send it as the
            // ucid parameter.
            mUcid = mInfoBean.ucid
            initView()
            refreshUI()
            obatinQrResult()
        }
    }

    private fun initView() {
        val mRecyclerViewUseWriteOffCard = findViewById<RecyclerView>(R.id.rv_use_write_off_card_project)
        mRecyclerViewUseWriteOffCard?.apply {
            layoutManager = GridLayoutManager(this@UseWriteOffCardActivity, 2)
            adapter = mUseWriteOffCardAdapter
        }
        mUseWriteOffCardAdapter.setOnItemClickListener { adapter, view, position ->
            //遍历数据并且判断
            val item = mUseWriteOffCardAdapter.data[position] as UseWriteOffCardItemBean
            // Items whose surplustimes is exactly "0" ignore clicks entirely.
            if(item?.surplustimes != "0"){//本项目剩余次数为0，设置不可选
                //确认单次还是续次  1-单次/2-续次/3-无限次/4-不可选
                when(mInfoBean?.iscross){
                    "1"->{//单次,剩余次数不为0
                        // In single mode a click only ever sets the flag to true, so clicking a
                        // selected item again does not deselect it.
                        item.isSelected = true
                        mUseWriteOffCardAdapter.notifyDataSetChanged()
                    }
                    "2"->{//续次(可以选择对应次数的项目),剩余次数不为0
                        //判断“续次次数为可选的项目数量，本项目选中后是否会超过续次次数
                        val mMax  = mInfoBean.lower.toInt()//项目规格个数
                        // The count is taken before the clicked item is toggled, so it reflects
                        // the current selection only.
                        val mCount = mUseWriteOffCardAdapter.data.count {
                            it.isSelected //统计对应个数
                        }
                        // When the limit from lower is already reached and an unselected item is
                        // clicked, the first selected item is cleared to make room. For example,
                        // with lower "2" and A and B selected, clicking C clears A and then
                        // selects C, so the count stays 2.
                        if(mCount >= mMax && !item.isSelected){
                            val item2 = mUseWriteOffCardAdapter.data.first {
                                it.isSelected //取出第一个选中的项目
                            }
                            if(item2 != item){
                                item2.isSelected = false
                            }
                        }

                        // If the clicked item was already selected, this simply deselects it and
                        // nothing else changes.
                        item.isSelected = !item.isSelected
                        mUseWriteOffCardAdapter.notifyDataSetChanged()
                    }
                    "3"->{//无限次(可以选择对应次数的项目),剩余次数不为0
                        // Unlimited mode toggles freely with no cap on how many items are
                        // selected.
                        item.isSelected = !item.isSelected
                        mUseWriteOffCardAdapter.notifyDataSetChanged()
                    }
                    "4"->{//不可选
                    }
                }
            }
        }



        val mBtnUseCard = findViewById<StateButton>(R.id.btn_use_write_off_card_use)
        mBtnUseCard.setOnClickListener {
            // This guard only produces the toast; UseCard still checks again by building the id
            // string.
            var mCount = mUseWriteOffCardAdapter.data.count {
                it.isSelected //统计对应选中个数
            }
            if(mCount <= 0){
                ToastUtil.onError("请选择项目")
            }else{
                UseCard()
            }
        }

    }

    //刷新UI
    fun refreshUI() {
//       赋值ucid 姓名/手机号/内容区间
        if (mInfoBean != null) {
            val mTvCardName = findViewById<TextView>(R.id.tv_use_write_off_card_name)
            val mTvCardNumber = findViewById<TextView>(R.id.tv_use_write_off_card_number)
            val mTvCardUser = findViewById<TextView>(R.id.tv_use_write_off_card_user)
            val mTvCardTime = findViewById<TextView>(R.id.tv_use_write_off_card_time)
            mTvCardName.text = mInfoBean.cname
            mTvCardNumber.text = mInfoBean.ucid
            mTvCardUser.text = mInfoBean.uphone
            // The validity period is shown as begintime and endtime joined by " - ".
            mTvCardTime.text = mInfoBean.begintime + " - " + mInfoBean.endtime
        }
    }


    /**
     * 获取二维码项目
     */
    fun obatinQrResult() {
        OkHttpUtils.post()
                .url(Api.QRCODEUSECARDPRO())
                .addParams("ucid", mUcid)
                .build().execute(NormalCallBack(object : OnResonseListener {
            override fun onSuccess(resopnseStr: String) {
                val tempList = JsonUtil.stringToList(resopnseStr, UseWriteOffCardItemBean::class.java)
                // A non-empty list replaces the adapter data, so any earlier selection flags are
                // dropped; an empty list shows the empty view instead.
                if (tempList.isNotEmpty()) {
                    //列表赋值
                    mUseWriteOffCardAdapter.setNewData(tempList as MutableList<UseWriteOffCardItemBean>)
                } else {
                    mUseWriteOffCardAdapter.setEmptyView(this@UseWriteOffCardActivity, "暂无项目数据")
                }
            }

            override fun onFail(errorMsg: String) {
                ToastUtil.onError(errorMsg)
            }
        }

        ))
    }


    //使用卡
    private fun UseCard() {
        // Builds the selected proid values separated by commas, with a comma only before non-first
        // entries; selected ids 3 and 7 give "3,7".
        val tempStr = StringBuffer()
        mUseWriteOffCardAdapter.data.forEach {
            if (it.isSelected) {
                if (tempStr.isNotEmpty()) {
                    tempStr.append(",")
                }
                tempStr.append(it.proid)
            }
        }
        if (tempStr.isEmpty()) {
            ToastUtil.onError("请选择项目")
        } else {
            // The loading dialog is dismissed in both callbacks before navigating, so it never
            // outlives this screen.
            LoadingUtil.getInstance(this).show("验证中...")
            OkHttpUtils.post()
                    .url(Api.QRCODEUSECARDUSE())
                    .addParams("ucid", mUcid)
                    .addParams("qrcodesymbo", mQrNO)
                    .addParams("proidstring", tempStr.toString())
                    .build().execute(NormalCallBack(object : OnResonseListener {
                override fun onSuccess(resopnseStr: String) {
                    LoadingUtil.getInstance(this@UseWriteOffCardActivity).dismiss()
                    // Success passes status "0" with a fixed message, and finish() keeps back
                    // navigation from returning to this form.
                    startActivity(
                            WriteOffSuccessFullActivity.newInstance(this@UseWriteOffCardActivity,
                                    "0", "使用成功"))
                    finish()
                }

                override fun onFail(errorMsg: String) {
                    LoadingUtil.getInstance(this@UseWriteOffCardActivity).dismiss()
                    // Failure passes status "1" with the server's error message to the same result
                    // screen, and this screen also closes.
                    startActivity(
                            WriteOffSuccessFullActivity.newInstance(this@UseWriteOffCardActivity,
                                    "1", errorMsg))
                    finish()
                }
            }

            ))
        }
    }


}
