/*
 * Builds a new mutable map on each call with package name, app version, OS name and OS release, so
 * a caller can add its own fields without touching another caller's map.
 */
package com.peltario.ddbz.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every request carries; callers add their own to the map returned.
 */
public class BaseParams {
    public static Map<String, Object> getCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("Package", context.getPackageName());
        try {
            params.put("Version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // A package lookup that fails still leaves a Version entry, so the map always has the
            // same four keys.
            params.put("Version", "");
        }
        params.put("Os", "android");
        params.put("OsVersion", Build.VERSION.RELEASE);
        return params;
    }
}
