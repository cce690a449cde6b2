/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves: only what
 * this app calls, written from its callers.
 */
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
