// A stand-in for the maker's com.jc.core.qrcode_zxing (a BGAQRCode-style scanner view), written
// from this app's callers.
package com.jc.core.qrcode_zxing.core;

/** Which codes the scanner decodes. */
public enum BarcodeType {
    ALL, ONLY_QR_CODE
}
