/*
 * Amount-setting screen: it titles the shared header, finishes on the close text, and newInstance
 * builds its launch Intent.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity

class MoneySettingActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_money_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "金额设置"
        // The safe call means a layout without text_close simply gets no close handler.
        findViewById<TextView>(R.id.text_close)?.setOnClickListener { finish() }
    }

    companion object {
        fun newInstance(context: Context): Intent = Intent(context,MoneySettingActivity::class.java)
    }
}
