/*
 * Shows the usage-explanation screen, where tapping the explanation text opens the phone dialer
 * with a fixed number.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity

/**
 * 使用说明
 */
class MakeExplainActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen directly from the given context instead of returning an intent.
         */
        fun newInstance(context: Context) {
            Intent(context, MakeExplainActivity::class.java)
                .apply {
                    context.startActivity(this)
                }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_make_explain
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "使用说明"
        findViewById<TextView>(R.id.text_close).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_make_coupon_explain).setOnClickListener {
            val phone = "400-000-0000"
            // ACTION_DIAL only fills in the number in the dialer and the user still places the
            // call, so no call permission is needed.
            val intent =
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            // The dialer is started in a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }
}
