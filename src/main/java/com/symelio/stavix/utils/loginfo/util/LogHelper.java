/*
 * The logging calls d, i and e take a class name and a message but have empty bodies, so they
 * produce no output.
 */
package com.symelio.stavix.utils.loginfo.util;

public class LogHelper {
    private static final boolean DEBUG = false;
    private static final String TAG = "Doraemon";
    public static void d(String cls, String msg) {
    }

    public static void i(String cls, String msg) {
    }

    public static void e(String cls, String msg) {
    }
}
