/*
 * Turns a byte count into text with a B, KB, MB or GB suffix, dividing by powers of 1024.
 */
package com.jc.yhf.util;

import java.text.DecimalFormat;

public class FileUtil {

    /**
     * 文件大小转为 B、KB、MB、GB
     */
    public static String FormetFileSize(long size) {
        // "#.00" always prints two decimals; every branch that uses it has a value of at least 1,
        // so no leading zero is dropped.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        }
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            // Rounding can reach the next unit's size, e.g. 1048575 bytes is 1023.999 KB and
            // prints "1024.00KB"; 1536 prints "1.50KB".
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }
}
