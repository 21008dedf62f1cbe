// Stand-in for the update checker com.allenliu.versionchecklib (v2 API), which is not served here.
// It does the work for real: fetches the version request, shows the app's update dialog, downloads
// the APK with progress and starts the installer. The scheme and host of every URL it fetches are
// replaced by the system property "versionchecklib.host" (default http://127.0.0.1:8090), so the
// fixed third-party host in the app points at this machine's stub server.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final String TAG = "versionchecklib";
    static final String HOST_SETTING = "versionchecklib.host";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CustomVersionDialogListener versionDialogListener;
    private CustomDownloadingDialogListener downloadingDialogListener;
    /**
     * Stored but never read in this stub, so no download notification is ever shown, unlike the
     * library, which shows download progress in a notification when this is true.
     */
    private boolean showNotification;
    private boolean showDownloadFailDialog;
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private boolean silentDownload;
    /**
     * Never read in this stub: the version dialog is always shown first, unlike the library, where
     * direct download skips that dialog and starts downloading at once.
     */
    private boolean directDownload;
    private String apkName = "update";
    private String downloadAPKPath;

    // Set and read on the main thread only.
    private boolean requestDone;
    private UIData uiData;
    private Context missionContext;
    private Dialog downloadDialog;

    DownloadBuilder() {
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        downloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    /** Shows the update dialog once the version request has answered with UIData. */
    public void executeMission(Context context) {
        missionContext = context;
        if (requestDone) {
            showVersionDialog();
        }
    }

    void requestVersion(final String requestUrl, final RequestVersionListener listener) {
        new Thread(() -> {
            String body = null;
            String error = null;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                fetch(requestUrl, out, -1);
                body = out.toString("UTF-8");
            } catch (IOException e) {
                error = String.valueOf(e.getMessage());
            }
            final String result = body;
            final String message = error;
            mainHandler.post(() -> {
                if (result == null) {
                    listener.onRequestVersionFailure(message);
                    return;
                }
                uiData = listener.onRequestVersionSuccess(DownloadBuilder.this, result);
                requestDone = true;
                if (missionContext != null) {
                    showVersionDialog();
                }
            });
        }, "versionchecklib-request").start();
    }

    private void showVersionDialog() {
        if (uiData == null || versionDialogListener == null) {
            return;
        }
        final Context context = missionContext;
        final Dialog dialog = versionDialogListener.getCustomVersionDialog(context, uiData);
        int commitId = context.getResources().getIdentifier(
                "versionchecklib_version_dialog_commit", "id", context.getPackageName());
        View commit = commitId == 0 ? null : dialog.findViewById(commitId);
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(context);
            });
        }
        dialog.show();
    }

    private void download(final Context context) {
        final File apk = new File(downloadAPKPath, apkName.endsWith(".apk") ? apkName : apkName + ".apk");
        if (!forceRedownload && apk.length() > 0) {
            install(context, apk);
            return;
        }
        final Dialog dialog = showDownloadingDialog && !silentDownload && downloadingDialogListener != null
                ? downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData) : null;
        downloadDialog = dialog;
        if (dialog != null) {
            dialog.show();
        }
        final String url = uiData.getDownloadUrl();
        new Thread(() -> {
            boolean ok = false;
            File part = new File(apk.getPath() + ".part");
            try {
                File dir = apk.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                try (OutputStream out = new FileOutputStream(part)) {
                    fetch(url, out, 0);
                }
                ok = part.renameTo(apk);
            } catch (IOException e) {
                Log.e(TAG, "download failed: " + url, e);
            }
            final boolean done = ok;
            mainHandler.post(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (done) {
                    install(context, apk);
                } else if (showDownloadFailDialog) {
                    // On failure this stub shows only a short toast, unlike the library, which
                    // shows a download-failed dialog when this flag is set.
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }, "versionchecklib-download").start();
    }

    private void install(Context context, File apk) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot start the installer for " + apk, e);
        }
    }

    /**
     * GETs url (re-pointed at the configured host) into out. With progress 0 it reports the
     * percentage to the downloading dialog on the main thread; -1 reports nothing.
     */
    private void fetch(String url, OutputStream out, int progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(repoint(url)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progress >= 0 && total > 0 && done * 100 / total != progress) {
                        progress = (int) (done * 100 / total);
                        postProgress(progress);
                    }
                }
            }
            if (progress >= 0 && progress != 100) {
                postProgress(100);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void postProgress(final int percent) {
        mainHandler.post(() -> {
            if (downloadDialog != null && downloadingDialogListener != null) {
                downloadingDialogListener.updateUI(downloadDialog, percent, uiData);
            }
        });
    }

    /** Replaces the scheme and host (with port) of url by the "versionchecklib.host" setting. */
    static String repoint(String url) {
        String host = System.getProperty(HOST_SETTING, "http://127.0.0.1:8090");
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int path = url.indexOf('/', start + 3);
        return host + (path < 0 ? "" : url.substring(path));
    }
}
