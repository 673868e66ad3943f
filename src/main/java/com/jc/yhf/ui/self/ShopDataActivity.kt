/*
 * Shop data screen with four tabs over a ViewPager of fragments. onCreate sets the title and close
 * button, then initView links the TabLayout to the pager and assigns the lazily built adapter. Tab
 * titles and fragments are paired by list index in that adapter, so both lists must stay the same
 * length and order.
 */
package com.jc.yhf.ui.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.jc.yhf.R
import com.jc.yhf.adapter.SelfShopDataAdapter
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.base.BaseFragment
import com.jc.yhf.ui.self.fragment.SelfAuthenticationFragment
import com.jc.yhf.ui.self.fragment.SelfBasicsFragment
import com.jc.yhf.ui.self.fragment.SelfContractFragment
import com.jc.yhf.ui.self.fragment.SelfQualificationsFragment

/**
 * description: 店铺资料
 */
class ShopDataActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_shop_data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "店铺资料"
        findViewById<TextView>(R.id.text_close).setOnClickListener { finish() }

        initView()
    }

    fun initView() {
        // The tabs are linked to the pager before the adapter is assigned further down; the pager
        // is looked up by id from the activity because this inside apply is the TabLayout.
        findViewById<TabLayout>(R.id.tl_shop_data)?.apply {
            setupWithViewPager(this@ShopDataActivity.findViewById(R.id.vp_shop_data))

            setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Selecting a tab jumps the pager to that tab's index; the !! throws if the
                    // tab is null.
                    this@ShopDataActivity.findViewById<ViewPager>(R.id.vp_shop_data).currentItem = tab?.position!!
                }

            })
        }

        findViewById<ViewPager>(R.id.vp_shop_data).apply {
            adapter = mSelfShopDataAdapter
            // Keeps two pages on each side of the current one alive: on page 0, pages 1 and 2 are
            // kept and page 3 is built only when reached.
            offscreenPageLimit = 2
        }

    }

    companion object {
        /**
         * Starts the activity itself and returns nothing, so callers get no Intent to add extras
         * to.
         */
        fun newInstance(context: Context) {
            Intent(context, ShopDataActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    /**
     * Built on first access inside initView, after super.onCreate, so supportFragmentManager is
     * ready; title index 0 "基础资料" goes with SelfBasicsFragment, and so on through index 3.
     */
    private val mSelfShopDataAdapter by lazy {
        SelfShopDataAdapter(
                supportFragmentManager,
                listOf("基础资料", "认证资料", "商户资质", "电子合约"),
                listOf<BaseFragment>(
                        SelfBasicsFragment(),
                        SelfAuthenticationFragment(),
                        SelfQualificationsFragment(),
                        SelfContractFragment()
                )
        )
    }
}
