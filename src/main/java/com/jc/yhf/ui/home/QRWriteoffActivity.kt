/*
 * Scans QR codes with a camera view, pulls two parameters out of the scanned text, posts them to
 * fetch card info, and opens UseWriteOffCardActivity with the parsed result. Control runs from the
 * delegate callback onScanQRCodeSuccess through isExtrs to obatinCardInfo; every path that sends
 * no request, and every failed request, restarts spotting, while onStop stops the camera and
 * onResume restarts spotting. The companion mConsumer is a shared hook that other code can call
 * with "FINISH" to close this screen. ownConsumer records which instance installed it, so
 * onDestroy only swaps it for a no-op while it is still this instance's.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.widget.TextView

import com.jc.core.httputils.OkHttpUtils
import com.jc.core.qrcode_zxing.ZXingView
import com.jc.core.qrcode_zxing.core.BarcodeType
import com.jc.core.qrcode_zxing.core.QRCodeView
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.UseWriteOffCardInfoBean
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil

import io.reactivex.functions.Consumer

class QRWriteoffActivity : BaseActivity() ,QRCodeView.Delegate {
    lateinit var mZXingView:ZXingView
    private var ownConsumer: Consumer<String>? = null
    companion object {
        fun getInstance(context: Context): Intent {
            var mIntent = Intent(context,QRWriteoffActivity::class.java)
            return  mIntent
        }
        /**
         * Shared across instances and reassigned in each onCreate, so the most recently created
         * screen is the one a "FINISH" call closes.
         */
        lateinit var mConsumer: Consumer<String>

    }
    override fun setLayoutId(): Int {
        return R.layout.activity_qrwriteoff
    }

    override fun onScanQRCodeSuccess(outUrl: String) {
        // Vibrates for every result, including an empty one.
        vibrate()
        if (!outUrl.isEmpty()){
            isExtrs(outUrl)
        }else{
            // An empty result stops spotting instead of retrying; the next onResume starts it
            // again.
            mZXingView.stopSpot()
        }
    }

    fun isExtrs(scanUrl: String){
        // Scans lacking either marker send nothing and spotting restarts after 2000 ms.
        if (scanUrl.indexOf("ucid") != -1 && scanUrl.indexOf("qrcodesymbo") != -1){
            var ucid:String
            var qrCodeSymbo:String
            try {
                // Example: "x?ucid=12&qrcodesymbo=ab" gives ucid "12" (start just past "ucid=",
                // end at "&qrcodesymbo=") and qrCodeSymbo "ab" (13 characters past the marker,
                // through to the end of the string).
                var starIndex = scanUrl.indexOf("ucid=") + 5
                var endIndex = scanUrl.indexOf("&qrcodesymbo=")
                ucid = scanUrl.substring(starIndex, endIndex)

                starIndex = scanUrl.indexOf("&qrcodesymbo=") + 13
                endIndex = scanUrl.length
                qrCodeSymbo = scanUrl.substring(starIndex,endIndex)
            } catch (e: Exception) {
                ucid = ""
                qrCodeSymbo = ""
            }
            // With an empty ucid no request is made and spotting restarts after 2000 ms.
            if (ucid.isEmpty() ){
                mZXingView.startSpotDelay(2000)
            }else{
                obatinCardInfo(ucid,qrCodeSymbo )
            }
        }else{
            mZXingView.startSpotDelay(2000)
        }
    }
    override fun onScanQRCodeOpenCameraError() {
        ToastUtil.onError("请重试")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle)!!.text = "扫一扫"
        findViewById<TextView>(R.id.text_close).setOnClickListener { finish() }
        mZXingView = findViewById<ZXingView>(R.id.zv_writeoff)
        mZXingView.setDelegate(this)
        mZXingView.changeToScanQRCodeStyle()
        mZXingView.setType(BarcodeType.ONLY_QR_CODE,null)
        // Decoding is limited to QR codes inside the scan box.
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true)
        mZXingView.startSpotAndShowRect()
        mConsumer = object : Consumer<String> {
            override fun accept(t: String?) {
                if (t == "FINISH"){
                    finish()
                }

            }

        }
        ownConsumer = mConsumer
    }

    override fun onStop() {
        mZXingView.stopCamera()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        mZXingView.startSpotAndShowRect()
    }
    override fun onDestroy() {
        // The identity check keeps a newer instance's consumer from being replaced when an older
        // instance is destroyed.
        if (ownConsumer != null && mConsumer === ownConsumer) {
            mConsumer = Consumer<String> { }
        }
        ownConsumer = null
        mZXingView.onDestroy()
        super.onDestroy()
    }



    fun obatinCardInfo(ucid:String, qrNO:String? = ""){
        // The loading dialog is shown before the request and dismissed in both callbacks.
        LoadingUtil.getInstance(this@QRWriteoffActivity).show("信息获取中...")
        OkHttpUtils.post().url(Api.QRCODEUSECARDINFO()).addParams("ucid", ucid).addParams("qrcodesymbo",qrNO).build().execute(NormalCallBack(object : OnResonseListener {
            override fun onSuccess(resopnseStr: String) {
                var mInfoBean = JsonUtil.analysisJson(resopnseStr,UseWriteOffCardInfoBean::class.java)
                LoadingUtil.getInstance(this@QRWriteoffActivity).dismiss()
                // A null parse shows an error and restarts spotting at once, whereas onFail waits
                // 2000 ms before restarting.
                if (mInfoBean != null ){
                    // Spotting is not restarted here; onResume restarts it when this screen comes
                    // back to the front.
                    startActivity(UseWriteOffCardActivity.newInstance(this@QRWriteoffActivity,mInfoBean,qrNO))
                }else{
                    ToastUtil.onError("请重试...")
                    mZXingView.startSpotAndShowRect()
                }
            }

            override fun onFail( errorMsg: String) {
                LoadingUtil.getInstance(this@QRWriteoffActivity).dismiss()
                ToastUtil.onError(errorMsg)
                mZXingView.startSpotDelay(2000)
            }
        }))
    }
    private fun vibrate(){
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }
}
