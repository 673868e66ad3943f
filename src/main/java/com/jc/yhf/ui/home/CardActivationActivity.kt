/*
 * Runs a two-step scratch-card activation screen. The typed card id is first checked against a
 * check endpoint, and only then activated through a second endpoint. A successful check is the
 * only place in this class that enables the activate button. Any edit to the card id and a
 * completed activation both disable it again, so each activation follows a check of the exact text
 * being sent. Both requests post the shop id from Constans and route their results through
 * NormalCallBack to shared views: the message TextView, the loading dialog and the toasts.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.jc.core.httputils.OkHttpUtils
import com.jc.yhf.R
import com.jc.yhf.api.Api
import com.jc.yhf.api.callback.NormalCallBack
import com.jc.yhf.api.callback.OnResonseListener
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.helper.Constans
import com.jc.yhf.util.LoadingUtil
import com.jc.yhf.util.ToastUtil
import com.jc.yhf.view.widget.StateButton

class CardActivationActivity: BaseActivity(), View.OnClickListener {
    override fun setLayoutId(): Int {
        return R.layout.activity_card_activation
    }

    /**
     * Sets the title bar text and reveals the right-hand header text as a link to the activation
     * record screen, drawn in white. It routes the close, check, activate and record clicks to
     * this activity's onClick, then installs the input watcher.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tltle).text = "刮刮卡激活"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "激活记录"
        findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.text_close).setOnClickListener(this)
        findViewById<StateButton>(R.id.btn_activation_inspect).setOnClickListener(this)
        findViewById<StateButton>(R.id.btn_activation_activation).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        initView()
    }

    private fun initView() {
        findViewById<EditText>(R.id.et_activation_cardid).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Disables activation on every keystroke, including deletions. An id that passed a
            // check cannot be swapped for an unchecked one before activating.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                editEnable(false)
            }

        })
    }

    private fun editEnable(isenable: Boolean){
        findViewById<StateButton>(R.id.btn_activation_activation).isEnabled = isenable
    }

    /**
     * A null view or an id not listed here falls through with no action.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            com.jc.orangemerchant.R.id.text_close -> {
                finish()
            }
            com.jc.orangemerchant.R.id.btn_activation_inspect -> {
                inspectCard()
            }
            com.jc.orangemerchant.R.id.btn_activation_activation -> {
                activationCard()
            }
            com.jc.orangemerchant.R.id.tv_right -> {
                ActivationRecordActivity.newInstance(this)
            }
        }
    }

    /**
     * Trims the input before the empty test, so whitespace-only input gets the error toast and
     * sends no request.
     */
    private fun activationCard() {
        val carid = findViewById<EditText>(R.id.et_activation_cardid).text.toString().trim()
        if(carid.isEmpty()){
            ToastUtil.onError("请输入刮刮卡号")
        }else{
            LoadingUtil.getInstance(this).show("检查中...")
            // Unlike the check request, this one also posts the shop name.
            OkHttpUtils.post().url(Api.ACTIVATIONCARD())
                .addParams("shopid", Constans.WHOLESHOPID)
                .addParams("cardid", carid).addParams("shopname", Constans.WHOLESHOPNAME)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        // No text colour is set here, so the message keeps the gray from the
                        // successful check that enabled this button.
                        findViewById<TextView>(R.id.tv_activation_message).text= resopnseStr
                        LoadingUtil.getInstance(this@CardActivationActivity).dismiss()
                        ToastUtil.onSuccess(resopnseStr)
                        // Disabled after success, so the same id needs a fresh check before
                        // another activation request can be sent.
                        editEnable(false)
                    }

                    // Leaves the button enabled and the message unchanged, so the user can retry
                    // without checking again.
                    override fun onFail(errorMsg: String?) {
                        ToastUtil.onError(errorMsg)
                        LoadingUtil.getInstance(this@CardActivationActivity).dismiss()
                    }

                }))
        }
    }

    /**
     * Trims and rejects an empty id the same way as activationCard before any request is made.
     */
    private fun inspectCard() {
        val carid = findViewById<EditText>(R.id.et_activation_cardid).text.toString().trim()
        if(carid.isEmpty()){
            ToastUtil.onError("请输入刮刮卡号")
        }else{
            LoadingUtil.getInstance(this).show("检查中...")
            OkHttpUtils.post().url(Api.CHECKCARDINFO())
                .addParams("shopid", Constans.WHOLESHOPID)
                .addParams("cardid", carid)
                .build()
                .execute(NormalCallBack(object : OnResonseListener {
                    override fun onSuccess(resopnseStr: String?) {
                        findViewById<TextView>(R.id.tv_activation_message).setTextColor(resources.getColor(R.color.gray))
                        findViewById<TextView>(R.id.tv_activation_message).text= resopnseStr
                        // The only call in this class that enables the activate button.
                        editEnable(true)
                        LoadingUtil.getInstance(this@CardActivationActivity).dismiss()
                    }

                    // Shows the error in red and disables the button, so a card that fails the
                    // check cannot be activated.
                    override fun onFail(errorMsg: String?) {
                        findViewById<TextView>(R.id.tv_activation_message).setTextColor(resources.getColor(R.color.red3700))
                        findViewById<TextView>(R.id.tv_activation_message).text= errorMsg
                        editEnable(false)
                        LoadingUtil.getInstance(this@CardActivationActivity).dismiss()
                    }

                }))
        }
    }
    companion object{
        /**
         * Returns nothing and starts the screen from the given context. A context that is not an
         * Activity may need a new-task flag, which is not added here.
         */
        fun newInstance(context: Context): Unit {
            val intent = Intent(context, CardActivationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
