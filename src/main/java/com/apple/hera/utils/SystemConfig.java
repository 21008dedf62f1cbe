/*
 * Static holder for screen sizes, filled in by setters, plus a status bar height read from the
 * window's visible frame.
 */
package com.apple.hera.utils;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Screen size and status bar height in pixels, stored by MainActivity for other screens.
 */
public class SystemConfig {
    private static int width;
    private static int hight;
    private static int top;

    public static int getStatusHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Before the window is laid out the frame's top is 0, so the height falls back to the
        // system dimension, which is 0 when absent.
        return frame.top > 0 ? frame.top : Utils.getStatusBarHeight(activity);
    }

    public static int getWidth() {
        // This stays 0 until setWidth has been called.
        return width;
    }

    public static void setWidth(int width) {
        SystemConfig.width = width;
    }

    public static void setHight(int hight) {
        SystemConfig.hight = hight;
    }

    public static void setTop(int top) {
        SystemConfig.top = top;
    }
}
