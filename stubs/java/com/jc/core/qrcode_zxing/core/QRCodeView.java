// A stand-in for the maker's com.jc.core.qrcode_zxing (a BGAQRCode-style scanner view), written
// from this app's callers.
package com.jc.core.qrcode_zxing.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * The scanner view. The camera is a device: here "opening the camera" and "spotting" only change
 * state, and whoever acts as the camera hands the decoded text in with deliverDecodedText, which
 * reaches the delegate as a scan would (once per spotting, as with a real decoder).
 */
public abstract class QRCodeView extends RelativeLayout {
    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    protected BarcodeType mBarcodeType = BarcodeType.ALL;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCameraOpen;
    private boolean mSpotAble;
    private final Runnable mSpotRunnable = () -> mSpotAble = mCameraOpen;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Which codes to decode; the hints of a CUSTOM type are not used by the stand-in. */
    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
        mBarcodeType = barcodeType;
    }

    public void changeToScanQRCodeStyle() {
        mScanBoxView.setIsBarcode(false);
    }

    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        mCameraOpen = false;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    public void hiddenScanRect() {
        mScanBoxView.setVisibility(View.GONE);
    }

    public void startSpot() {
        startSpotDelay(0);
    }

    /** Opens the camera and starts decoding after delay milliseconds. */
    public void startSpotDelay(int delay) {
        startCamera();
        mHandler.removeCallbacks(mSpotRunnable);
        if (delay <= 0) {
            mSpotRunnable.run();
        } else {
            mHandler.postDelayed(mSpotRunnable, delay);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpot() {
        mSpotAble = false;
        mHandler.removeCallbacks(mSpotRunnable);
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isCameraOpen() {
        return mCameraOpen;
    }

    public boolean isSpotting() {
        return mSpotAble;
    }

    /**
     * The camera's side: text decoded from the preview. While spotting, a non-empty text stops
     * spotting and goes to the delegate's onScanQRCodeSuccess; an empty one is a failed frame and
     * decoding goes on. Returns whether the delegate was called.
     */
    public boolean deliverDecodedText(String text) {
        if (!mSpotAble || TextUtils.isEmpty(text)) {
            return false;
        }
        mSpotAble = false;
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(text);
            return true;
        }
        return false;
    }

    /** The camera's side: it could not be opened. Goes to onScanQRCodeOpenCameraError. */
    public void deliverCameraError() {
        mCameraOpen = false;
        mSpotAble = false;
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
