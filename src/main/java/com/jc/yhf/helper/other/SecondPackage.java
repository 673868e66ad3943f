/*
 * Checks the app's signing certificate: obtainCertMd5 hashes the first signature with MD5, and
 * getSignInfo compares that hex string with RELEASE_CERT_MD5.
 */
package com.jc.yhf.helper.other;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 分包校验（签名校验）：安装包签名证书的 MD5 须与发布方证书的 MD5 一致。
 * 发布方证书的摘要不在本代码树中，所以校验不通过。
 */
public class SecondPackage {

    /**
     * 发布方签名证书的 MD5（不在本代码树中）
     */
    private static final String RELEASE_CERT_MD5 = null;

    private final Context context;

    public SecondPackage(Context context) {
        this.context = context;
    }

    public boolean getSignInfo() {
        String md5 = obtainCertMd5();
        // True only when both values are non-null and equal ignoring case, so any failure to read
        // the certificate also yields false.
        return md5 != null && RELEASE_CERT_MD5 != null && RELEASE_CERT_MD5.equalsIgnoreCase(md5);
    }

    /**
     * 本应用签名证书的 MD5（大写十六进制），取不到时为 null
     */
    @SuppressWarnings("deprecation")
    private String obtainCertMd5() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed; the 16-byte MD5 digest becomes 32 hex
            // characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // "%02X" keeps leading zeros, e.g. byte 0x0A becomes "0A" and -1 becomes "FF".
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
