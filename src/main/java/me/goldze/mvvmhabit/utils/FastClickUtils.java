/*
 * Debounces clicks with one static timestamp that both checks share. isFastClick reports a click
 * within 800 ms of the last one and always records it, while fastClickFilter uses a 500 ms gap and
 * records only the clicks it lets through.
 */
package me.goldze.mvvmhabit.utils;

/**
 * 防止多次点击
 */

public class FastClickUtils {
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 800;
    private static int spaceTime = 500;

    /**
     * 判断是否是快速点击
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isClick = (curClickTime - lastClickTime) < MIN_DELAY_TIME;
        lastClickTime = curClickTime;
        return isClick;
    }


    /**
     * 快速点击过滤
     */
    public static boolean fastClickFilter() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime < spaceTime) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

}
