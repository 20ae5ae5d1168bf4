/*
 * Tells fast repeat taps apart from deliberate ones, using one timestamp shared by all callers.
 */
package com.example.zhibaoteacher.util;

import android.os.SystemClock;

public class MyUtil {

    private static final int MIN_DELAY_TIME = 500;
    /**
     * Starting at minus 500 makes the first call return false even at elapsed time 0.
     */
    private static long lastClickTime = -MIN_DELAY_TIME;

    /**
     * 两次点击间隔小于500毫秒视为快速点击
     */
    public static boolean isFastClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        boolean fast = currentClickTime - lastClickTime < MIN_DELAY_TIME;
        // This is updated on fast taps too: for taps at 0, 300 and 600 ms, the second and third
        // are fast, because each is compared with the tap before it.
        lastClickTime = currentClickTime;
        return fast;
    }
}
