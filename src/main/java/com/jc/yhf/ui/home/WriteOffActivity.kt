/*
 * Shows a paged list of marketing transaction records with order-count and money totals, fetched
 * from Api.LISTCOUPONSALENEW and filtered by time window, shop, coupon type and an optional phone
 * number. onCreate wires the listeners, shows the refresh spinner and loads page 1.
 * Pull-to-refresh, the keyboard search action and a result from the filter screen all go through
 * refresh, which empties the list and resets PAGE before calling obatinData. Load-more raises PAGE
 * and appends the next page. The filter fields are shared state that every request reads, and both
 * response callbacks stop the spinner.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.adapter.WriteOffAdapter
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.WriteOffBean
import com.jc.yhf.bean.WriteOffItemBean
import com.jc.yhf.helper.extend.extends_
import com.jc.yhf.util.DateUtil
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.ToastUtil

import kotlinx.android.synthetic.main.activity_write_off.*

class WriteOffActivity : BaseActivity() {
    // Replaced by every successful response. The totals shown come from the latest page.
    internal var mWriteOffBean: WriteOffBean? = null
    // By default the window covers today. onActivityResult replaces both ends.
    var mStartTime = DateUtil.GetToday() + "00:00:00"
    var mEndTime = DateUtil.GetToday() + "23:59:59"
    // Empty values are sent as empty request parameters.
    var mShopID = ""
    var mVOUCHER = ""
    val mWriteOffAdapter by lazy { WriteOffAdapter(R.layout.write_off_item, mutableListOf()) }
    // PAGE is the 1-based pageNumber. TOTALPAGE is sent as pageSize, so each request asks for 10
    // rows.
    var PAGE = 1
    var TOTALPAGE = 10
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        tltle.text = "营销活动交易明细"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "筛选"
        tv_right?.setTextColor(resources.getColor(R.color.white))
        // Any setup failure is rethrown as a new Exception that carries only this fixed message.
        try {
            initView()
            extends_.startRefresh(srl_write_off)
            obatinData()
        } catch (e: Exception) {
            throw Exception("WriteOffActivity init Exception")
        }
    }

    private fun initView() {
        tv_right.setOnClickListener(this)
        text_close.setOnClickListener(this)
        et_write_off_phone.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action reloads the list. Returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh()
                    hiddenKeyBord(et_write_off_phone)
                }
                return false
            }

        })
        rv_write_off?.let {
            it.adapter = mWriteOffAdapter
            // Swallow list touches while a refresh is running
            it.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent?): Boolean {
                    // Returning true consumes the touch, so the list cannot be scrolled or tapped
                    // until the spinner stops.
                    return srl_write_off.isRefreshing
                }

            })
        }
        srl_write_off.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }

        })
        mWriteOffAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // PAGE is raised before the request. onFail lowers it again, so a retry asks for
                // the same page.
                PAGE++
                obatinData()
            }

        }, rv_write_off)
        mWriteOffAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The tapped row is cast to WriteOffItemBean, and its order id and coupon name are
                // passed to the detail screen.
                startActivity(WriteOffDetailActivity.getInstance(this@WriteOffActivity, (mWriteOffAdapter.getData()[position] as WriteOffItemBean).getOrderid(), (mWriteOffAdapter.getData()[position] as WriteOffItemBean).getCouname()))
            }

        })
    }

    fun obatinData() {
        // The phone box is read on every request, so load-more pages use whatever text the box
        // holds at that moment.
        var tempPhone = et_write_off_phone.text.toString()
        OkHttpUtils
                .post()
                .url(Api.LISTCOUPONSALENEW())
                .addParams("coupontype", mVOUCHER)
                .addParams("shopid", mShopID)
                .addParams("selecttimestart", mStartTime)
                .addParams("selecttimeend", mEndTime)
                .addParams("payuphone", if (tempPhone.isNullOrEmpty()) "" else tempPhone)
                .addParams("pageNumber", PAGE.toString()+"")
                .addParams("pageSize", TOTALPAGE.toString()+"")
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String) {
                        mWriteOffBean = JsonUtil.stringToObject(resopnseStr, WriteOffBean::class.java) as WriteOffBean
                        val tempList = mWriteOffBean?.getResultlist() ?: throw  NullPointerException()
                        // An empty first page zeroes the totals and shows the empty view. An empty
                        // later page calls loadMoreEnd(false), which stops further paging.
                        if (tempList.isEmpty()) {
                            if (PAGE == 1) {
                                tv_write_off_orderNum.text = "0"
                                tv_write_off_consumption.text = "0.00"
                                tv_write_off_realmoney.text = "0.00"
                                mWriteOffAdapter.setEmptyView(this@WriteOffActivity, "该时段内无交易,点击“筛选”查看历史记录")
                            }else{
                                mWriteOffAdapter.loadMoreEnd(false)
                            }
                        } else {
                            // The totals are overwritten from each page's response, not summed
                            // across pages.
                            tv_write_off_orderNum.text = mWriteOffBean?.getAllcount().toString()
                            tv_write_off_consumption.text = mWriteOffBean?.getAllusemoney().toString()
                            tv_write_off_realmoney.text = mWriteOffBean?.getAllmoney().toString()
                            // Appends, so page 2 follows page 1. refresh clears the list first, so
                            // a new first page starts from empty.
                            mWriteOffAdapter.addData(tempList)
                            mWriteOffAdapter.loadMoreComplete()
                        }
                        extends_.endRefresh(srl_write_off)
                    }

                    override fun onFail(errorMsg: String) {
                        // On a first-page failure the empty view is shown. On a later page PAGE is
                        // stepped back and loadMoreFail is called, so load-more can retry.
                        if (PAGE == 1){
                            mWriteOffAdapter.setEmptyView(this@WriteOffActivity, "该时段内无交易,点击“筛选”查看历史记录")
                        } else {
                            PAGE--
                            mWriteOffAdapter.loadMoreFail()
                        }
                        extends_.endRefresh(srl_write_off)
                        ToastUtil.onError(errorMsg)
                    }

                }))
    }

    private fun refresh() {
        extends_.startRefresh(srl_write_off)
        // The adapter's backing list is cleared in place and the adapter is notified before PAGE
        // is reset, so the reload replaces the old rows instead of appending to them.
        mWriteOffAdapter.getData().clear()
        mWriteOffAdapter.notifyDataSetChanged()
        PAGE = 1
        obatinData()
    }

    override fun setLayoutId(): Int = R.layout.activity_write_off

    companion object {
        fun getInstance(context: Context): Intent = Intent(context, WriteOffActivity::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_close -> {
                finish()
            }
            R.id.tv_right -> {
                // The phone filter is cleared before the filter screen opens, so the refresh after
                // returning does not reuse the old number.
                et_write_off_phone.setText("")
                // onActivityResult checks for request code 6.
                startActivityForResult(ScreenMarketActivity.getInstance(this@WriteOffActivity), 6)

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without extras, for example when the filter screen is backed out of, nothing changes and
        // no reload happens.
        val bundle = data?.extras ?: return
        if (requestCode == 6) {
            // All four keys are required, and a missing key throws. After all four are set,
            // refresh reloads from page 1.
            mStartTime = bundle.getString("start_date") ?: throw NullPointerException()
            mEndTime = bundle.getString("end_date")  ?: throw NullPointerException()
            mShopID = bundle.getString("shop_id")  ?: throw NullPointerException()
            mVOUCHER = bundle.getString("choose_code")  ?: throw NullPointerException()
            refresh()
        }
    }
}
