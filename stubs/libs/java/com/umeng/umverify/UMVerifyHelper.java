// Stand-in for the one-tap phone sign-in SDK (com.umeng.umverify), which is not served here.
// Plain stand-in of a sign-in service: it behaves as on a device without mobile data, so the
// environment check answers false and every token request ends in onTokenFailed.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {
    /** The answer to every token request: no mobile network, so no one-tap sign-in. */
    static final String NO_MOBILE_NETWORK = "{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}";

    private static UMVerifyHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private UMTokenResultListener authListener;
    private String sdkInfo;
    private UMAuthUIConfig uiConfig;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onTokenFailed("", NO_MOBILE_NETWORK));
        }
    }

    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener listener = authListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onTokenFailed(NO_MOBILE_NETWORK));
        }
    }

    /** No sign-in page is ever shown, so there is nothing to close. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
        registerViews.put(name, config);
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }
}
