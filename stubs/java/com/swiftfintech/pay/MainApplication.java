/*
 * Stand-in for the SwiftPass payment SDK (billing, not rebuilt): whether a pay runs through the
 * WeChat mini-program flow.
 */
package com.swiftfintech.pay;

public class MainApplication {
    public static boolean MINI_PROGRAM_TAG = false;
}
