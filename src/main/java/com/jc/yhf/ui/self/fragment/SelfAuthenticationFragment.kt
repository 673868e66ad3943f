/*
 * Binds the authentication-rate label and, on each tap, shows a centered popup holding a fixed
 * two-item note about fee rates.
 */
package com.jc.yhf.ui.self.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jc.yhf.R
import com.jc.yhf.base.BaseFragment
import com.jc.yhf.view.OneLinePopWindow

class SelfAuthenticationFragment : BaseFragment() {

    /**
     * This is lateinit and is only assigned in initView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tv_self_authentication_rate: TextView

    override fun initView(view: View, savedInstanceState: Bundle?) {
        tv_self_authentication_rate = view.findViewById(R.id.tv_self_authentication_rate)
        tv_self_authentication_rate.setOnClickListener {
            // mActivity from BaseFragment supplies both the popup's context and the activity
            // passed to showCenter.
            OneLinePopWindow(mActivity)
                    .setHint("1.使用邮政储蓄银行储蓄卡作为收款账户，签约后签约费率为0.3%;\n" +
                            "2.使用其他银行储蓄卡作为收款账户,签约后交易费率为0.35%")
                    .showCenter(mActivity)
        }
    }

    override fun getLayoutId() = R.layout.fragment_self_authentication

}
