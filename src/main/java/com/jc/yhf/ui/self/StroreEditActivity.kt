/*
 * Edits one store goods item: it loads the item's details by id, fills the form and the picture
 * grid, and on the right title button uploads any newly picked local pictures before saving the
 * form. Pictures already on the server are grid items whose compressPath holds their http URL,
 * while picked ones hold local file paths, and uploadImage tells them apart by that text and by
 * whether the file exists. When a cover was picked it travels as the first upload, so its URL is
 * split off the front of the server's reply. updateGoodsDetail must run after uploadImage has
 * filled mUploadArr and mCoverPic, since it joins and sends them.
 */
package com.jc.yhf.ui.self

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View

import com.google.gson.reflect.TypeToken
import com.jc.core.httputils.OkHttpUtils
import com.jc.core.httputils.builder.PostFormBuilder
import com.jc.core.pictureselector.PictureSelector
import com.jc.core.pictureselector.config.PictureMimeType
import com.jc.core.pictureselector.entity.LocalMedia
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.StoreListItemBean
import com.jc.yhf.helper.other.MoneyValueFilter
import com.jc.yhf.ui.self.adapter.StoreEditAlbumAdapter
import com.jc.yhf.util.GlideUtil
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil

import kotlinx.android.synthetic.main.activity_strore_edit.*

import java.io.File

class StroreEditActivity : BaseActivity() {

    /**
     * Request code for the single-cover picker; starAlbum passes it to forResult and
     * onActivityResult matches it to handle the returned cover.
     */
    private val ALBUM_COVER = 0x1111
    /**
     * Request code for the detail-pictures picker, used the same way; the adapter's add button
     * opens it.
     */
    private var ALBUM_DETAILS = 0x2222

    /**
     * Set only by a successful detail request, right before refreshUI reads it.
     */
    lateinit var mGoodsDetails: StoreListItemBean

    override fun setLayoutId() = R.layout.activity_strore_edit

    var mGoodsId = ""

    /**
     * Holds the cover from the latest ALBUM_COVER result, at most one item since that picker
     * allows one selection; empty until a cover is picked.
     */
    var COVER_IMG_LIST = ArrayList<LocalMedia>(1)

    /**
     * Set in uploadImage when a picked cover is put at index 0, so the upload reply's first URL
     * can be read as the cover.
     */
    var ISCOVERPIC = false

