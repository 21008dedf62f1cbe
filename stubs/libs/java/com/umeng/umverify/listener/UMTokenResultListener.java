// Stand-in for the one-tap phone sign-in SDK (com.umeng.umverify), which is not served here.
package com.umeng.umverify.listener;

/** Receives the result of a login token request as a JSON text. */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
