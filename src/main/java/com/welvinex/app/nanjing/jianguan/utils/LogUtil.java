/*
 * Wraps android.util.Log so every message passes one switch, isDebug; the one-argument forms use
 * the fixed TAG.
 */
package com.welvinex.app.nanjing.jianguan.utils;

import android.util.Log;

/**
 * @Description 日志工具：isDebug为false时不输出
 **/

public class LogUtil {

    /**
     * Public and mutable, so other code can turn output on at run time; while it is false, every
     * method here writes nothing.
     */
    public static boolean isDebug = false;
    private static final String TAG = "Welvinex";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
