/*
 * Only inflates the basics layout; initView is empty, so the screen shows just what the layout
 * defines.
 */
package com.jc.yhf.ui.self.fragment

import android.os.Bundle
import android.view.View
import com.jc.yhf.R
import com.jc.yhf.base.BaseFragment

class SelfBasicsFragment : BaseFragment() {


    override fun getLayoutId() = R.layout.fragment_self_basics

    override fun initView(view: View?, savedInstanceState: Bundle?) {

    }
}
