/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves: only what
 * this app calls, written from its callers.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup centred over its activity on a dimmed backdrop. show() inflates getImplLayoutId into
 * the centre (getPopupWidth / getPopupHeight when above 0, else the layout's own size, at most
 * getMaxWidth / getMaxHeight when above 0), then calls onCreate; dismiss() takes it away. A tap on
 * the backdrop dismisses it unless dismissOnTouchOutside(false) was asked for.
 */
public class CenterPopupView extends FrameLayout {
    private final FrameLayout centerPopupContainer;
    private boolean dismissOnTouchOutside = true;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
        centerPopupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
            }
        };
        centerPopupContainer.setClickable(true);
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0 || MeasureSpec.getSize(measureSpec) <= max) {
            return measureSpec;
        }
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /**
     * Only a fade in this stub; the library's centre popup also scales up from the centre as it
     * fades in.
     */
    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(centerPopupContainer);
    }

    /**
     * Called once the popup's layout is in place, to look up its views.
     */
    protected void onCreate() {
    }

    public CenterPopupView show() {
        if (getParent() == null) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (centerPopupContainer.getChildCount() == 0) {
                View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
                if (getPopupWidth() > 0) {
                    impl.getLayoutParams().width = getPopupWidth();
                }
                if (getPopupHeight() > 0) {
                    impl.getLayoutParams().height = getPopupHeight();
                }
                centerPopupContainer.addView(impl);
                onCreate();
            }
            PopupAnimator animator = getPopupAnimator();
            if (animator != null) {
                animator.animateShow();
            }
        }
        return this;
    }

    /**
     * Removes the popup at once in this stub; the library plays a dismiss animation first.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
