/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no
 * reachable registry serves: only what this app calls, written from its callers.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.BallPulseView;

/**
 * Wraps one scrolling child (the list). A pull down while the list is at its top calls the
 * listener's onRefresh; a pull up while it is at its end calls onLoadMore when load-more is on, and
 * otherwise shows the footer (such as a no-more-data line). The footer shows while loading more.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private RefreshListenerAdapter listener;
    private IBottomView bottomView;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the list, so the footer is drawn over the list's bottom.
        setBottomView(new BallPulseView(getContext()));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setBottomView(IBottomView bottomView) {
        if (this.bottomView != null) {
            removeView(this.bottomView.getView());
        }
        this.bottomView = bottomView;
        View view = bottomView.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
        bottomView.onFinish();
        bottomView.getView().setVisibility(GONE);
    }

    private void startRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            bottomView.getView().setVisibility(GONE);
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        View footer = bottomView.getView();
        if (!enableLoadmore) {
            footer.setVisibility(VISIBLE);
        } else if (!loadingMore && listener != null) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            bottomView.startAnim();
            listener.onLoadMore(this);
        }
    }

    private View list() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !list().canScrollVertically(-1)) {
                // In this stub a move past the touch slop starts a refresh at once, with no
                // header; the library waits for the pull to be released past its header height.
                startRefresh();
                return true;
            }
            if (dy < -touchSlop && !list().canScrollVertically(1)) {
                startLoadMore();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes the rest of a pull once it has been taken from the list.
        return true;
    }
}
