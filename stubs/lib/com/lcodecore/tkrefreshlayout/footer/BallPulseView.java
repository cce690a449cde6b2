/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no
 * reachable registry serves: only what this app calls, written from its callers.
 */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * The default footer: a row of dots while the next page loads.
 */
public class BallPulseView extends TextView implements IBottomView {
    public BallPulseView(Context context) {
        super(context);
        setText("● ● ●");
        setTextColor(Color.GRAY);
        setGravity(Gravity.CENTER);
        setHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Empty in this stub; the library's dots pulse while loading.
     */
    @Override
    public void startAnim() {
    }

    @Override
    public void onFinish() {
    }
}
