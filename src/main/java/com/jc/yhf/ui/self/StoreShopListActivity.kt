/*
 * Shows a shop's goods pictures in a two-column grid and lets the user delete a picture, edit it
 * or upload new ones. obtainShopArr loads the list when the screen opens and again after each
 * change. Uploading runs as a chain: the top-right button opens the album picker, onActivityResult
 * receives the chosen images, uploadImage posts the files, addShopArr registers the returned URLs,
 * and obtainShopArr reloads the list. Deleting is split in two: a tap on the delete button stores
 * the goodsid in TEMP_GOODSID and shows a dialog, and confirming it calls deleteShop. Every
 * request shows the loading dialog and dismisses it in both callbacks.
 */
package com.jc.yhf.ui.self

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.google.gson.reflect.TypeToken
import com.jc.core.httputils.OkHttpUtils
import com.jc.core.pictureselector.PictureSelector
import com.jc.core.pictureselector.entity.LocalMedia
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.StoreListItemBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.helper.extend.extends_
import com.jc.yhf.ui.self.adapter.StoreListAdapter
import com.jc.yhf.util.AlbumTool
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil

import java.io.File

class StoreShopListActivity : BaseActivity() {
    companion object {
        /**
         * The Intent carries no extras, because the list is fetched in onCreate.
         */
        fun newInstance(context: Context): Intent {
            return Intent(context, StoreShopListActivity::class.java)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_store_list

    /**
     * Passed to the album picker and matched in onActivityResult; the edit screen uses 1008
     * instead.
     */
    var SHOPLIST_REQUEST_CODE: Int = 1003

    /**
     * Cleared before each pick and then replaced by the picker's result list.
     */
    var mShopListArr = arrayListOf<LocalMedia>()       //要传的数据
    /**
     * Replaced as a whole on each upload success; addShopArr joins it into one comma-separated
     * parameter.
     */
    var mUploadSuccess = arrayListOf<String>()  //上传图片成功后的-->url
    /**
     * Holds the goodsid waiting for delete confirmation; it is reset to "" only after a delete
     * succeeds.
     */
    var TEMP_GOODSID = ""

    /**
     * Built on first use; the confirm lambda reads TEMP_GOODSID when the button is pressed, so it
     * deletes the most recently tapped item.
     */
    private val mDeleteDialog by lazy {
        extends_.StoreDeleteDialog(this, this, {
            deleteShop(TEMP_GOODSID)
        }, {
            dismiss()
        })
    }

    /**
     * Starts empty; obtainShopArr fills it through setNewData.
     */
    private val mListAdapter by lazy {
        StoreListAdapter(R.layout.item_store_list, arrayListOf())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).setText("商品列表")
        findViewById<TextView>(R.id.text_close).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.tv_right).setText("上传")
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        // A view keeps one click listener, so from here on text_close goes through onClick, which
        // sets RESULT_OK before finishing.
        findViewById<TextView>(R.id.text_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)

        initView()
        obtainShopArr()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_store_list)?.run {
            layoutManager = GridLayoutManager(this@StoreShopListActivity, 2)
            adapter = mListAdapter
        }

        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_store_list_item_delete) {
                // Position indexes the adapter's data, so the goodsid comes from the bean
                // currently shown at that cell.
                TEMP_GOODSID = (mListAdapter.data[position] as StoreListItemBean).goodsid   //存入temp
                mDeleteDialog.show()
            } else if (view.id == R.id.ll_store_list_item_edit) {
                // Request code 1008 makes onActivityResult reload the list when the edit screen
                // returns OK.
                startActivityForResult(StroreEditActivity.newInstance(this, (mListAdapter.data[position] as StoreListItemBean).goodsid), 1008)
            }
        }

        // Tapping the cell itself opens the same edit screen as the edit button.
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            startActivityForResult(StroreEditActivity.newInstance(this, (mListAdapter.data[position] as StoreListItemBean).goodsid), 1008)
        }
    }

    fun dismiss() {
        mDeleteDialog.dismiss()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            com.jc.orangemerchant.R.id.text_close -> {
                // Tells the caller the screen closed normally.
                setResult(Activity.RESULT_OK)
                finish()
            }
            com.jc.orangemerchant.R.id.tv_right -> {
                //上传，调用接口上传图片
                mShopListArr.clear()
                // The picked images come back in onActivityResult under SHOPLIST_REQUEST_CODE.
                AlbumTool.ofImage(this, 10, SHOPLIST_REQUEST_CODE, mShopListArr)
            }
        }
    }

    /*******************************************接口整理******************************************/
    //获取商品列表
    fun obtainShopArr() {
        // The grid is emptied before the request, so it stays empty if the request fails.
        mListAdapter.data.clear()
        mListAdapter.notifyDataSetChanged()

        LoadingUtil.getInstance(this).show("数据加载中...")
        OkHttpUtils.post().url(Api.SELECTGOODSPICLIST())
                .addParams("shopid", Constans.WHOLESHOPID)
                .build().execute(NormalCallBack(object : OnResonseListener {
                    override fun onFail(errorMsg: String?) {
                        ToastUtil.onError(errorMsg)
                        LoadingUtil.getInstance(this@StoreShopListActivity).dismiss()
                    }

                    override fun onSuccess(resopnseStr: String?) {
                        LoadingUtil.getInstance(this@StoreShopListActivity).dismiss()
                        // A null or zero-length parse result shows the empty view instead of
                        // items.
                        val tempShopArr = JsonUtil.stringToList(resopnseStr, StoreListItemBean::class.java)
                        if (tempShopArr == null || tempShopArr.size == 0) {
                            mListAdapter.setEmptyView(this@StoreShopListActivity, "暂无商品信息")
                        } else {
                            mListAdapter.setNewData(tempShopArr)
                        }
                    }
                }))
    }

    //添加到服务器
    fun addShopArr() {
        // With no uploaded URLs no request is sent.
        if (mUploadSuccess.isEmpty()) {
        } else {
            LoadingUtil.getInstance(this).show("图片上传中...")
            val mPicStr = StringBuffer("")
            // Commas go only between entries, so a, b and c become "a,b,c" with no trailing comma.
            for (index in 0 until mUploadSuccess.size) {
                mPicStr.append(mUploadSuccess[index])

                if (index < mUploadSuccess.size - 1) {
                    mPicStr.append(",")
                }
            }

            OkHttpUtils.post().url(Api.ADDGOODSPICLIST()).addParams("picusr", mPicStr.toString())
                    .addParams("shopid", Constans.WHOLESHOPID)
                    .build().execute(NormalCallBack(object : OnResonseListener {
                        override fun onFail(errorMsg: String?) {
                            ToastUtil.onError(errorMsg)
                            LoadingUtil.getInstance(this@StoreShopListActivity).dismiss()
                        }

                        override fun onSuccess(resopnseStr: String?) {
                            LoadingUtil.getInstance(this@StoreShopListActivity).dismiss()
                            // Reloads the list so the newly added pictures appear.
                            obtainShopArr()
                        }
                    }))
        }

    }

    fun deleteShop(goodsid: String) {
        // An empty id only closes the dialog and sends no request.
        if (goodsid.isEmpty()) {
            mDeleteDialog.dismiss()
        } else {
            LoadingUtil.getInstance(this).show("信息修改中...")
            OkHttpUtils.post().url(Api.DELETEGOODSINFO())
                    .addParams("goodsid", goodsid)
                    .build().execute(NormalCallBack(object : OnResonseListener {
                        override fun onFail(errorMsg: String?) {
                            ToastUtil.onError(errorMsg)
                            LoadingUtil.getInstance(this@StoreShopListActivity).dismiss()
                        }

                        override fun onSuccess(resopnseStr: String?) {
                            LoadingUtil.getInstance(this@StoreShopListActivity).dismiss()
                            // Cleared so a later confirm without a new selection takes the
                            // empty-id branch.
                            TEMP_GOODSID = ""
                            mDeleteDialog.dismiss()
                            obtainShopArr()
                        }
                    }))
        }

    }

    /****************************上传图片模块**************************************/
    private fun uploadImage() {
        if (!mShopListArr.isEmpty()) {
            val files = hashMapOf<String, File>()
            // Keys are "test" plus the list index; missing files are skipped, so the keys can have
            // gaps.
            for (index in 0 until mShopListArr.size) {
                var tempFile = File(mShopListArr[index].compressPath)
                if (tempFile.exists()) {
                    files["test" + index] = tempFile
                }
            }

            //过滤掉200kb以上的文件
            val mUploadList = files.filter {
                // Byte length is integer-divided by 1024, so 204799 bytes gives 199 and is kept,
                // while 204800 gives 200 and is dropped.
                it.value.length().div(1024) < 200
            }

            // Every existing file was over the limit, so none are sent and all of them are counted
            // in the message.
            if (mUploadList.isEmpty()) {
                ToastUtil.onError("您有${files.size}张图片文件过大，上传失败，请压缩后再试！")
            } else {
                LoadingUtil.getInstance(this).show("图片上传中...")
                OkHttpUtils.post().url(Api.UPLOAD())
                        .files("files", mUploadList)
                        .build().execute(NormalCallBack(object : OnResonseListener {
                            override fun onFail(errorMsg: String?) {
                                ToastUtil.onError(errorMsg)
                                LoadingUtil.getInstance(this@StoreShopListActivity).dismiss()
                            }

                            override fun onSuccess(resopnseStr: String?) {
                                LoadingUtil.getInstance(this@StoreShopListActivity).dismiss()
                                // The response is parsed as a JSON list of strings, one URL per
                                // uploaded file.
                                mUploadSuccess = JsonUtil.analysisJson(resopnseStr, object : TypeToken<List<String>>() {}.type) as ArrayList<String>

                                // For example, 5 existing files with 3 under the limit reports 2
                                // skipped images.
                                if (files.size - mUploadList.size != 0) {
                                    ToastUtil.onError("您有${files.size - mUploadList.size}张图片文件过大，上传失败，请压缩后再试！")
                                }

                                // Continues the chain; addShopArr does nothing if no URLs came
                                // back.
                                addShopArr()
                            }
                        }))
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1008) {
                obtainShopArr()
            } else if (requestCode == SHOPLIST_REQUEST_CODE) {
                // Replaces the selection list with the picker's result before uploadImage reads
                // it.
                mShopListArr = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>    //返回的值
                uploadImage()
            }
        }
    }
}
