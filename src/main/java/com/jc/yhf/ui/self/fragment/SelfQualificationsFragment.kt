/*
 * Shows a shop's qualification material as a vertical list built from hard-coded sample data. A
 * lazily built adapter assembles three SelfShopDataBean sections and hands them to
 * SelfQualificationAdapter. Each section is tagged with a type constant and carries either a
 * basics list or an image list. initView finds the RecyclerView, gives it a linear layout manager
 * and attaches the adapter. Because the adapter is created once per fragment instance, later
 * initView calls reuse the same data.
 */
package com.jc.yhf.ui.self.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jc.yhf.R
import com.jc.yhf.adapter.SelfQualificationAdapter
import com.jc.yhf.base.BaseFragment
import com.jc.yhf.bean.SelfShopDataBean

class SelfQualificationsFragment : BaseFragment() {

    /**
     * This is nullable because findViewById can return null, and the let block below skips all
     * setup in that case.
     */
    var mRecyclerView: RecyclerView? = null

    /**
     * The adapter is built on its first read, which happens in initView. Kotlin's default lazy
     * mode is synchronized, so the block runs at most once per fragment.
     */
    private val mAdapter: SelfQualificationAdapter by lazy {
        // This holds six labelled entries that all share the same label and image address.
        val basicsBeanList = listOf(
                SelfShopDataBean.SelfShopBasicsBean("营业执照图片", "http://img3.imgtn.bdimg" +
                        ".com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                SelfShopDataBean.SelfShopBasicsBean("营业执照图片", "http://img3.imgtn.bdimg" +
                        ".com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                SelfShopDataBean.SelfShopBasicsBean("营业执照图片", "http://img3.imgtn.bdimg" +
                        ".com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                SelfShopDataBean.SelfShopBasicsBean("营业执照图片", "http://img3.imgtn.bdimg" +
                        ".com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                SelfShopDataBean.SelfShopBasicsBean("营业执照图片", "http://img3.imgtn.bdimg" +
                        ".com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                SelfShopDataBean.SelfShopBasicsBean("营业执照图片", "http://img3.imgtn.bdimg" +
                        ".com/it/u=2656646660,4102830719&fm=27&gp=0.jpg")
        )
        // This holds five identical shop-image entries, each carrying only an image address.
        val shopBeanList = listOf(
                SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433," +
                        "2457016079&fm=27&gp=0.jpg"),
                SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433," +
                        "2457016079&fm=27&gp=0.jpg"),
                SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433," +
                        "2457016079&fm=27&gp=0.jpg"),
                SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433," +
                        "2457016079&fm=27&gp=0.jpg"),
                SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433," +
                        "2457016079&fm=27&gp=0.jpg")
        )
        // This holds five identical special-image entries, built the same way as the shop images.
        val speciaBeanList = listOf(
                SelfShopDataBean.SelfShopImgBean("http://f10.baidu" +
                        ".com/it/u=213496470,2087183541&fm=72"),
                SelfShopDataBean.SelfShopImgBean("http://f10.baidu" +
                        ".com/it/u=213496470,2087183541&fm=72"),
                SelfShopDataBean.SelfShopImgBean("http://f10.baidu" +
                        ".com/it/u=213496470,2087183541&fm=72"),
                SelfShopDataBean.SelfShopImgBean("http://f10.baidu" +
                        ".com/it/u=213496470,2087183541&fm=72"),
                SelfShopDataBean.SelfShopImgBean("http://f10.baidu" +
                        ".com/it/u=213496470,2087183541&fm=72")
        )
        // Each section passes null for the list it does not use. BASICS fills the second argument,
        // while SHOPIMAGE and SPECIALIMAGE fill the third.
        val shopDataBean = listOf(
                SelfShopDataBean(SelfShopDataBean.BASICS, basicsBeanList, null),
                SelfShopDataBean(SelfShopDataBean.SHOPIMAGE, null, shopBeanList),
                SelfShopDataBean(SelfShopDataBean.SPECIALIMAGE, null, speciaBeanList)
        )
        SelfQualificationAdapter(shopDataBean)

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mRecyclerView = view.findViewById(R.id.rv_self_qualifications)
        mRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(mActivity)
            // This assignment is the first read of mAdapter, so it triggers the lazy block above.
            it.adapter = mAdapter
        }
    }

    override fun getLayoutId() = R.layout.fragment_self_qualifications

}
