package com.apple.hera;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.apple.hera.net.AppValue;
import com.apple.hera.net.NetParmet;

/**
 * Application: holds the application context, the version name and the OSS client used for avatar
 * uploads. The OSS endpoint is the system property "hera.oss" (default: the stub server on this
 * machine), so that uploads go where the API server is.
 */
public class App extends Application {
    private static Context context;
    public static OSS mOss;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        try {
            AppValue.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String endpoint = System.getProperty("hera.oss", "http://127.0.0.1:8090");
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(NetParmet.accessKeyId, NetParmet.accessKeySecret);
        mOss = new OSSClient(context, endpoint, credentialProvider);
    }
}
