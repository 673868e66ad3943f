/*
 * Shows the result of a write-off based on two Intent extras. STATUS "0" selects the success
 * title, icon and theme colour, and any other value, including null, selects the failure ones.
 * MESSAGE is shown as the status text. The close and continue buttons only finish this screen. The
 * go-home button first sends "FINISH" to QRWriteoffActivity.mConsumer and then finishes.
 */
package com.jc.yhf.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import kotlinx.android.synthetic.main.activity_write_off_success_full.*

class WriteOffSuccessFullActivity : BaseActivity() {
    override fun setLayoutId(): Int = R.layout.activity_write_off_success_full
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title uses the same STATUS test as the icon and colour below.
        tltle.text = if (intent.getStringExtra("STATUS") == "0") "使用成功" else "使用失败"
        text_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        val status = intent.getStringExtra("STATUS")
        val msg = intent.getStringExtra("MESSAGE")
        // A null or empty STATUS fails this comparison and takes the error branch.
        if (status == "0") {
            iv_use_write_off_successfull_status.setImageResource(R.drawable.ic_use_write_off_successfull)
            tv_use_write_off_successfull_status.setTextColor(resources.getColor(R.color.theme_color))
        } else {
            iv_use_write_off_successfull_status.setImageResource(R.drawable.ic_error)
            tv_use_write_off_successfull_status.setTextColor(resources.getColor(R.color.red3700))
        }
        tv_use_write_off_successfull_status.text = msg
        btn_write_off_continue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        btn_write_off_gotohome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Emit "FINISH" to the QRWriteoffActivity consumer
                Observable.create(object : ObservableOnSubscribe<String> {
                    // No schedulers are set, so the consumer receives "FINISH" on this thread
                    // during subscribe, before finish() runs. onComplete is never emitted.
                    override fun subscribe(emitter: ObservableEmitter<String>) {
                        emitter.onNext("FINISH")
                    }
                }).subscribe(QRWriteoffActivity.mConsumer)
                finish()
            }

        })
    }

    companion object {
        /**
         * With the default empty status the screen takes the failure branch, because only "0"
         * counts as success.
         */
        fun newInstance(context: Context, status: String? = "", msg: String? = ""): Intent {
            val intent = Intent(context, WriteOffSuccessFullActivity::class.java)
            intent.putExtra("STATUS", status)
            intent.putExtra("MESSAGE", msg)
            return intent
        }
    }
}
