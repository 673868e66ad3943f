/*
 * New-merchant admission screen: onCreate sets the title text, wires the close button to onClick,
 * then calls an empty initView, and onClick finishes the activity when the close view is clicked.
 */
package com.jc.yhf.ui.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity

/**
 * description: 新商户入驻
 */
class ShopAdmissionActivity : BaseActivity() {

    override fun setLayoutId() = R.layout.activity_shop_admission

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "新商户入驻"
        // Passing this works because onClick is overridden below, so the activity itself acts as
        // the click listener.
        findViewById<TextView>(R.id.text_close).setOnClickListener(this)
        initView()
    }

    fun initView() {

    }

    override fun onClick(view: View?) {
        when(view?.id) {
            com.jc.orangemerchant.R.id.text_close -> finish()
        }
    }

    companion object {
        /**
         * Only builds the Intent; the caller must start it, unlike ShopDataActivity.newInstance,
         * which starts its screen directly.
         */
        fun newInstance(context: Context) : Intent = Intent(context, ShopAdmissionActivity::class.java)
    }
}
