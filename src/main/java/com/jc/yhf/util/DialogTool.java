/*
 * Builds an AlertDialog in the DialogStyle theme around an inflated layout. It hands the view to
 * the callback before creating the dialog, so widgets and listeners can be bound first. The dialog
 * is returned without being shown.
 */
package com.jc.yhf.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jc.yhf.R;

/**
 * 用自定义布局创建对话框
 */
public class DialogTool {
    public static AlertDialog createDialog(Context context, int resourceLayout, OnDialogCallBack onDialogCallBack) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.DialogStyle);
        View mView = View.inflate(context, resourceLayout, null);
        onDialogCallBack.OnCallBack(mView);
        mBuilder.setView(mView);
        return mBuilder.create();
    }


    public interface OnDialogCallBack {
        void OnCallBack(View view);
    }
}
