/*
 * Screen that only inflates activity_make_coupon_preview through BaseActivity and has no logic of
 * its own.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity

class MakeCouponPreviewActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_make_coupon_preview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Launched with no extras, so nothing is passed for the layout to show.
         */
        @JvmStatic
        fun newInstance(context: Context) {
            val intent = Intent(context, MakeCouponPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
