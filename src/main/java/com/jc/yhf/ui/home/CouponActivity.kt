/*
 * Shows a coupon screen with three header totals, a two-tab paged coupon list and a dialog for
 * choosing a coupon type before opening MakeCouponActivity. onCreate wires the list and the
 * pull-to-refresh and fetches the totals, and onResume clicks the first tab, which sets sort,
 * resets page to 1 and loads the list. getCouponList replaces the adapter with one built from the
 * response kept in bean, and onLoad appends later pages into that same bean. The fields page, sort
 * and bean are shared by the tab clicks, refresh and paging, so they must agree on the current
 * tab.
 */
package com.jc.yhf.ui.home

import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.HeaderViewListAdapter
import android.widget.LinearLayout

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.MApplication
import com.jc.yhf.R
import com.jc.yhf.adapter.CouponAdater
import com.jc.yhf.api.Api
import com.jc.yhf.api.MyCallback
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.CodeBean
import com.jc.yhf.bean.CouponBean
import com.jc.yhf.bean.CouponListBean
import com.jc.yhf.util.DialogTool
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.MyListView
import com.jc.yhf.view.widget.StateButton

import kotlinx.android.synthetic.main.activity_coupon.*

import okhttp3.Call

class CouponActivity : BaseActivity(), MyListView.IloadListener {
    /**
     * One-based page number sent as pageNumber. Tab switches and refresh reset it to 1, onLoad
     * increments it, and an empty or failed load steps it back.
     */
    var page: Int = 1
    /**
     * Status sent as couponInfo.cstatus. It is null until a tab is clicked, and getCouponList
     * builds an adapter only when it equals IN or OUT.
     */
    var sort: String? = null
    /**
     * Holds the last first-page response. onLoad adds rows to its list, which the current adapter
     * also reads.
     */
    var bean: CouponListBean? = null
    /**
     * Assigned in the dialog's creation callback. reviewStyle and the option branches of onClick
     * read it, and those are reached only through views inside the dialog, so it is set by then.
     */
    lateinit var mCouponSwitchView: View
    /**
     * Type code handed to MakeCouponActivity. It starts at "1", matching the generation option,
     * and keeps the last choice for as long as the activity lives.
     */
    private var COUPONTYPE = "1"

