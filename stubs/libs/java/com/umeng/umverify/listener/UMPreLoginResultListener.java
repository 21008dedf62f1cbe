// Stand-in for the one-tap phone sign-in SDK (com.umeng.umverify), which is not served here.
package com.umeng.umverify.listener;

/** Receives the result of the pre-fetch of the phone number (accelerateLoginPage). */
public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
