/*
 * Lists, adds and deletes one shop's pictures of a single kind: "1" for environment pictures,
 * anything else for other pictures, chosen by an intent extra. On create it loads the list from
 * the server into a two-column grid. Tapping an item's child view stores that item's picid and
 * opens a confirm dialog, whose confirm action deletes the picture and reloads the list. The "上传"
 * button opens the album picker. Its result is uploaded as files, the returned ids are joined and
 * submitted for the shop and type, and the list is reloaded. Each request shows the shared loading
 * indicator, and both of its callbacks dismiss it.
 */
package com.jc.yhf.ui.self

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.jc.core.httputils.OkHttpUtils
import com.jc.core.httputils.builder.PostFormBuilder
import com.jc.core.pictureselector.PictureSelector
import com.jc.core.pictureselector.entity.LocalMedia
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.StoreAmbientBean
import com.jc.yhf.helper.Constans
import com.jc.yhf.helper.extend.extends_
import com.jc.yhf.ui.self.adapter.StoreAmbientAdapter
import com.jc.yhf.util.AlbumTool
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil

import java.io.File

class StoreAmbientActivity : BaseActivity() {

    /**
     * Request code used both to launch the picker in onClick and to match the result in
     * onActivityResult, so the two stay in step.
     */
    var SHOPAMBIENT_REQUEST_CODE = 1005//选择商家环境

    /**
     * Cleared before each pick and after a successful upload; onActivityResult replaces it with
     * the picker's result.
     */
    var mShopAmbientArr = ArrayList<LocalMedia>()   //selector路径 本地图片

    /**
     * Filled from the upload response; submitAmbient joins these ids into one comma-separated
     * string.
     */
    var mUploadSuccess = ArrayList<String>()    //上传成功之后的返回的picid

    /**
     * Sent as "types" in both the list request and the submit request, so the screen shows and
     * adds pictures of only this kind; it also picks the title.
     */
    var TYPE = "1"  //1 环境 2 其他图片

    override fun setLayoutId(): Int = R.layout.activity_store_ambient

