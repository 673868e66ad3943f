/*
 * Converts strings to numbers leniently. Each method returns a zero default instead of throwing
 * for null, empty or unparseable input, and prints the stack trace when parsing fails.
 */
package com.jc.yhf.util;

/**
 * 数字转换工具
 */
public class ParseUtil {

    public static int parseInt(String parmater) {
        int tempInt = 0;
        // "0" returns early with the same value parsing would give. "null" or " 5" are not special
        // here: they fail in parseInt and return 0 with a stack trace.
        if (parmater == null || parmater.equals("") || parmater.equals("0")) {
            return tempInt;
        }
        try {
            tempInt = Integer.parseInt(parmater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempInt;
    }

    public static Double parseDouble(String parmater) {
        Double tempDouble = 00.00;
        // Here the literal "null" counts as empty, unlike in parseInt and parseFloat; 00.00 is
        // simply 0.0.
        if (parmater == null || parmater.equals("") || parmater.equals("null")) {
            return 00.00;
        }
        try {
            tempDouble = Double.parseDouble(parmater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempDouble;
    }

    public static String parseDoubleToString(String parmater) {
        String tempDouble = "0.0";
        if (parmater == null || parmater.equals("") || parmater.equals("null")) {
            return String.valueOf(tempDouble);
        }
        try {
            // Goes through Double, so "5" becomes "5.0" and "1e3" becomes "1000.0"; invalid input
            // gives "0.0".
            tempDouble = String.valueOf(Double.parseDouble(parmater));
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(tempDouble);
        }
        return String.valueOf(tempDouble);
    }

    public static Float parseFloat(String parmater) {
        Float tempFloat = 0.0f;
        if (parmater == null || parmater.equals("") || parmater.equals("0")) {
            return tempFloat;
        }
        try {
            tempFloat = Float.parseFloat(parmater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempFloat;
    }
}
