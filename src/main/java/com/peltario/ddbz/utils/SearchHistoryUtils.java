package com.peltario.ddbz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Search history in its own SharedPreferences file: one entry a term, keyed by the time it was
 * saved.
 */
public class SearchHistoryUtils {
    private static final String FILE_NAME = "search_history";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Map<String, ?> getAll(Context context) {
        // The map holds every saved entry. Its values are the terms and its keys are what put was
        // given.
        return sp(context).getAll();
    }

    public static void put(Context context, String key, String value) {
        // Putting an existing key overwrites that entry. apply writes to disk later, but getAll
        // sees the change at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // This removes every term in this file and nothing in other preferences.
        sp(context).edit().clear().apply();
    }
}
