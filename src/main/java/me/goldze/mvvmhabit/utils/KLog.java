/*
 * Writes error and JSON messages to Logcat under the tag KLog; a null message is logged as the
 * text null.
 */
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Log shorthands with one tag.
 */
public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }
}
