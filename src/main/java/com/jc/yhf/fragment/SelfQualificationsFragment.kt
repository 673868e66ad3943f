/*
 * Lists shop qualification material in a vertical RecyclerView. The adapter is built lazily from
 * three hard-coded SelfShopDataBean sections: BASICS, SHOPIMAGE and SPECIALIMAGE, each filled with
 * repeated entries. It is first created when initView assigns it to the list.
 */
package com.jc.yhf.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.jc.yhf.R
import com.jc.yhf.adapter.SelfQualificationAdapter
import com.jc.yhf.base.BaseFragment
import com.jc.yhf.bean.SelfShopDataBean

class SelfQualificationsFragment : BaseFragment(){
    /**
     * Nullable and set only in initView; it stays null until the layout is inflated.
     */
    var mRecyclerView: RecyclerView? = null

    /**
     * The lazy delegate builds the adapter on first access, which is in initView. It keeps one
     * instance per fragment object, so a recreated view reuses the same adapter and data.
     */
    private val mAdapter: SelfQualificationAdapter by lazy {
        // Each SelfShopDataBean takes a constant and two nullable lists. BASICS fills only the
        // second with six title-and-image pairs. The two image sections leave the second null and
        // fill only the third with five image addresses each.
        SelfQualificationAdapter(listOf(
                SelfShopDataBean(SelfShopDataBean.BASICS,listOf(
                        SelfShopDataBean.SelfShopBasicsBean("营业执照图片","http://img3.imgtn.bdimg.com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                        SelfShopDataBean.SelfShopBasicsBean("营业执照图片","http://img3.imgtn.bdimg.com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                        SelfShopDataBean.SelfShopBasicsBean("营业执照图片","http://img3.imgtn.bdimg.com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                        SelfShopDataBean.SelfShopBasicsBean("营业执照图片","http://img3.imgtn.bdimg.com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                        SelfShopDataBean.SelfShopBasicsBean("营业执照图片","http://img3.imgtn.bdimg.com/it/u=2656646660,4102830719&fm=27&gp=0.jpg"),
                        SelfShopDataBean.SelfShopBasicsBean("营业执照图片","http://img3.imgtn.bdimg.com/it/u=2656646660,4102830719&fm=27&gp=0.jpg")),null),
                SelfShopDataBean(SelfShopDataBean.SHOPIMAGE,null, listOf(
                        SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433,2457016079&fm=27&gp=0.jpg"),
                        SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433,2457016079&fm=27&gp=0.jpg"),
                        SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433,2457016079&fm=27&gp=0.jpg"),
                        SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433,2457016079&fm=27&gp=0.jpg"),
                        SelfShopDataBean.SelfShopImgBean("http://img4.imgtn.bdimg.com/it/u=2728385433,2457016079&fm=27&gp=0.jpg"))),
                SelfShopDataBean(SelfShopDataBean.SPECIALIMAGE,null, listOf(
                        SelfShopDataBean.SelfShopImgBean("http://f10.baidu.com/it/u=213496470,2087183541&fm=72"),
                        SelfShopDataBean.SelfShopImgBean("http://f10.baidu.com/it/u=213496470,2087183541&fm=72"),
                        SelfShopDataBean.SelfShopImgBean("http://f10.baidu.com/it/u=213496470,2087183541&fm=72"),
                        SelfShopDataBean.SelfShopImgBean("http://f10.baidu.com/it/u=213496470,2087183541&fm=72"),
                        SelfShopDataBean.SelfShopImgBean("http://f10.baidu.com/it/u=213496470,2087183541&fm=72"))))
        )
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_self_qualifications
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mRecyclerView = view.findViewById(R.id.rv_self_qualifications)
        // Without a layout manager the RecyclerView lays out no items; this default
        // LinearLayoutManager stacks them vertically.
        mRecyclerView?.layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView?.adapter = mAdapter
    }

}
