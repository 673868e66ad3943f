/*
 * Entry screen with two choices. Both TextViews send their clicks to this activity's onClick,
 * which overrides BaseActivity's listener method. Login hands off through HomeActivity.newInstance
 * and then finishes this activity. Register starts the shop admission screen on top of this one,
 * so this screen stays in the back stack.
 */
package com.jc.yhf.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jc.yhf.R
import com.jc.yhf.base.BaseActivity
import com.jc.yhf.ui.home.HomeActivity
import com.jc.yhf.ui.self.ShopAdmissionActivity

class LaunchActivity : BaseActivity() {
    companion object {
        /**
         * Only builds the Intent; the caller must start it.
         */
        fun newInstance(context: Context) =
                Intent(context,LaunchActivity::class.java)
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
    fun initView(){
        findViewById<TextView>(R.id.tv_goto_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goto_register).setOnClickListener(this)
    }
    override fun onClick(view: View?) {
        // view is nullable, so a null view matches no branch and the click is ignored.
        when(view?.id){
            com.jc.orangemerchant.R.id.tv_goto_login->{
                HomeActivity.newInstance(this)
                // Finishing removes this screen, so Back does not return to it.
                finish()
            }
            com.jc.orangemerchant.R.id.tv_goto_register->{
                startActivity(ShopAdmissionActivity.newInstance(this))
            }
        }
    }
}
