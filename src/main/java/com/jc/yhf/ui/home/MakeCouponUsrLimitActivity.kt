/*
 * Screen for limiting which stores a coupon may be used in. A ChoiceTool dialog picks between two
 * modes, and the first mode hides the store grid. The grid is a three-column list where the first
 * item clears the others. onCreate wires the dialog and then the grid.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.SingleCheckedBean
import com.jc.yhf.ui.home.adapter.SingleCheckedAdapter
import com.jc.yhf.util.ChoiceTool

class MakeCouponUsrLimitActivity : BaseActivity() {

    private val mStoreAdapter : SingleCheckedAdapter by lazy {
        SingleCheckedAdapter(R.layout.item_single_checked,
                listOf(
                        SingleCheckedBean("全部",false),
                        SingleCheckedBean("下沙店",true),
                        SingleCheckedBean("车公庙店",true),
                        SingleCheckedBean("大新店",true),
                        SingleCheckedBean("福田店",false)
                ))
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_make_coupon_usr_limit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "使用限制"
        findViewById<TextView>(R.id.text_close).setOnClickListener { finish() }
        initclick()
        initView()
    }

    private fun initclick() {
        findViewById<TextView>(R.id.tv_make_coupon_use_limit_store).setOnClickListener {
            ChoiceTool.obatinCustomDialog(this,"门店选择", mutableListOf("不限制", "自定义"))
            { i,selectText->
                this.findViewById<TextView>(R.id.tv_make_coupon_use_limit_store).text = selectText
                // Option index 0 hides the grid and any other index shows it; the label takes the
                // chosen text.
                this.findViewById<RecyclerView>(R.id.rv_make_coupon_use_limit).visibility = if(i==0) View.GONE else View.VISIBLE
            }.show()
        }
    }

    private fun initView() {

        mStoreAdapter.run {
            // Position 0 clears every item and then checks only itself. Any other position clears
            // item 0 and checks the tapped one, leaving other stores as they are. Starting data,
            // after tapping item 4: items 1–4 checked and item 0 unchecked. A checked store stays
            // checked when tapped again, since it is set rather than toggled.
            setOnItemClickListener { _, _, position ->
                if (position == 0) {
                    data.onEach { it.isChecked = false }[0] as SingleCheckedBean
                } else {
                    (data[0] as SingleCheckedBean).isChecked = false
                    data[position]
                }.apply { isChecked = true }
                // A full refresh is needed because one tap can change several items.
                notifyDataSetChanged()
            }

        }

        findViewById<RecyclerView>(R.id.rv_make_coupon_use_limit)?.run {
            layoutManager = GridLayoutManager(this@MakeCouponUsrLimitActivity,3)
            adapter = mStoreAdapter
        }
    }

    companion object {
        fun newInstance(context: Context): Intent = Intent(context,MakeCouponUsrLimitActivity::class.java)
    }

}
