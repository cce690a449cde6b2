package me.goldze.mvvmhabit.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

/**
 * Shows a toast with a custom view: setView inflates the layout, getView returns it to fill in,
 * showCustomShort shows it at the gravity last set.
 */
public final class ToastUtils {
    /**
     * -1 means setGravity was never called, so the toast keeps the system's position.
     */
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;
    private static View sView;

    private ToastUtils() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void setView(@LayoutRes int layoutId) {
        // Inflated without a parent, so the root's layout params are dropped.
        sView = LayoutInflater.from(Utils.getContext()).inflate(layoutId, null);
    }

    public static View getView() {
        return sView;
    }

    public static void showCustomShort() {
        // setView must run first. Every toast reuses the same inflated View, so text set through
        // getView carries over to later toasts.
        Toast toast = new Toast(Utils.getContext());
        toast.setView(sView);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast.show();
    }
}