    override fun setLayoutId(): Int {
        return R.layout.activity_coupon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Registers this activity so MyListView calls onLoad when the footer needs the next page.
        listview.setInterface(this)
        listview.emptyView = i_empty_view

        // Only the totals are fetched here. The list itself is loaded by the tab click that
        // onResume performs.
        getCoupon()

        swipe_ly.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                // After a short delay, a pull restarts from page 1 and reloads both the counts and
                // the list for the current tab. The spinner is turned off in getCouponList's
                // success and fail handlers.
                handler.postDelayed({
                    page = 1
                    getCoupon()
                    getCouponList()
                }, 1000)
            }
        })

        // 设置下拉刷新进度条的颜色
        swipe_ly.setColorSchemeResources(R.color.wchat_text_color, R.color.wchat_text_color)


        // Pull-to-refresh is allowed only while the first visible row is index 0. With row 3 at
        // the top, for example, swiping down scrolls the list instead of refreshing.
        listview.setChangeInterface(object : MyListView.IChangeListener {
            override fun onChange(firstViesibleitem: Int) {
                if (firstViesibleitem == 0) {
                    swipe_ly.isEnabled = true
                } else {
                    swipe_ly.isEnabled = false
                }
            }

        })
    }

    /**
     * Every clickable view on the page routes to onClick below.
     */
    private fun initView() {
        text_close.setOnClickListener(this)
        rl_in.setOnClickListener(this)
        rl_out.setOnClickListener(this)
        tv_coupon_create.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen returns, such as after MakeCouponActivity closes, the first tab is
        // selected again and page 1 is reloaded.
        rl_in?.performClick()
    }

    internal var handler = Handler()

    /**
     * Requests one page for the current sort and, on success, replaces the whole adapter. Mode 1
     * is used for IN and mode 2 for OUT. Any other sort value leaves the old adapter in place.
     */
    fun getCouponList() {
        OkHttpUtils.post().url(Api.GetCouponList())
                .addParams("couponInfo.cstatus", sort)
                .addParams("couponInfo.pageNumber", page.toString())
                .addParams("couponInfo.pageSize", MApplication.PAGE_SIZE)
                .build().execute(object : MyCallback() {
                    override fun onSuccess(response: String) {
                        bean = JsonUtil.stringToObject(response, CouponListBean::class.java) as CouponListBean
                        if (sort == IN) {
                            listview.adapter = CouponAdater(bean, this@CouponActivity, 1)
                        } else if (sort == OUT) {
                            listview.adapter = CouponAdater(bean, this@CouponActivity, 2)
                        }
                        // Stops the spinner only if a refresh started it.
                        if (swipe_ly.isRefreshing) {
                            swipe_ly.isRefreshing = false
                        }
                    }

                    // The adapter is left untouched, so rows already shown stay visible after a
                    // failure.
                    override fun onFail(bean: CodeBean) {
                        ToastUtil.onError(bean.message)
                        swipe_ly.isRefreshing = false
                    }

                })
    }

    /**
     * Fetches the three header totals. Fail and error are ignored, so the previous text stays.
     */
    fun getCoupon() {

        OkHttpUtils.get().url(Api.GetCoupon())
                .build().execute(object : MyCallback() {
            override fun onSuccess(response: String) {
                var bean: CouponBean? = JsonUtil.stringToObject(response, CouponBean::class.java) as CouponBean
                // The three TextViews are written only when data is present.
                if (bean?.data != null) {
                    coupon_allcount.text = bean?.data?.allhaircoupon
                    coupon_getcount.text = bean?.data?.allcollarcoupon
                    coupon_docount.text = bean?.data?.allusecoupon
                }
            }

            override fun onFail(bean: CodeBean) {

            }

            override fun onError(call: Call, e: Exception, id: Int) {
            }
        })
    }

    /**
     * Handles both the activity's views and the dialog's views. Each type option first clears all
     * four highlights, then marks itself and sets COUPONTYPE: generation to "1", discount to "2",
     * exchange to "4" and group to "5".
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            com.jc.orangemerchant.R.id.text_close -> finish()
            com.jc.orangemerchant.R.id.rl_in -> rlInClick()
            com.jc.orangemerchant.R.id.rl_out -> rlOutClick()
            // The first click here builds the dialog through the lazy delegate below.
            com.jc.orangemerchant.R.id.tv_coupon_create -> {
                mCouponSwitchDialog.show()
            }
            com.jc.orangemerchant.R.id.ll_make_coupon_dialog_generation -> {
                reviewStyle()
                mCouponSwitchView.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_generation).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_make_coupon_type_selected))
                COUPONTYPE = "1"
            }
            com.jc.orangemerchant.R.id.ll_make_coupon_dialog_discount -> {
                reviewStyle()
                mCouponSwitchView.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_discount).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_make_coupon_type_selected))
                COUPONTYPE = "2"
            }
            com.jc.orangemerchant.R.id.ll_make_coupon_dialog_exchange -> {
                reviewStyle()
                mCouponSwitchView.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_exchange).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_make_coupon_type_selected))
                COUPONTYPE = "4"
            }
            com.jc.orangemerchant.R.id.ll_make_coupon_dialog_group -> {
                reviewStyle()
                mCouponSwitchView.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_group).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_make_coupon_type_selected))
                COUPONTYPE = "5"
            }
            com.jc.orangemerchant.R.id.btn_make_coupon_dialog_cancel -> mCouponSwitchDialog.dismiss()
            // The dialog closes before the next screen opens, and the last chosen COUPONTYPE is
            // passed on.
            com.jc.orangemerchant.R.id.btn_make_coupon_dialog_next -> {
                mCouponSwitchDialog.dismiss()
                MakeCouponActivity.newInstance(this, COUPONTYPE)
            }

        }

    }

    /**
     * Puts all four type panels back to the unselected background, so the caller's next line
     * leaves exactly one highlighted.
     */
    fun reviewStyle() {
        mCouponSwitchView.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_generation).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_make_coupon_type_noselected))
        mCouponSwitchView.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_discount).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_make_coupon_type_noselected))
        mCouponSwitchView.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_exchange).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_make_coupon_type_noselected))
        mCouponSwitchView.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_group).setBackgroundDrawable(resources.getDrawable(R.drawable.bg_make_coupon_type_noselected))
    }

    /**
     * Highlights the first tab, sets sort to IN and reloads from page 1.
     */
    fun rlInClick() {
        resetView()
        in_text.setTextColor(resources.getColor(R.color.coupon_text))
        in_view.visibility = View.VISIBLE
        sort = CouponActivity.IN
        page = 1
        getCouponList()
    }

    /**
     * Mirror of rlInClick for the second tab, with sort set to OUT.
     */
    fun rlOutClick() {
        resetView()
        out_text.setTextColor(resources.getColor(R.color.coupon_text))
        out_view.visibility = View.VISIBLE
        sort = OUT
        page = 1
        getCouponList()
    }

    /**
     * Greys both tab labels and hides both indicators so that the caller can highlight one.
     */
    fun resetView() {
        in_text.setTextColor(resources.getColor(R.color.checkout_recently_text))
        in_view.visibility = View.GONE

        out_text.setTextColor(resources.getColor(R.color.checkout_recently_text))
        out_view.visibility = View.GONE
    }

    /**
     * The dialog is built on first use. Its callback stores the inflated view in mCouponSwitchView
     * and sends all six controls to onClick.
     */
    private val mCouponSwitchDialog: AlertDialog by lazy {
        DialogTool.createDialog(this, R.layout.dialog_make_coupon_type, DialogTool.OnDialogCallBack {
            mCouponSwitchView = it
            it.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_generation).setOnClickListener(this@CouponActivity)
            it.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_exchange).setOnClickListener(this@CouponActivity)
            it.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_group).setOnClickListener(this@CouponActivity)
            it.findViewById<LinearLayout>(R.id.ll_make_coupon_dialog_discount).setOnClickListener(this@CouponActivity)
            it.findViewById<StateButton>(R.id.btn_make_coupon_dialog_cancel).setOnClickListener(this@CouponActivity)
            it.findViewById<StateButton>(R.id.btn_make_coupon_dialog_next).setOnClickListener(this@CouponActivity)
        })
    }

    /**
     * After a one-second delay, increments page and requests the next page for the current sort.
     * For example, if page 2 comes back empty, page returns to 1 and the next scroll asks for page
     * 2 again.
     */
    override fun onLoad() {

        // This local Handler is separate from the handler field used by refresh.
        val handler = Handler()
        handler.postDelayed({
            page++
            OkHttpUtils.post().url(Api.GetCouponList())
                    .addParams("couponInfo.cstatus", sort)
                    .addParams("couponInfo.pageNumber", page.toString())
                    .addParams("couponInfo.pageSize", MApplication.PAGE_SIZE)
                    .build().execute(object : MyCallback() {
                        override fun onSuccess(response: String) {
                            var cal = JsonUtil.stringToObject(response, CouponListBean::class.java) as CouponListBean
                            // An empty page is treated as the end of the list.
                            if (cal.data.resultlist.size == 0) {
                                page -= 1

                            } else {
                                // Appends to the list inside the bean the current adapter was
                                // built from, so this relies on getCouponList having already
                                // succeeded at least once. The list wraps the adapter to show its
                                // footer, and the wrapped adapter is told of the new rows.
                                bean!!.data.resultlist.addAll(cal.data.resultlist)
                                ((listview.adapter as HeaderViewListAdapter).wrappedAdapter as CouponAdater).notifyDataSetChanged()
                            }
                            // Ends the footer loading state; the fail and error handlers also
                            // step the page back and end it.
                            listview.loadComplete()
                        }

                        override fun onFail(bean: CodeBean) {
                            // Stepping back means the next load retries the same page number.
                            page -= 1
                            listview.loadComplete()
                        }

                        override fun onError(call: Call, e: Exception, id: Int) {
                            page -= 1
                            listview.loadComplete()
                        }
                    })
        }, 1000)
    }

    /**
     * IN and OUT are the cstatus values the two tabs send. getCouponList compares sort against
     * them to pick the adapter mode.
     */
    companion object {

        private var IN = "1"

        private var OUT = "5"
    }
}
