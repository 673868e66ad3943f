/*
 * Small UI helpers: a swipe-refresh spinner that is turned on or off only when its state changes,
 * a message dialog filled in through DialogTool, and a two-button delete confirmation AlertDialog.
 * Each extension function forwards to a plain function of the same name, and @JvmName keeps their
 * JVM signatures apart.
 */
package com.jc.yhf.helper.extend

import android.app.Activity
import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.jc.yhf.R
import com.jc.yhf.util.DialogTool

object extends_ {

    /**
     * Content:开始刷新布局
     */
    fun startRefresh(swipeRefreshLayout: SwipeRefreshLayout){
        // Checked first so a call on a layout that is already refreshing changes nothing.
        if(!swipeRefreshLayout.isRefreshing){
            swipeRefreshLayout.isRefreshing = true
        }
    }

    /**
     * Content:结束刷新布局
     */
    fun endRefresh(swipeRefreshLayout: SwipeRefreshLayout){
        if(swipeRefreshLayout.isRefreshing){
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * On the JVM this extension compiles to startRefresh(SwipeRefreshLayout), the same signature
     * as the function above, so it needs a different JVM name.
     */
    @JvmName("startRefreshOf")
    fun SwipeRefreshLayout.startRefresh() = startRefresh(this)

    @JvmName("endRefreshOf")
    fun SwipeRefreshLayout.endRefresh() = endRefresh(this)

    fun RateDialog(context: Context, message: String){
        // DialogTool hands the callback a view, and the callback writes the message into that
        // view's TextView.
        DialogTool.createDialog(context, R.layout.dialog_rate_message, object : DialogTool.OnDialogCallBack { override fun OnCallBack(it: View) {
            it.findViewById<TextView>(R.id.tv_dialog_rate_message).text = message
        } }
        ).show()
    }

    /**
     * content：删除提示对话框
     */
    fun Activity.StoreDeleteDialog(context:Context, delete:()-> Unit, dismiss:()-> Unit): AlertDialog {
        // The receiver Activity is not used; the context argument both builds and inflates the
        // dialog.
        val mBuilder = AlertDialog.Builder(context, R.style.DialogStyle)
        val mView = View.inflate(context, R.layout.dialog_store_list_delete, null)
        // These listeners only run the lambdas, so the dialog stays open unless delete or dismiss
        // closes it.
        mView.findViewById<LinearLayout>(R.id.ll_store_list_dialog_sure).setOnClickListener{
            delete()
        }
        mView.findViewById<LinearLayout>(R.id.ll_store_list_dialog_dismiss).setOnClickListener{
            dismiss()
        }
        mBuilder.setView(mView)
       // Returned created but not shown; the caller must call show().
       return  mBuilder.create()
    }

    /**
     * The extension above compiles to (Activity, Context, Function0, Function0), which is this
     * signature, so the rename avoids a clash.
     */
    @JvmName("StoreDeleteDialogOf")
    fun StoreDeleteDialog(activity: Activity, context: Context, delete: () -> Unit, dismiss: () -> Unit): AlertDialog =
        activity.StoreDeleteDialog(context, delete, dismiss)
}
