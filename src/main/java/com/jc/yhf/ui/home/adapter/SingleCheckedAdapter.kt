/*
 * Binds each SingleCheckedBean to one text cell, showing its title and choosing checked or normal
 * colours and background from isChecked; the adapter only reads that flag and never changes it.
 */
package com.jc.yhf.ui.home.adapter

import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jc.yhf.R
import com.jc.yhf.base.BaseAdapter
import com.jc.yhf.bean.SingleCheckedBean

class SingleCheckedAdapter(layoutRes: Int, data: List<SingleCheckedBean>)
    : BaseAdapter<SingleCheckedBean>(layoutRes, data) {
    override fun convert(helper: BaseViewHolder?, item: SingleCheckedBean?) {
        val mTextView = helper?.getView<TextView>(R.id.tv_single_checked)
        // The !! throws if item or its flag is null, so every bound item must be present; after
        // this line the safe call on item never sees null.
        if (item?.isChecked!!) {
            mTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.table_text_checked))
            mTextView?.setBackgroundResource(R.drawable.table_btn_checked)
        } else {
            mTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.text_color))
            mTextView?.setBackgroundResource(R.drawable.table_btn_normal)
        }
        mTextView?.text = item?.title
    }
}
