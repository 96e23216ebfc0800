/*
 * Thin wrappers over android.util.Log at error and verbose level, logging under either the fixed
 * app tag or a tag the caller passes.
 */
package com.monitor.oascore.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    private static final String TAG = "oascore";

    public static void e(String msg) {
        // Appending "" turns a null message into the text "null" before it reaches Log.
        Log.e(TAG, msg + "");
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg + "");
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg + "");
    }

    public static void logv(String tag, String msg) {
        Log.v(tag, msg + "");
    }
}
