// Stand-in for the operator sign-in SDK's helper com.mobile.auth.gatewayauth.utils.h, which is not
// served here: a(Throwable) gives the stack trace as text.
package com.mobile.auth.gatewayauth.utils;

import android.util.Log;

public class h {
    public static String a(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
