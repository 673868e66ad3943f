// A stand-in for the maker's com.jc.core.qrcode_zxing (a BGAQRCode-style scanner view), written
// from this app's callers.
package com.jc.core.qrcode_zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.jc.core.qrcode_zxing.core.QRCodeView;

/** The scanner view used by layouts (see QRCodeView for how a decoded text arrives). */
public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
