/*
 * A dialog that does not cancel on outside touches and shows one message view. Both show overloads
 * set the text before showing, using the default loading string when no message is given.
 */
package com.jc.yhf.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jc.yhf.R;

/**
 * 加载中对话框
 */
public class MProgressDialog extends Dialog {

    private final TextView mMessage;

    public MProgressDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        mMessage = findViewById(R.id.tv_progress_message);
    }

    @Override
    public void show() {
        // Routes the plain show through show(String), so each show resets the text to the default.
        show(null);
    }

    public void show(String message) {
        mMessage.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.progress_loading) : message);
        super.show();
    }
}
