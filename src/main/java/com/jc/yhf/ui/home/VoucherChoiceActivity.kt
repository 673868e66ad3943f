/*
 * Shows five voucher types in a three-column grid, lets the user check exactly one, and returns
 * the checked type's code and title to the caller when the confirm button is pressed. The
 * adapter's items hold the checked state, which the item click handler sets and onClick reads.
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
import com.jc.yhf.adapter.VoucherChoiceAdapter
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.VoucherChoiceItemBean
import com.jc.yhf.view.widget.StateButton

class VoucherChoiceActivity : BaseActivity() {

    /**
     * Starts with an empty list; initView fills it.
     */
    private val mVoucherChoiceAdapter: VoucherChoiceAdapter by lazy { VoucherChoiceAdapter(R.layout.item_voucherchoice, mutableListOf()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }



    private fun initView() {
        findViewById<TextView>(R.id.tltle)?.text = "选择用券类型"
        findViewById<TextView>(R.id.text_close).setOnClickListener(this)
        findViewById<StateButton>(R.id.btn_voucher_choice).setOnClickListener(this)
        // The first entry starts checked, so confirming without tapping still returns a selection.
        mVoucherChoiceAdapter.addData(listOf(
                VoucherChoiceItemBean(true, "全部", ""),
                VoucherChoiceItemBean(false, "优惠券", "1"),
                VoucherChoiceItemBean(false, "团购券", "3"),
                VoucherChoiceItemBean(false, "活动券", "4"),
                VoucherChoiceItemBean(false, "未使用券", "2")
        ))
        // single choice: only the clicked item stays checked
        mVoucherChoiceAdapter.setOnItemClickListener { _, _, position ->
            for(item in mVoucherChoiceAdapter.data){
                item.isChecked = false
            }
            mVoucherChoiceAdapter.data[position].isChecked = true
            // A full refresh is used because both the old and the new checked rows must redraw.
            mVoucherChoiceAdapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv_voucher_choice)?.apply {
            // With three columns, the five items form two rows of three and two.
            val gridLayoutManage = GridLayoutManager(this@VoucherChoiceActivity,3)
            layoutManager = gridLayoutManage
            adapter = mVoucherChoiceAdapter
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_voucher_choice

    override fun onClick(view: View?) {
        when (view?.id) {
            com.jc.orangemerchant.R.id.text_close -> finish()
            com.jc.orangemerchant.R.id.btn_voucher_choice -> {
                var tempStatus = ""
                var tempTitle = ""
                // The last checked item wins; the click handler keeps at most one checked, so that
                // is the selection.
                for(data in mVoucherChoiceAdapter.data){
                    if(data.isChecked){
                        tempStatus = data.status
                        tempTitle = data.title
                    }
                }
                // return the chosen voucher type to the caller
                var intent = Intent()
                intent.putExtra("choose_code", tempStatus)
                intent.putExtra("choose_name", tempTitle)
                // Callers must test for result code 5 rather than RESULT_OK to read the two
                // extras.
                setResult(5, intent)
                finish()
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent only; the caller starts it for a result to receive the choice.
         */
        fun newInstance(context: Context): Intent {
            var intent = Intent(context, VoucherChoiceActivity::class.java)
            return intent
        }
    }
}
