package com.apple.hera.utils;

import android.os.SystemClock;

/**
 * Drops a second click that comes within a second of the first.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static final int ANY_BUTTON = -1;
    private static long lastClickTime;
    private static int lastButtonId;

    /**
     * True when any click of this form came less than a second ago.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(ANY_BUTTON);
    }

    /**
     * True when the same button was clicked less than a second ago.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = SystemClock.elapsedRealtime();
        if (lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
