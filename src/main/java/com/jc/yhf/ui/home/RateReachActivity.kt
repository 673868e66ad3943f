/*
 * Shows a shop's withdrawal records filtered by a status code and lets the user apply to withdraw
 * the amount for one billing period. onCreate reads the starting status from the launching intent,
 * wires the list, dialogs and click handlers, then loads the records. Every reload goes through
 * obtainCardRecord, which posts the current STATUS and shop id and puts the parsed rows into the
 * adapter. Refresh, search and a new status pick all clear the list and reset PAGE to 1 before
 * loading. Tapping a row opens a detail dialog whose button calls putForward, which reloads the
 * list on success.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.adapter.RateReachItemAdapter
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.RateRachItemBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.helper.extend.extends_
import com.jc.yhf.helper.listener.ItemClickListener
import com.jc.yhf.util.ChoiceTool
import com.jc.yhf.util.DialogTool
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import kotlinx.android.synthetic.main.activity_rate_reach.*
import kotlinx.android.synthetic.main.dialog_rate_reach_detail.view.*

/**
 * 提现记录
 * */
class RateReachActivity : BaseActivity() , View.OnClickListener {

    // Set only inside the callback passed to DialogTool.createDialog, so the item click touches
    // mDialog (showing it) before reading this view.
    internal lateinit var mDialogView : View
    internal val mDialog : AlertDialog by lazy {
        DialogTool.createDialog(this, R.layout.dialog_rate_reach_detail, DialogTool.OnDialogCallBack {
            mDialogView = it}) }
    // Starts with an empty list; rows arrive later from obtainCardRecord.
    private val mRateReachItemAdapter: RateReachItemAdapter by lazy { RateReachItemAdapter(R.layout.item_rate_reach_record, ArrayList()) }
    private var mRateRachItemBean : RateRachItemBean? = null
    private var PAGE = 1//页码
    private var STATUS = ""//状态：全部""，可提现0，提现审核中1，提现中2，已提现3，提现失败4

    override fun setLayoutId(): Int {
        return R.layout.activity_rate_reach
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tltle?.text = "提现记录"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "提现说明"
        val drawable = resources.getDrawable(R.drawable.use_ask)
        drawable.setBounds(0, 0, drawable.minimumWidth,drawable.minimumHeight)
        tv_right.setCompoundDrawables(null, null, drawable,null)
        tv_right.setOnClickListener(this)
        // The extra is written by newInstance, whose status defaults to the empty "all" code.
        STATUS = intent.getStringExtra("raterecordstatus")
        // Only the status "0" gets its own label; every other value, including the empty one,
        // shows the generic heading.
        tv_rate_reach_status.text = if(STATUS.equals("0")) "可提现" else "提现状态"
        initView()
        obtainCardRecord()
    }


