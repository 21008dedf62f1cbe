/*
 * Passes messages straight to Android's error-level log without filtering.
 */
package com.apple.hera.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
