/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no
 * reachable registry serves: only what this app calls, written from its callers.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * A footer of TwinklingRefreshLayout: shown at its bottom while more is loading or when pulled up
 * with load-more off.
 */
public interface IBottomView {
    View getView();

    void startAnim();

    void onFinish();
}
