package com.apple.hera.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.apple.hera.dialog.dialog.CProgressDialog;

/**
 * Small helpers: the shared loading dialog, sizes, and text checks.
 */
public class Utils {

    /**
     * Shows the blocking loading dialog; a dialog still open from an earlier call is closed first.
     */
    public static void showLoad(Context context) {
        exitLoad();
        CProgressDialog.instance = new CProgressDialog(context);
        CProgressDialog.instance.loadDialog();
    }

    public static void exitLoad() {
        if (CProgressDialog.instance != null) {
            CProgressDialog.instance.removeDialog();
            CProgressDialog.instance = null;
        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean checkPhone(String phone) {
        return NetUtil.isMobileNO(phone);
    }

    /**
     * Only the digits of the text.
     */
    public static String clearString(String text) {
        return text.replaceAll("[^0-9]", "");
    }
}
