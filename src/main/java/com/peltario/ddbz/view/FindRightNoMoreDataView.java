package com.peltario.ddbz.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * The refresh layout's footer once the last page is loaded: a line saying there is no more.
 */
public class FindRightNoMoreDataView extends TextView implements IBottomView {
    public FindRightNoMoreDataView(Context context) {
        super(context);
        setText("没有更多了");
        setTextColor(Color.GRAY);
        setGravity(Gravity.CENTER);
        // The height is 48dp, turned into pixels for the screen's density.
        setHeight(Utils.dip2px(context, 48));
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The footer is static, so there is no animation to start or finish.
     */
    @Override
    public void startAnim() {
    }

    @Override
    public void onFinish() {
    }
}
