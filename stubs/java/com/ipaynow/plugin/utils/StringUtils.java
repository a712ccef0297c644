/*
 * Stand-in for the IPayNow payment plugin's string utilities.
 */
package com.ipaynow.plugin.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
