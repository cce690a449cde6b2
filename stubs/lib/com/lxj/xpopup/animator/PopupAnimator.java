/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves: only what
 * this app calls, written from its callers.
 */
package com.lxj.xpopup.animator;

import android.view.View;

/**
 * Animates a popup's content in: a short fade.
 */
public class PopupAnimator {
    protected final View targetView;

    public PopupAnimator(View targetView) {
        this.targetView = targetView;
    }

    public void animateShow() {
        targetView.setAlpha(0f);
        targetView.animate().alpha(1f).setDuration(200).start();
    }
}
