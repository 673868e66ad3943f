package com.jc.yhf.util;

import android.content.Context;

import com.jc.yhf.view.MProgressDialog;

import java.lang.ref.WeakReference;

public class LoadingUtil {
    public static LoadingUtil INSTANCE;
    public static Context mContent;
    public WeakReference<MProgressDialog> mLoadProgressDialog;

    public static LoadingUtil getInstance(Context content) {
        if (mContent == null) {
            mContent = content;
        }
        if (INSTANCE == null) {
            synchronized (LoadingUtil.class) {
                INSTANCE = new LoadingUtil();
            }
        }
        if (INSTANCE.mLoadProgressDialog == null) {
            synchronized (LoadingUtil.class) {
                INSTANCE.mLoadProgressDialog = new WeakReference<>(new MProgressDialog(mContent));
            }
        }

        return INSTANCE;
    }

    public void show() {
        try {
            if (mContent != null)
                mLoadProgressDialog.get().show();
        } catch (Exception ignored) {

        }
    }

    public void show(String showTitle) {
        try {
            if (mContent != null)
                mLoadProgressDialog.get().show(showTitle);
        }catch (Exception ignored){}
    }

    public void dismiss() {
        try {
            mLoadProgressDialog.get().dismiss();
            mLoadProgressDialog = null;
            mContent = null;
            INSTANCE = null;
        }catch (Exception ignored){}
    }
}
