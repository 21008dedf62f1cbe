// Stand-in for the operator sign-in SDK's logger (com.mobile.auth.gatewayauth.d.b), which is not
// served here. It joins the parts of a message and writes them through android.util.Log.
package com.mobile.auth.gatewayauth.d;

import android.util.Log;

public class b {
    private static final String TAG = "gatewayauth";
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    /** Debug message. */
    public void a(String... parts) {
        Log.d(TAG, join(parts));
    }

    /** Error message. */
    public void c(String... parts) {
        Log.e(TAG, join(parts));
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