    /**
     * Lazy so the listener can call starAlbum on this activity; the add button opens the detail
     * picker.
     */
    val mImageAdapter by lazy {
        StoreEditAlbumAdapter(ArrayList(), object : StoreEditAlbumAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                starAlbum(ALBUM_DETAILS)
            }
        })
    }

    companion object {
        /**
         * Builds the intent onCreate expects, with the id under the same extra key read there.
         */
        fun newInstance(context: Context, goodsId: String): Intent {
            return Intent(context, StroreEditActivity::class.java).apply {
                putExtra("store_goods_detail_id", goodsId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty id closes the screen at once, before any view or request is set up.
        mGoodsId = intent.getStringExtra("store_goods_detail_id")

        if (TextUtils.isEmpty(mGoodsId)) {
            finish()
        } else {
            tltle.text = "编辑"
            tv_right.text = "完成"
            tv_right.visibility = View.VISIBLE
            tv_right.setTextColor(resources.getColor(R.color.white))

            text_close.setOnClickListener(this)
            tv_right.setOnClickListener(this)

            et_store_edit_now_price.filters = arrayOf(MoneyValueFilter())
            et_store_edit_price.filters = arrayOf(MoneyValueFilter())

            initView()
            obtainGoodsDetail()
        }

    }


    /**
     * Caps the grid at five pictures and wires preview on tap; starAlbum computes its picker limit
     * from the same five.
     */
    private fun initView() {
        btn_store_edit_cover.setOnClickListener(this)
        mImageAdapter.apply {
            setSelectMax(5)
            setOnItemClickListener(object : StoreEditAlbumAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, v: View?) {
                    if (mImageAdapter.data.size > 0) {
                        val media = mImageAdapter.data[position]
                        // Preview opens only when pictureToVideo returns 1; other values fall
                        // through the when and do nothing.
                        when (PictureMimeType.pictureToVideo(media.pictureType)) {
                            1 ->
                                // 预览图片
                                PictureSelector.create(this@StroreEditActivity)
                                        .themeStyle(R.style.picture_default_style) // xml设置主题
                                        .openExternalPreview(position, mImageAdapter.data)
                        }
                    }
                }
            })
        }


        rv_store_edit_album?.apply {
            // Three pictures per row; nested scrolling is off so the list does not run its own
            // nested scroll inside the page.
            layoutManager = GridLayoutManager(this@StroreEditActivity, 3)
            adapter = mImageAdapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and stops, so no request
     * is sent. For example, now price 120 with old price 100 passes the first two checks and stops
     * at the third. Both prices may be left empty, and the old price alone needs the now price,
     * but not the other way round.
     */
    private fun updateGoodsDetail() {
        val tempName = et_store_edit_name.text.toString()
        val tempDescript = et_store_edit_descript.text.toString()
        val tempNowPrice = et_store_edit_now_price.text.toString()
        val tempOldPrice = et_store_edit_price.text.toString()

        if (tempName.isEmpty()) {
            ToastUtil.onError("请填写商品名称")
        } else if (tempOldPrice.isNotEmpty() && tempNowPrice.isEmpty()) {
            ToastUtil.onError("请填写商品现价")
        } else if (tempNowPrice.isNotEmpty() && tempOldPrice.isNotEmpty() && tempNowPrice.toDouble() > tempOldPrice.toDouble()) {
            ToastUtil.onError("现价不可大于原价")
        } else if ((tempNowPrice.isNotEmpty() && tempNowPrice.toDouble() >= 100000) || (tempOldPrice.isNotEmpty() && tempOldPrice.toDouble() >= 100000)) {
            // Reached when either field is 100000 or more; 99999.99 passes this check.
            ToastUtil.onError("金额不可大于99999.99")
        } else if (tempDescript.isEmpty()) {
            ToastUtil.onError("请填写商品描述")
        } else {
            // Joins mUploadArr with commas and no trailing comma, so [a, b, c] gives a,b,c;
            // setLength(0) drops the text of an earlier attempt.
            val size = mUploadArr.size
            mPicStr.setLength(0)
            for (i in 0 until size) {
                mPicStr.append(mUploadArr[i])
                if (i < mUploadArr.size - 1) {
                    mPicStr.append(",")
                }
            }

            LoadingUtil.getInstance(this).show("数据修改中...")

            // logos sends mCoverPic, which is the loaded cover unless an upload replaced it.
            OkHttpUtils.post().url(Api.UPDATEGOODSINFO())
                    .addParams("companyremark", tempDescript)
                    .addParams("id", mGoodsId)
                    .addParams("logos", mCoverPic)
                    .addParams("name", tempName)
                    .addParams("oldprice", tempOldPrice)
                    .addParams("picusr", mPicStr.toString())
                    .addParams("prices", tempNowPrice)
                    .build()
                    .execute(NormalCallBack(object : OnResonseListener {
                        override fun onSuccess(resopnseStr: String?) {
                            LoadingUtil.getInstance(this@StroreEditActivity).dismiss()
                            ToastUtil.onSuccess("修改成功")
                            // RESULT_OK tells the calling screen that the item changed.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        override fun onFail(errorMsg: String?) {
                            LoadingUtil.getInstance(this@StroreEditActivity).dismiss()
                            ToastUtil.onError(errorMsg)
                        }
                    }))
        }
    }

    /**
     * 获取商品详情数据
     */
    private fun obtainGoodsDetail() {
        // Clears the grid first so refreshUI adds the server pictures to an empty list.
        mImageAdapter.data.clear()
        mImageAdapter.notifyDataSetChanged()

        LoadingUtil.getInstance(this).show("数据加载中...")

        OkHttpUtils.post().url(Api.GETGOODSINFO())
                .addParams("goodsid", mGoodsId)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        mGoodsDetails = JsonUtil.analysisJson(resopnseStr, StoreListItemBean::class.java) as StoreListItemBean

                        refreshUI()

                        LoadingUtil.getInstance(this@StroreEditActivity).dismiss()
                    }

                    // A failed load closes the screen, as there is nothing to fill the form with.
                    override fun onFail(errorMsg: String?) {
                        LoadingUtil.getInstance(this@StroreEditActivity).dismiss()
                        ToastUtil.onError(errorMsg)
                        finish()
                    }
                }))
    }

    /**
     * Server pictures become LocalMedia items whose compressPath is the URL and isCompressed is
     * true, so picusr "u1,u2" gives two items; uploadImage later keeps these by the http check
     * instead of uploading them. A blank picusr adds nothing.
     */
    private fun refreshUI() {
        et_store_edit_name.setText(mGoodsDetails.name)
        et_store_edit_now_price.setText(mGoodsDetails.prices)
        et_store_edit_price.setText(mGoodsDetails.oldprice)
        et_store_edit_descript.setText(mGoodsDetails.companyremark)

        GlideUtil.loadNormal(mGoodsDetails.logos, iv_store_edit_cover, R.drawable.ic_empty)
        // Keeps the current cover URL so a save without a new cover sends it back unchanged.
        mCoverPic = mGoodsDetails.logos

        val picusr = mGoodsDetails.picusr
        if (picusr.trim().isNotEmpty()) {
            val tempPicStr = mGoodsDetails.picusr
            val tempPicArr = tempPicStr.split(",")
            val size = tempPicArr.size
            for (i in 0 until size) {
                val tempLocalMedia = LocalMedia()
                tempLocalMedia.isCompressed = true
                tempLocalMedia.compressPath = tempPicArr[i]
                mImageAdapter.addData(tempLocalMedia)
            }
            mImageAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Comma-joined picture URLs, rebuilt by updateGoodsDetail from mUploadArr.
     */
    var mPicStr = StringBuffer()
    /**
     * URLs to save as picusr: new upload results first, then the http items already in the grid.
     */
    var mUploadArr = arrayListOf<String>()
    /**
     * Cover URL sent as logos.
     */
    var mCoverPic = ""
    /**
     * Called by the right title button; every save goes through here, and it calls
     * updateGoodsDetail either directly or after the upload succeeds.
     */
    private fun uploadImage() {
        val files = LinkedHashMap<String, File>()
        mUploadArr.clear()

        // Puts the picked cover at index 0 so it is the first file sent and gets the key test0.
        if (COVER_IMG_LIST.isNotEmpty()) {
            ISCOVERPIC = true
            // A retry must not add the cover a second time.
            mImageAdapter.data.remove(COVER_IMG_LIST[0])
            mImageAdapter.data.add(0, COVER_IMG_LIST[0])
        }

        // Only items whose path is an existing file are sent, keyed by grid index, so an item at
        // index 2 becomes test2; LinkedHashMap keeps that order for the upload.
        val size = mImageAdapter.data.size
        for (i in 0 until size) {
            val tempPath = mImageAdapter.data[i].compressPath
            val file = File(tempPath)
            if (file.exists()) {
                System.err.println("file size " + file.length() / 1000)
                files["test$i"] = file
            }
        }

        // With nothing local the save needs no upload and sends only the http URLs.
        if (files.isEmpty()) {
            val size = mImageAdapter.data.size
            for (i in 0 until size) {
                if (mImageAdapter.data[i].compressPath.contains("http")) {
                    mUploadArr.add(mImageAdapter.data[i].compressPath)
                }
            }

            updateGoodsDetail()
        } else {
            // 若有不小于200KB的文件，则提示文件过大
            val filterMap = files.filter {
                // Integer division gives the size in KB. 204799 bytes gives 199 and passes, while
                // 204800 gives 200 and fails. The request is refused when any file fails this
                // check, so no picture is left out of the save.
                it.value.length() / 1024 < 200
            }
            // Example: three files with one of 250 KB leave two in filterMap, so the toast reports
            // 1 and nothing is uploaded.
            if (filterMap.size < files.size) {
                ToastUtil.onError("您有${files.size - filterMap.size}张图片文件过大，上传失败，请压缩后再试！")
            } else {
                // Shows the loading dialog, then casts post() to PostFormBuilder to reach files,
                // which sends filterMap in its kept order under the form name files.
                LoadingUtil.getInstance(this).show("图片上传中...")
                (OkHttpUtils
                        .post().url(Api.UPLOAD()) as PostFormBuilder).files("files", filterMap)
                        .build()
                        .execute(NormalCallBack(object : OnResonseListener {
                            override fun onSuccess(resopnseStr: String?) {
                                LoadingUtil.getInstance(this@StroreEditActivity).dismiss()
                                // The reply is read as a list of URLs in the order the files were
                                // sent, which the cover split below relies on.
                                val tempPicArr1 = JsonUtil.analysisJson(resopnseStr, object : TypeToken<List<String>>() {}.type)
                                        as ArrayList<String>
                                // An empty reply leaves the form open with nothing saved; the
                                // loading dialog is already dismissed above.
                                if (!tempPicArr1.isEmpty()) {
                                    // The first URL belongs to the cover only when ISCOVERPIC was
                                    // set by inserting the cover at index 0 and the cover was sent.
                                    if (ISCOVERPIC && filterMap.containsKey("test0")) {
                                        mCoverPic = tempPicArr1.first()
                                        tempPicArr1.removeAt(0)
                                    }
                                    // After the save, newly uploaded pictures come first, followed
                                    // by the ones already on the server.
                                    mUploadArr.addAll(tempPicArr1)

                                    for (item in mImageAdapter.data) {
                                        if (item.compressPath.contains("http")) {
                                            mUploadArr.add(item.compressPath)
                                        }
                                    }
                                    updateGoodsDetail()
                                }

                            }

                            // Nothing is saved on failure, and mUploadArr is cleared again on the
                            // next try.
                            override fun onFail(errorMsg: String?) {
                                ToastUtil.onError(errorMsg)
                                LoadingUtil.getInstance(this@StroreEditActivity).dismiss()
                            }
                        }))
            }
        }
    }

    /**
     * resultCode is the request code. For ALBUM_COVER one picture is allowed, otherwise 5 minus
     * the current count, so with 3 pictures in the grid 2 more can be picked. The count includes a
     * cover that uploadImage put at index 0.
     */
    internal fun starAlbum(resultCode: Int) {
        val sourceApplyListMap = mImageAdapter.data.filter { !it.compressPath.contains("http") }

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(if (resultCode == ALBUM_COVER) 1 else 5 - mImageAdapter.data.size)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .cropCompressQuality(50)// 裁剪压缩质量 int
                .synOrAsy(false)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高 int
                .withAspectRatio(3, 2)// 裁剪比例 int
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .forResult(resultCode)//结果回调onActivityResult code

    }

    /**
     * Cancelled pickers return another result code and change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == ALBUM_DETAILS) {
                val tempList = PictureSelector.obtainMultipleResult(data)
                // Detail picks are appended after the existing items.
                mImageAdapter.addData(tempList)
                mImageAdapter.notifyDataSetChanged()
            } else if (requestCode == ALBUM_COVER) {
                // remove returns true only if uploadImage had put the earlier cover into the grid,
                // so the grid is refreshed just then and the old cover does not stay behind as a
                // detail picture.
                if (COVER_IMG_LIST.isNotEmpty() && mImageAdapter.data.remove(COVER_IMG_LIST[0])) {
                    mImageAdapter.notifyDataSetChanged()
                }
                // Only the preview changes here; the new cover is uploaded on the next save.
                COVER_IMG_LIST = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                if (COVER_IMG_LIST.isNotEmpty()) {
                    val coverImg = COVER_IMG_LIST[0].compressPath
                    GlideUtil.loadNormal(coverImg, iv_store_edit_cover, R.drawable.ic_empty)
                }
            }

        }
    }

    override fun onClick(view: View?) {
        // The close button finishes without saving, the right button starts the save, and the
        // cover button opens the one-picture picker.
        when (view?.id) {
            com.jc.orangemerchant.R.id.text_close -> {
                finish()
            }

            com.jc.orangemerchant.R.id.tv_right -> {
                uploadImage()
            }

            com.jc.orangemerchant.R.id.btn_store_edit_cover -> starAlbum(ALBUM_COVER)
            else -> {
            }
        }
    }
}
