/*
 * Fragment that only inflates the coupon-making instructions layout; its initView sets nothing up,
 * so the page is static.
 */
package com.jc.yhf.ui.home.fragment

import android.os.Bundle
import android.view.View

import com.jc.yhf.R
import com.jc.yhf.base.BaseFragment

/**
 * description: 操作说明
 */
class InstructionsFragment : BaseFragment() {

    override fun getLayoutId() : Int = R.layout.fragment_make_coupon_instructions
    override fun initView(view: View?, savedInstanceState: Bundle?) {
    }
}
