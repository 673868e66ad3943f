// A stand-in for the maker's com.jc.core.qrcode_zxing (a BGAQRCode-style scanner view), written
// from this app's callers.
package com.jc.core.qrcode_zxing.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** The frame drawn over the preview: a centred square for QR codes, a wide band for bar codes. */
public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean onlyDecodeScanBoxArea;
    private boolean isBarcode;

    public ScanBoxView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    void setIsBarcode(boolean isBarcode) {
        this.isBarcode = isBarcode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int boxW = w * 2 / 3;
        int boxH = isBarcode ? boxW / 3 : boxW;
        int left = (w - boxW) / 2;
        int top = (h - boxH) / 2;
        canvas.drawRect(left, top, left + boxW, top + boxH, paint);
    }
}
