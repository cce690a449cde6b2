/*
 * Keeps the application context for the library's helpers and converts dip values to pixels.
 */
package me.goldze.mvvmhabit.utils;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Holds the application context, set once by the Application's onCreate.
 */
public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(@NonNull Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init was not called");
        }
        return context;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
     * 0.5 gives 5.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
