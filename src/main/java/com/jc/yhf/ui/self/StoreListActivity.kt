/*
 * Shows a two-column grid of placeholder store rows under a title bar whose close text finishes
 * the activity. Child clicks on a row branch on the tapped view's id: the delete row opens a
 * lazily built confirmation dialog, whose confirm row calls deleteShop and whose dismiss row calls
 * dismiss, and the edit row starts StroreEditActivity with that row's goodsid.
 */
package com.jc.yhf.ui.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.StoreListItemBean
import com.jc.yhf.ui.self.adapter.StoreListAdapter
import com.jc.yhf.util.DialogTool

class StoreListActivity : BaseActivity() {

    /**
     * Created on first use in initView, starting from an empty list that addData then fills.
     */
    private val mListAdapter by lazy {
        StoreListAdapter(R.layout.item_store_list, arrayListOf())
    }

    /**
     * Built on its first show; the callback binds the confirm and dismiss rows found in the view
     * that DialogTool passes to it.
     */
    private val mDeleteDialog by lazy {
        DialogTool.createDialog(this, R.layout.dialog_store_list_delete, object : DialogTool.OnDialogCallBack {
            override fun OnCallBack(view: View) {
                view.findViewById<LinearLayout>(R.id.ll_store_list_dialog_sure)
                        .setOnClickListener { deleteShop() }
                view.findViewById<LinearLayout>(R.id.ll_store_list_dialog_dismiss)
                        .setOnClickListener { dismiss() }
            }
        })
    }

    override fun setLayoutId(): Int = R.layout.activity_store_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.tltle).text = "商品列表"
        findViewById<TextView>(R.id.text_close).setOnClickListener { finish() }

        initView()
    }

    private fun initView() {
        val rv = findViewById<RecyclerView>(R.id.rv_store_list)

        // With the safe call, a missing grid view skips only the layout manager and adapter setup;
        // the data and the click listener still go to the adapter.
        rv?.apply {
            layoutManager = GridLayoutManager(this@StoreListActivity, 2)
            adapter = mListAdapter
        }

        // The range 0..10 is inclusive, so 11 placeholder rows are added.
        for (i in 0..10) {
            mListAdapter.addData(StoreListItemBean())
        }

        // Delete acts the same for every row; edit opens the tapped row's goods.
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            when {
                view.id == R.id.ll_store_list_item_delete -> mDeleteDialog.show()
                // position indexes the adapter's data list, so edit in the third cell passes
                // data[2].goodsid.
                view.id == R.id.ll_store_list_item_edit -> startActivity(StroreEditActivity.newInstance(this, mListAdapter.data[position].goodsid))
            }
        }
    }

    internal fun dismiss() {
        mDeleteDialog.dismiss()
    }

    internal fun deleteShop() {

    }

    companion object {
        fun newInstance(context: Context) = Intent(context, StoreListActivity::class.java)
    }
}
