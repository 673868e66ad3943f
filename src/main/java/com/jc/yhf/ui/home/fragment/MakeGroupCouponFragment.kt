/*
 * Supplies the fragment_make_group_coupon layout id to BaseFragment and implements
 * OnMakeCouponListener itself, so getOnMakeCouponListener hands back this same instance rather
 * than a separate object.
 */
package com.jc.yhf.ui.home.fragment

import android.os.Bundle
import android.view.View
import com.jc.yhf.R
import com.jc.yhf.base.BaseFragment
import com.jc.yhf.helper.OnMakeCouponListener

class MakeGroupCouponFragment : BaseFragment(), OnMakeCouponListener {

    override fun getLayoutId(): Int = R.layout.fragment_make_group_coupon

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * Every instance created through this factory carries a non-null, empty arguments Bundle.
         */
        fun newInstance() = MakeGroupCouponFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Returns this fragment itself, typed as OnMakeCouponListener.
     */
    fun getOnMakeCouponListener(): OnMakeCouponListener = this
}