    private fun initView() {
        text_close.setOnClickListener(this)
        use_ask.setOnClickListener(this)
        ll_rate_reach_time.setOnClickListener(this)
        ll_rate_reach_forward.setOnClickListener(this)
        btn_rate_reach_serach.setOnClickListener(this)
        ll_rate_reach_notes.setOnClickListener(this)
        // Bound to rv_rate_reach; scrolling to the end bumps PAGE and runs the same request again.
        mRateReachItemAdapter.setOnLoadMoreListener({
            PAGE ++
            obtainCardRecord()
        },rv_rate_reach)
        mRateReachItemAdapter.setItemClickListener(object : ItemClickListener {
            override fun OnItemClick(objects: Any, position: Int) {
                var item = objects as RateRachItemBean.ResultlistBean
                mDialog.show()
                // The listener is replaced on every row tap, so the dialog button always applies
                // for the row tapped last.
                mDialogView.btn_dialog_rate_reach.setOnClickListener { putForward(item.billdate) }
                mDialogView.tv_rate_reach_dialog_money.text  = "${item.opmoney}元"
                val tempDate = item.billdate
                // Puts a dash after the first four characters, e.g. "201805" becomes "2018-05".
                mDialogView.tv_rate_reach_dialog_time.text = "${tempDate?.substring(0,4)}-${tempDate?.substring(4,tempDate.length)}"
            }
        })
        rv_rate_reach?.layoutManager = LinearLayoutManager(this)
        rv_rate_reach?.adapter = mRateReachItemAdapter
        // Starts the spinner through extends_ and reloads; the spinner is stopped again in both
        // callbacks of obtainCardRecord.
        sel_rate_rach?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                extends_.startRefresh(sel_rate_rach)
                refreshData()
            }
        })
    }

    /**
     * 刷新
     * */
    private fun refreshData() {
        // Clearing first keeps rows from the previous filter off screen while the new request
        // runs.
        mRateReachItemAdapter.data.clear()
        mRateReachItemAdapter.notifyDataSetChanged()
        PAGE = 1
        obtainCardRecord()
    }

    /**
     * 提现规则
     * */
    fun showDialog() {
        val string = resources.getString(R.string.rate_reach_notes)
        extends_.RateDialog(this,string)
    }

    // Several of the views wired in initView share this handler, and the view id selects the
    // action.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_close -> finish()
            R.id.tv_right -> showDialog()
            R.id.btn_rate_reach_serach -> refreshData()
            R.id.ll_rate_reach_notes -> showDialog()
            R.id.ll_rate_reach_forward -> {
                val list = arrayListOf<String>()
                list.add("全部")
                list.add("可提现")
                list.add("提现审核中")
                list.add("提现中")
                list.add("已提现")
                list.add("提现失败")
                val dialog = ChoiceTool.obatinCustomDialog(this, "提现状态", list, { _, selectText ->
                    tv_rate_reach_status.text = selectText
                    // Turns the picked label back into the status code the server expects, in the
                    // same order as the list above; an unknown label falls back to "" (all).
                    STATUS = when(selectText){
                        "全部" -> ""
                        "可提现" -> "0"
                        "提现审核中" -> "1"
                        "提现中" -> "2"
                        "已提现" -> "3"
                        "提现失败" -> "4"
                        else -> ""
                    }
                    refreshData()
                })
                dialog.show()
            }
        }

    }


    companion object {
        /**
         * Builds the launch intent; the status given here becomes the first filter used by
         * onCreate.
         */
        fun newInstance(context: Context, status: String? = "") : Intent{
            val intent = Intent(context, RateReachActivity :: class.java)
            intent.putExtra("raterecordstatus", status)
            return intent
        }
    }


    /**
     * 获取数据
     * */
    private fun obtainCardRecord() {
        // The request body holds only the status filter and the shop id.
        OkHttpUtils.post().url(Api.GETRATERETURNRECORD())
                .addParams("status",STATUS)
                .addParams("shopid",Constans.WHOLESHOPID)
                .build().execute(NormalCallBack(object : OnResonseListener {
            override fun onSuccess(resopnseStr: String?) {
                // Each response replaces the previous bean, and the total amount is shown even
                // when the list is empty.
                mRateRachItemBean = JsonUtil.stringToObject(resopnseStr,RateRachItemBean::class.java) as RateRachItemBean
                tv_rate_reach_submit_money.text = mRateRachItemBean?.allgetmount
                // A non-empty list replaces the adapter data, and loadMoreEnd(true) then stops
                // further load-more calls; a null or empty list shows the empty-view text instead.
                if (mRateRachItemBean?.resultlist != null && mRateRachItemBean?.resultlist!!.size != 0){
                    mRateReachItemAdapter.setNewData(mRateRachItemBean?.resultlist)
                    mRateReachItemAdapter.loadMoreEnd(true)
                }else{
                    mRateReachItemAdapter.setEmptyView(this@RateReachActivity, "暂无达标记录")
                }
                mRateReachItemAdapter.notifyDataSetChanged()
                // Stopped on both success and failure, so the pull-to-refresh spinner never stays
                // on.
                extends_.endRefresh(sel_rate_rach)
            }
            override fun onFail(errorMsg: String?) {
                extends_.endRefresh(sel_rate_rach)
                ToastUtil.onError(errorMsg)
            }
        }))
    }

    /**
     * 申请提现
     * */
    internal fun putForward(billdate: String) {
        // The same loading indicator is dismissed in both callbacks below.
        LoadingUtil.getInstance(this).show()
        OkHttpUtils.post().url(Api.APPLYFORCASH())
                .addParams("shopid",Constans.WHOLESHOPID)
                .addParams("billdate",billdate)
                .build().execute(NormalCallBack(object : OnResonseListener {
            override fun onSuccess(resopnseStr: String?) {
                LoadingUtil.getInstance(this@RateReachActivity).dismiss()
                ToastUtil.onSuccess(resopnseStr)
                // After a successful application the list is cleared, the dialog closed and the
                // records reloaded with the current STATUS, so the row shows its new state.
                mRateReachItemAdapter.data.clear()
                mRateReachItemAdapter.notifyDataSetChanged()
                mDialog?.dismiss()
                obtainCardRecord()
            }
            override fun onFail(errorMsg: String?) {
                LoadingUtil.getInstance(this@RateReachActivity).dismiss()
                ToastUtil.onError(errorMsg)
            }
        }))
    }


}
