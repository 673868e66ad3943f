/*
 * Shows a paged list of scratch-card activation records, filtered by month, face value, use status
 * and batch number. onCreate wires the filters, then asks for the face-value options and the first
 * page of records. Every filter change, search or pull-to-refresh goes through refreshData, which
 * resets to page 1, clears the list and bumps mRequestSeq. Each obatinCardRecord call captures
 * that counter so responses to superseded queries are ignored, while load-more raises PAGE and
 * appends. The search button stays disabled while a current request is outstanding.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.adapter.ActivationItemAdapter
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.ActRecordFVBean
import com.jc.yhf.bean.CardActRecordBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.helper.extend.extends_.endRefresh
import com.jc.yhf.helper.extend.extends_.startRefresh
import com.jc.yhf.util.ChoiceTool
import com.jc.yhf.util.DateUtil
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import kotlinx.android.synthetic.main.activity_activation_record.*

import java.text.DecimalFormat
import java.util.ArrayList

class ActivationRecordActivity : BaseActivity() {

    /**
     * Always two decimals with at least one integer digit, so 50 becomes "50.00" and 0.5 becomes
     * "0.50".
     */
    var decimalFormat = DecimalFormat("#####0.00")

    /**
     * One-based page number sent as pageNumber; refreshData resets it to 1 and load-more
     * increments it before requesting.
     */
    private var PAGE = 1

    /**
     * Status code sent to the server, where empty means no status filter; only the use-status
     * dialog changes it.
     */
    private var mStatus = ""

    /**
     * Query generation counter, so that a late page for old filters is not appended into the
     * freshly cleared list.
     */
    private var mRequestSeq = 0

    private val mActivationItemAdapter by lazy { ActivationItemAdapter(R.layout.item_activation_layout, ArrayList()) }

    companion object {
        fun newInstance(context: Context){
            context.startActivity(Intent(context, ActivationRecordActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tltle!!.text = "刮刮卡激活记录"

        initView()

        obatinFaceValue()
        obatinCardRecord()
    }

    private fun initView(){
        //关闭
        text_close.setOnClickListener { finish() }

        //激活时间
        ll_activvation_time.setOnClickListener(this)

        //面值
        ll_activvation_facevalue.setOnClickListener(this)

        //使用状态
        ll_activvation_usestatus.setOnClickListener(this)

        //搜索
        btn_act_record_select.setOnClickListener(this)

        // PAGE is raised before the request, so the callback's PAGE check sees the page that was
        // just asked for.
        mActivationItemAdapter.setOnLoadMoreListener({
            this@ActivationRecordActivity.PAGE += 1
            obatinCardRecord()
        },rv_activation)

        // Defaults the month filter to the current month in "yyyy-MM", the form obatinCardRecord
        // expands into a date range.
        tv_act_record_time.text = DateUtil.GetToday("yyyy-MM")

        rv_activation?.adapter = mActivationItemAdapter

        srl_activation?.apply {
            setOnRefreshListener {
                startRefresh()
                refreshData()
            }
        }
    }
    override fun setLayoutId(): Int = R.layout.activity_activation_record

    override fun onClick(view: View?) {
        when(view?.id){
            com.jc.orangemerchant.R.id.ll_activvation_time -> {
                ChoiceTool.obatinTimeDialog(this,"yyyy-MM",booleanArrayOf(true,true,false,false,false,false)){
                    _, selectText ->
                    tv_act_record_time.text = selectText
                    refreshData()
                }.show()
            }
            com.jc.orangemerchant.R.id.ll_activvation_facevalue -> {
                ChoiceTool.obatinCustomDialog(this,"面值选择",mFaceValue){
                    _, selectText ->
                    tv_act_record_face_vaule.text = selectText
                    refreshData()
                }.show()
            }
            com.jc.orangemerchant.R.id.ll_activvation_usestatus -> {
                val dataList = ArrayList<String>()

                dataList.add("全部")
                dataList.add("已激活")
                dataList.add("已提现")
                dataList.add("提现失败")
                dataList.add("已失效")

                ChoiceTool.obatinCustomDialog(this,"使用状态",dataList){
                    _, selectText ->
                    tv_act_record_status.text = selectText

                    // Maps each dialog label to the status code sent to the server; all five
                    // labels are covered, with "全部" clearing the filter.
                    when(selectText){
                        "全部" -> mStatus = ""
                        "已激活" -> mStatus = "1"
                        "提现失败" -> mStatus = "4"
                        "已提现" -> mStatus = "3"
                        "已失效" -> mStatus = "5"
                    }
                    refreshData()
                }.show()
            }
            com.jc.orangemerchant.R.id.btn_act_record_select -> {
                // Blocks repeated searches until the current response re-enables the button.
                btn_act_record_select.isEnabled = false
                refreshData()
            }
        }
    }

    fun refreshData(){
        PAGE = 1
        mRequestSeq += 1
        // Clearing before the fetch keeps page-1 results from being appended after rows of the
        // previous query.
        mActivationItemAdapter.data.clear()
        mActivationItemAdapter.notifyDataSetChanged()
        obatinCardRecord()
    }

    /**
     * Face-value dialog options; empty until obatinFaceValue succeeds, then "全部" followed by each
     * formatted card value.
     */
    private var mFaceValue: MutableList<String> = ArrayList()
    private fun obatinFaceValue(){
        LoadingUtil.getInstance(this).show("数据加载中...")
        OkHttpUtils.post().url(Api.GETCARDVALUELIST()).build().execute(NormalCallBack(object : OnResonseListener{
            override fun onSuccess(resopnseStr: String?) {
                val tempList = JsonUtil.stringToList(resopnseStr,ActRecordFVBean::class.java)
                mFaceValue.clear()
                mFaceValue.add("全部")
                tempList.forEach {
                    // Produces labels like "50.00 元"; obatinCardRecord strips "元" and trims, so
                    // the filter sends "50.00".
                    mFaceValue.add("${decimalFormat.format(it?.cardvalue)} 元")
                }
                LoadingUtil.getInstance(this@ActivationRecordActivity).dismiss()
            }

            override fun onFail(errorMsg: String?) {
                LoadingUtil.getInstance(this@ActivationRecordActivity).dismiss()
            }

        }))
    }

    private fun obatinCardRecord(){
        // Captured now so the callbacks can tell whether refreshData has started a newer query
        // since this one was sent.
        val seq = mRequestSeq
        btn_act_record_select.isEnabled = false
        OkHttpUtils.post().url(Api.SHOPCARDINFOLIST())
                .addParams("shopid",Constans.WHOLESHOPID)
                .addParams("batchno",et_act_record_cardid.text.toString().trim().run {
                    return@run if(isEmpty()) ""
                    else this
                })
                .addParams("startdate",tv_act_record_time.text.toString().trim().run {
                    // A selected month M is sent as the range from M-01 00:00:00 to the last day
                    // of M at 23:59:59, with the end computed by DateUtil.getLastDayOfMonth.
                    return@run if(isEmpty()) ""
                    else "$this-01 00:00:00"
                })
                .addParams("enddate",tv_act_record_time.text.toString().trim().run {
                    return@run if(isEmpty()) ""
                    else "${DateUtil.getLastDayOfMonth("$this-01")} 23:59:59"
                })
                .addParams("givevalue",tv_act_record_face_vaule.text.toString().run {
                    // "50.00 元" becomes "50.00"; "全部", the "面值" placeholder or blank text sends an
                    // empty value, meaning no face-value filter.
                    return@run this.replace("元","").trim().run {
                        return@run if("全部" == this
                                || "面值" == this
                                || this.isEmpty()) ""
                        else this
                    }
                })
                .addParams("status",mStatus)
                .addParams("pageSize","10")
                .addParams("pageNumber",PAGE.toString())
                .build().execute(NormalCallBack(object : OnResonseListener{

                    override fun onSuccess(resopnseStr: String?) {
                        // Stale response from an earlier query generation; dropping it also leaves
                        // the refresh state and button to the current request.
                        if(seq != mRequestSeq) return
                        val tempList = JsonUtil.stringToList(resopnseStr,CardActRecordBean::class.java)
                        // Rows are appended and load-more re-armed; an empty first page shows the
                        // empty view, while an empty later page marks the end of data.
                        if(tempList.isNotEmpty()){
                            mActivationItemAdapter.addData(tempList)
                            mActivationItemAdapter.loadMoreComplete()
                        }else{
                            if(PAGE == 1){
                                mActivationItemAdapter.setEmptyView(this@ActivationRecordActivity,"暂无激活记录")
                            }else{
                                mActivationItemAdapter.loadMoreEnd(true)
                            }
                        }
                        srl_activation.endRefresh()
                        btn_act_record_select.isEnabled = true
                    }

                    // A failure on any page, load-more included, clears every shown row and shows
                    // the error text as the empty view.
                    override fun onFail(errorMsg: String?) {
                        if(seq != mRequestSeq) return
                        srl_activation.endRefresh()
                        mActivationItemAdapter.data.clear()
                        mActivationItemAdapter.notifyDataSetChanged()
                        mActivationItemAdapter.setEmptyView(this@ActivationRecordActivity,errorMsg)
                        ToastUtil.onError(errorMsg)
                        btn_act_record_select.isEnabled = true
                    }

                }))
    }
}
