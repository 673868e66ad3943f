/*
 * Shows a store management screen: a title bar whose close text finishes the activity, and a
 * two-column grid of placeholder album cells. An item click listener on the adapter maps the
 * tapped position to a screen, and the first cell leads to StoreListActivity through its
 * newInstance intent.
 */
package com.jc.yhf.ui.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.StoreManagerAlbumBean
import com.jc.yhf.ui.self.adapter.StoreManagerAlbumAdapter

class StoreManagerActivity : BaseActivity() {

    /**
     * Created on first use in initView, starting from an empty list that the addData calls fill.
     */
    private val mAlbumAdapter by lazy {
        StoreManagerAlbumAdapter(R.layout.item_store_manager_album, arrayListOf())
    }

    override fun setLayoutId(): Int = R.layout.activity_store_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.tltle).let {
            it.text = "门店管理"
        }

        findViewById<TextView>(R.id.text_close).let {
            it.setOnClickListener { finish() }
        }

        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_store_manager_album).apply {
            layoutManager = GridLayoutManager(this@StoreManagerActivity, 2)
            adapter = mAlbumAdapter

            isFocusable = false
        }

        // Three beans give grid positions 0, 1 and 2, laid out two per row.
        mAlbumAdapter.addData(StoreManagerAlbumBean())
        mAlbumAdapter.addData(StoreManagerAlbumBean())
        mAlbumAdapter.addData(StoreManagerAlbumBean())

        // Only position 0 has a branch, and the when has no else, so taps on positions 1 and 2 do
        // nothing.
        mAlbumAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> startActivity(StoreListActivity.newInstance(this))
            }
        }
    }

    companion object {
        fun newInstance(context: Context) = Intent(context, StoreManagerActivity::class.java)
    }
}