    /**
     * Starts empty; obtainAmbientArr fills it through setNewData.
     */
    val mAmbientAdapter: StoreAmbientAdapter by lazy {
        StoreAmbientAdapter(arrayListOf())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.tv_right).text = "上传"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)

        findViewById<TextView>(R.id.text_close).setOnClickListener(this)
        // A missing or empty extra falls back to "1", e.g. when newInstance was called with type =
        // null.
        TYPE = if(intent.getStringExtra("store_otherandambient_type").isNullOrEmpty()) "1" else intent.getStringExtra(
            "store_otherandambient_type")
        findViewById<TextView>(R.id.tltle).text = if (TYPE == "1") "商家环境"  else  "其他图片"

        initView()
        obtainAmbientArr()
    }

    fun initView() {
        findViewById<RecyclerView>(R.id.rv_store_ambient)?.run {
            layoutManager = GridLayoutManager(this@StoreAmbientActivity, 2)
            adapter = mAmbientAdapter
        }
        // The position indexes the adapter's current data, cast to StoreAmbientBean; the picid
        // waits in TEMP_PICID until the dialog is confirmed.
        mAmbientAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                TEMP_PICID = (mAmbientAdapter.data[position] as StoreAmbientBean).picid
                mDeleteDialog.show()
            }
        }
    }

    /**
     * Holds the picid between the tap and the dialog's confirm; it is reset only after a
     * successful delete.
     */
    var TEMP_PICID = ""

    /**
     * Built once on first use; the confirm lambda reads TEMP_PICID when clicked, so the one dialog
     * deletes whichever item was tapped last.
     */
    private val mDeleteDialog: AlertDialog by lazy {
        extends_.StoreDeleteDialog(this, this, { deletePic(TEMP_PICID) }
        ) { dismiss() }
    }

    private fun dismiss() {
        mDeleteDialog.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.jc.orangemerchant.R.id.text_close -> {
                // Closing reports RESULT_OK to the calling screen.
                setResult(Activity.RESULT_OK)
                finish()
            }

            com.jc.orangemerchant.R.id.tv_right -> { //上传
                // The list is emptied before it is handed to AlbumTool with the request code.
                mShopAmbientArr.clear()
                AlbumTool.ofImage(
                    this,
                    10,
                    SHOPAMBIENT_REQUEST_CODE,
                    mShopAmbientArr
                )
            }
        }
    }

    /**
     * Does nothing when there are no ids, so no request is sent and no loading indicator appears.
     * Ids are joined with a comma only before each id except the last, e.g. ["a","b","c"] becomes
     * "a,b,c". Success reloads the list; failure shows the error.
     */
    private fun submitAmbient() {
        if (!mUploadSuccess.isEmpty()) {
            LoadingUtil.getInstance(this).show("图片上传中...")
            val mPicStr = StringBuffer("")
            for (i in 0 until mUploadSuccess.size) {
                mPicStr.append(mUploadSuccess[i])
                if (i < mUploadSuccess.size - 1)
                    mPicStr.append(",")
            }
            OkHttpUtils.post().url(Api.ADDEVOTHERPIC())
                .addParams("picusr", mPicStr.toString())
                .addParams("shopid", Constans.WHOLESHOPID)
                .addParams("types", TYPE)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        LoadingUtil.getInstance(this@StoreAmbientActivity).dismiss()
                        obtainAmbientArr()
                    }

                    override fun onFail(errorMsg: String?) {
                        ToastUtil.onError(errorMsg)
                        LoadingUtil.getInstance(this@StoreAmbientActivity).dismiss()
                    }

                }))
        }
    }

    /**
     * Sends a single picid. On success it clears TEMP_PICID, closes the dialog and reloads; on
     * failure the dialog stays open with the same picid, so confirming again retries.
     */
    fun deletePic(picid: String) {
        LoadingUtil.getInstance(this).show("删除中...")
        OkHttpUtils.post()
            .url(Api.DELETEEVOTHERPIC())
            .addParams("picid", picid)
            .build()
            .execute(NormalCallBack(object : OnResonseListener {
                override fun onSuccess(resopnseStr: String?) {
                    LoadingUtil.getInstance(this@StoreAmbientActivity).dismiss()
                    TEMP_PICID = ""
                    dismiss()
                    obtainAmbientArr()
                }

                override fun onFail(errorMsg: String?) {
                    ToastUtil.onError(errorMsg)
                    LoadingUtil.getInstance(this@StoreAmbientActivity).dismiss()
                }

            }))
    }

    fun obtainAmbientArr() {
        // Clearing before the request keeps stale items off screen during loading, and a failed
        // load leaves the grid empty.
        mAmbientAdapter.data.clear()
        mAmbientAdapter.notifyDataSetChanged()
        LoadingUtil.getInstance(this).show("数据加载中...")
        OkHttpUtils.post()
            .url(Api.SELECTEVOTHERPICLIST())
            .addParams("shopid", Constans.WHOLESHOPID)
            .addParams("types", TYPE)
            .build()
            .execute(NormalCallBack(object : OnResonseListener {
                override fun onSuccess(resopnseStr: String?) {
                    LoadingUtil.getInstance(this@StoreAmbientActivity).dismiss()
                    val mAmbientArr = JsonUtil.stringToList(
                        resopnseStr,
                        StoreAmbientBean::class.java
                    )
                    // A null or empty parse shows the empty view; the adapter data is already
                    // cleared from the start of this method.
                    if (mAmbientArr == null || mAmbientArr.size == 0) {
                        mAmbientAdapter.setEmptyView(this@StoreAmbientActivity, "暂无环境图片")
                        return
                    }
                    mAmbientAdapter.setNewData(mAmbientArr)
                }

                override fun onFail(errorMsg: String?) {
                    ToastUtil.onError(errorMsg)
                    LoadingUtil.getInstance(this@StoreAmbientActivity).dismiss()
                }
            }))
    }

    private fun uploadImage() {
        if (!mShopAmbientArr.isEmpty()) {  //多图上传
            // Only compressed files that exist are kept, keyed "test0", "test1" and so on by their
            // index in the picker result.
            val files = HashMap<String, File>()
            for (i in 0 until mShopAmbientArr.size) {
                val file = File(mShopAmbientArr[i].compressPath)
                if (file.exists())
                    files["test$i"] = file
            }
            val uploadFile = LinkedHashMap<String, File>()
            for (item in files) {
                // Integer division in KB: 204,799 bytes gives 199 and is kept, while 204,800 bytes
                // gives 200 and is skipped, so only files under 200 KB go up.
                if (item.value.length() / 1024 < 200)
                    uploadFile[item.key] = item.value
            }
            if (uploadFile.isEmpty()) {
                // Reached only when every existing file was too large, so files.size is the count,
                // e.g. three files all over the limit give "3".
                ToastUtil.onError("您有" + files.size + "张图片文件过大，上传失败，请压缩后再试！")
                return
            }
            LoadingUtil.getInstance(this@StoreAmbientActivity).show("图片上传中...")
            (OkHttpUtils.post().url(Api.UPLOAD()) as PostFormBuilder).files("files", uploadFile)
                .build().execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        LoadingUtil.getInstance(this@StoreAmbientActivity).dismiss()
                        val type = object : TypeToken<List<String>>() {}.type
                        // Replaces any earlier ids with the ones this upload returned.
                        mUploadSuccess = JsonUtil.analysisJson(resopnseStr, type) as ArrayList<String>
                        // Warns about a partial skip after the upload, e.g. 5 existing files with
                        // 3 small enough report 2 too large, while the 3 are still submitted.
                        if (files.size - uploadFile.size != 0) {
                            ToastUtil.onError("您有" + (files.size - uploadFile.size) + "张图片文件过大，上传失败，请压缩后再试！")
                        }
                        mShopAmbientArr.clear()
                        files.clear()
                        // Submitting runs only after the upload succeeds, so the ids exist before
                        // the add request is sent.
                        submitAmbient()
                    }

                    override fun onFail(errorMsg: String?) {
                        ToastUtil.onError(errorMsg)
                        LoadingUtil.getInstance(this@StoreAmbientActivity).dismiss()
                    }

                }))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result code, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SHOPAMBIENT_REQUEST_CODE//选择商家环境
                -> {
                    // Replaces the selection with the picker's result and starts the upload at
                    // once.
                    mShopAmbientArr = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                    uploadImage()
                }
            }
        }
    }

    companion object{
        /**
         type  1-》环境图片，其他 -》 其他图片
         */
        fun newInstance(context: Context,type:String?="1") : Intent{
            // The type extra defaults to "1"; a null or empty value is also treated as "1" when
            // read in onCreate.
            val intent =  Intent(context,StoreAmbientActivity::class.java)
            intent.putExtra("store_otherandambient_type",type)
            return intent
        }
    }

}
