/*
 * Scans a customer's payment QR code and charges the amount passed in by the caller. Callers build
 * the launch intent with getInstance, and onCreate reads the money and remark back from it.
 * initView sets the scanner to decode only QR codes inside the scan box. A non-empty decode stops
 * the camera and posts the payment; the request's callbacks either open a result screen or resume
 * scanning. The lifecycle hooks stop the camera in onStop, restart spotting in onResume and
 * release the view in onDestroy.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.widget.TextView
import com.jc.core.httputils.OkHttpUtils
import com.jc.core.qrcode_zxing.ZXingView
import com.jc.core.qrcode_zxing.core.BarcodeType
import com.jc.core.qrcode_zxing.core.QRCodeView
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.MyCallback
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.bean.CodeBean
import com.jc.yhf.bean.ReceiptBean
import com.jc.yhf.util.JsonUtil
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil

class ReceivablesActivity : BaseActivity(), QRCodeView.Delegate {
    /**
     * Assigned in initView, and onStop, onResume and onDestroy all use it, so it must be set
     * during onCreate.
     */
    lateinit var mZXingView: ZXingView

    var mMoney: String = ""  //消费金额
    var mRemark: String = "" //备注

    override fun setLayoutId(): Int = R.layout.activity_receivables

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are written by getInstance under these same keys.
        mMoney = intent.getStringExtra("money")
        mRemark = intent.getStringExtra("remark")
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tltle).text = "扫一扫"
        findViewById<TextView>(R.id.text_close).setOnClickListener { finish() }
        mZXingView = findViewById(R.id.zv_receivables) as ZXingView
        mZXingView.setDelegate(this)
        mZXingView.changeToScanQRCodeStyle()
        mZXingView.setType(BarcodeType.ONLY_QR_CODE, null)// 只识别二维码
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true)
        mZXingView.startSpotAndShowRect()
        findViewById<TextView>(R.id.tv_receivables_money).text = "￥ $mMoney"
    }

    /**
     * Called by the scanner on each decode; it vibrates first in both branches as feedback.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()
        if (TextUtils.isEmpty(result)) {
            ToastUtil.onError("识别异常请重试")
            // On an empty result the screen stays open and scanning restarts after 2000 ms.
            mZXingView.startSpotDelay(2000)
        } else {
            // The camera stops before the request so that no second code is decoded while a
            // payment is pending.
            mZXingView.stopCamera()
            obatinResult(mMoney, result!!, mRemark)
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        ToastUtil.onError("请重试")
        finish()
    }


    /**
     * Posts the amount, the scanned auth code and the remark with 60 * 1000 = 60000 ms read and
     * connect timeouts. Both callbacks dismiss the loading dialog shown here.
     */
    fun obatinResult(usermoney: String, authcode: String, remark: String? = "") {
        LoadingUtil.getInstance(this).show("支付中...")
        OkHttpUtils.post().url(Api.Receivable())
            .addParams("usermoney", usermoney)
            .addParams("authcode", authcode)
            .addParams("remark", remark)
            .build().readTimeOut((60 * 1000).toLong()).connTimeOut((60 * 1000).toLong())
            .execute(object : MyCallback() {
                override fun onSuccess(response: String?) {
                    val bean = JsonUtil.stringToObject(response, ReceiptBean::class.java) as ReceiptBean
                    LoadingUtil.getInstance(this@ReceivablesActivity).dismiss()
                    mZXingView.startSpotAndShowRect()
                    if (bean != null) {
                        ReceiptResultActivity.StartActivity(this@ReceivablesActivity, bean)
                        finish()
                    }
                }

                override fun onFail(bean: CodeBean?) {
                    LoadingUtil.getInstance(this@ReceivablesActivity).dismiss()
                    // Code "1" counts as retryable: a toast shows and scanning resumes after 2 s.
                    // Any other code, or a null bean, opens the fail screen with the message and
                    // finishes this one.
                    if (bean?.code == "1") {
                        ToastUtil.onError(bean?.message)
                        mZXingView.startSpotDelay(2000)
                    } else {
                        ReceiptResultFailActivity.newInstance(this@ReceivablesActivity,bean?.message)
                        finish()
                    }
                }
            })
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun onStop() {
        // Runs before super, so the camera is not held while the screen is hidden.
        mZXingView.stopCamera()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        mZXingView.startSpotAndShowRect() // 显示扫描框，并开始识别
    }

    override fun onDestroy() {
        mZXingView.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }

    companion object {
        /**
         * remark defaults to an empty string when omitted.
         */
        fun getInstance(context: Context, money: String, remark: String? = ""): Intent {
            val intent = Intent(context, ReceivablesActivity::class.java)
            intent.putExtra("money", money)
            intent.putExtra("remark", remark)
            return intent
        }
    }
}
