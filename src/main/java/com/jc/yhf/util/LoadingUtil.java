/*
 * Keeps one shared loading dialog in static state. getInstance stores the latest non-null Context,
 * creates the singleton on demand and builds a weakly held MProgressDialog for that Context. show
 * displays the dialog, and dismiss hides it and then clears the dialog, the Context and the
 * instance, so the next getInstance starts fresh. Exceptions in show and dismiss are swallowed.
 */
package com.jc.yhf.util;

import android.content.Context;

import com.jc.yhf.view.MProgressDialog;

import java.lang.ref.WeakReference;

public class LoadingUtil {
    public static LoadingUtil INSTANCE;
    public static Context mContent;
    public WeakReference<MProgressDialog> mLoadProgressDialog;

    public static LoadingUtil getInstance(Context content) {
        // A different Context drops the old dialog reference, so a dialog built on the previous
        // Context is not reused.
        if (content != null && mContent != content) {
            mContent = content;
            if (INSTANCE != null) {
                INSTANCE.mLoadProgressDialog = null;
            }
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
                dialog().show();
        } catch (Exception ignored) {

        }
    }

    public void show(String showTitle) {
        try {
            if (mContent != null)
                dialog().show(showTitle);
        }catch (Exception ignored){}
    }

    private MProgressDialog dialog() {
        // The weak reference may have been cleared by garbage collection; a new dialog is then
        // built on mContent.
        MProgressDialog dialog = mLoadProgressDialog == null ? null : mLoadProgressDialog.get();
        if (dialog == null) {
            dialog = new MProgressDialog(mContent);
            mLoadProgressDialog = new WeakReference<>(dialog);
        }
        return dialog;
    }

    public void dismiss() {
        try {
            mLoadProgressDialog.get().dismiss();
        }catch (Exception ignored){
        } finally {
            // This reset runs even when dismissing throws, for example when no dialog reference is
            // left.
            mLoadProgressDialog = null;
            mContent = null;
            INSTANCE = null;
        }
    }
}
