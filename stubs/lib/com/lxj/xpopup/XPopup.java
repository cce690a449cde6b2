/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves: only what
 * this app calls, written from its callers.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {
    /**
     * Sets up a popup before it is shown; the popup shows over the activity it was made with.
     */
    public static class Builder {
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public CenterPopupView asCustom(CenterPopupView popupView) {
            popupView.setDismissOnTouchOutside(dismissOnTouchOutside);
            return popupView;
        }
    }
}
