/*
 * Each getInstance call builds a new object whose only behaviour is the native obtainKey method.
 */
package com.jc.yhf.helper.jni;

public class RSAJniLib {

    public static RSAJniLib getInstance() {
        return new RSAJniLib();
    }

    /**
     * JNI方法用来获取密钥
     *
     * @return key
     */
    public native String obtainKey();

}
