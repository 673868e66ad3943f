/*
 * Gives BaseFragment the fragment_self_basics layout and binds nothing, so the screen is purely
 * the static layout.
 */
package com.jc.yhf.fragment

import android.os.Bundle
import android.view.View

import com.jc.yhf.R
import com.jc.yhf.base.BaseFragment

class SelfBasicsFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_self_basics
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
    }
}
