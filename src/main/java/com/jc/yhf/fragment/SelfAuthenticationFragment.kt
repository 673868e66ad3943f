/*
 * Shows the fragment_self_authentication layout; tapping the rate text opens a centred
 * OneLinePopWindow with a fixed two-item hint about fee rates.
 */
package com.jc.yhf.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jc.yhf.R
import com.jc.yhf.base.BaseFragment
import com.jc.yhf.view.OneLinePopWindow

class SelfAuthenticationFragment : BaseFragment() {
    lateinit var tv_self_authentication_rate: TextView

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Bound here, so reading this lateinit field before initView runs throws.
        tv_self_authentication_rate = view.findViewById(R.id.tv_self_authentication_rate)
        tv_self_authentication_rate.setOnClickListener {
            OneLinePopWindow(mActivity)
                    .setHint("1.使用邮政储蓄银行储蓄卡作为收款账户，签约后签约费率为0.3%;\n2.使用其他银行储蓄卡作为收款账户,签约后交易费率为0.35%")
                    .showCenter(mActivity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_self_authentication
    }
}
