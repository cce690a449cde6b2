/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no
 * reachable registry serves: only what this app calls, written from its callers.
 */
package com.lcodecore.tkrefreshlayout;

/**
 * Receives TwinklingRefreshLayout's pull down (refresh) and pull up (load more).
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
