/*
 * Checks the server for a newer app version and, when one exists, drives the version-checker
 * library to show a custom update dialog and then download the package with a custom progress
 * dialog. version() starts an asynchronous request, and its callback passes the fetched record and
 * update text to versionEquse. That method compares the two version numbers and either builds the
 * download flow or, when isWindows is true, shows a one-button already-latest dialog. The three
 * static fields are shared by all of these callbacks, so a later call to version() replaces the
 * context, flag and builder that pending callbacks will read.
 */
package com.apple.hera.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.apple.hera.R;
import com.apple.hera.bean.BeanVersion;
import com.apple.hera.dialog.dialog.BaseDialog;
import com.apple.hera.dialog.dialog.SingleDialog;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;

public class VersionUtils {
    /**
     * Kept static because the request and dialog callbacks run after version() returns; the most
     * recent call's context wins.
     */
    private static Context mContext;
    private static boolean isWindows;
    /**
     * Assigned in versionEquse and read later by the commit button's click handler, so it must be
     * set before that dialog can be shown.
     */
    private static DownloadBuilder builder;

    public static void version(Context mContext, boolean isWindows) {
        VersionUtils.mContext = mContext;
        VersionUtils.isWindows = isWindows;
        // The subscription finishes later, so the statics assigned just above are what
        // versionEquse and its callbacks read.
        RetrofitClient.getInstance().getApi("1.0.0")
                .VersionCheck()
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Subs<BeanVersion>() {
                    @Override
                    public void onSuccess(BeanVersion bean) {
                        // A null record shows nothing at all, not even the already-latest dialog.
                        if (bean != null) {
                            // Fall back to the default update text when the server sends no log
                            if (TextUtils.isEmpty(bean.getUpdate_log())) {
                                versionEquse(bean, VersionUtils.mContext.getString(R.string.updatecontent));


                            } else {
                                versionEquse(bean, bean.getUpdate_log());

                            }
                        }
                    }

                });
    }

    private static void versionEquse(final BeanVersion bean, final String content) {
        try {
            // Both versions go through versionNumber; a part that does not parse throws
            // NumberFormatException, which the catch below swallows, so no dialog is shown.
            AppValue.localVersion = versionNumber(AppValue.appVersion);

            AppValue.serverVersion = versionNumber(bean.getVersion_number());
            // An equal or older server version falls to the else branch, e.g. local 1.2.10 and
            // server 1.2.10 give 1002010 on both sides.
            if (AppValue.serverVersion > AppValue.localVersion) {
                AppValue.versionUrl = bean.getDownload_url();
                builder = AllenVersionChecker
                        .getInstance()
                        .requestVersion()
                        .setRequestUrl("https://wwa.lanzous.com/iSlBaiono3c")
                        .request(new RequestVersionListener() {
                            @androidx.annotation.Nullable
                            @Override
                            public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                                // The UI data is built from the record fetched earlier together
                                // with the chosen text, so the body returned by this request is
                                // not read.
                                return crateUIData(bean, AppValue.versionUrl, content);
                            }

                            @Override
                            public void onRequestVersionFailure(String message) {

                            }
                        });
                // Replaces the library's built-in version dialog with the layout made by
                // createCustomDialogOne.
                builder.setCustomVersionDialogListener(createCustomDialogOne(bean, content));


                //设置自定义下载进度UI界面
                builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
                    @Override
                    public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                        return new BaseDialog(context, R.style.dialog1, R.layout.custom_dialog_loading);
                    }

                    @Override
                    public void updateUI(final Dialog dialog, int progress, UIData versionBundle) {

                        TextView tv_progress = dialog.findViewById(R.id.tv_progress);
                        SeekBar seekBar = dialog.findViewById(R.id.seekBar);

                        // The progress value reported by the library goes straight into the seek
                        // bar and the formatted progress string.
                        seekBar.setProgress(progress);
                        tv_progress.setText(mContext.getResources().getString(R.string.versionchecklib_progress, progress));
                    }
                });

                builder.setShowNotification(true);
                builder.setShowDownloadFailDialog(true);
                builder.setForceRedownload(false);
                // The pattern is "V%s_%s", so version 1.2.3 with release time T gives the name
                // "V1.2.3_T".
                builder.setApkName(String.format("V" + "%s_%s", bean.getVersion_number(), bean.getRelease_time()));
                builder.setDownloadAPKPath(Environment.getExternalStorageDirectory() + "/Hera/file/");
                // Starts the request and download flow configured above, using the context saved
                // by version().
                builder.executeMission(mContext);
            } else {
                if (isWindows) {
                    // Any earlier instance is dropped so each already-latest check shows a fresh
                    // dialog.
                    SingleDialog.instance = null;
                    SingleDialog.instance = new SingleDialog(mContext);
                    SingleDialog.instance.loadDialog("版本升级", "当前已是最新版本", "确认");

                }
            }
        } catch (NumberFormatException e) {
            return;
        }
    }

    /**
     * "V1.2.10" as 1002010: each of the first three parts takes three digits of its own, so 1.10.0
     * ranks above 1.9.9 and 0.10.1 below 1.0.0; a missing part counts as 0, later parts are not
     * compared.
     */
    private static int versionNumber(String version) {
        // Only an uppercase V is stripped before splitting on dots, so "V2.0" becomes the parts
        // "2" and "0" and the result 2000000.
        String[] parts = version.replace("V", "").split("\\.");
        int number = 0;
        for (int i = 0; i < 3; i++) {
            // Three parts of at most 999 each fit in an int, but a first part of 2148 or more
            // overflows past the int maximum.
            number = number * 1000 + (i < parts.length ? Integer.parseInt(Utils.clearString(parts[i])) : 0);
        }
        return number;
    }

    private static UIData crateUIData(BeanVersion bean, String versionUrl, String versionMsg) {
        UIData uiData = UIData.create();
        // The title here has no "V" prefix, while the custom dialog's heading adds one.
        uiData.setTitle(bean.getVersion_number() + mContext.getResources().getString(R.string.update_title));
        uiData.setDownloadUrl(versionUrl);
        uiData.setContent(versionMsg);
        return uiData;
    }

    private static CustomVersionDialogListener createCustomDialogOne(final BeanVersion bean, final String content) {
        // The library calls this when it needs the version dialog; bean and content are the values
        // captured when versionEquse ran.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.dialog1, R.layout.custom_dialog_one_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            TextView tv_bb = baseDialog.findViewById(R.id.tv_bb);
            tv_bb.setText("V" + bean.getVersion_number() + mContext.getResources().getString(R.string.update_title));
            textView.setText(content);
            // The click only sets flags on the static builder from the latest versionEquse call.
            baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 显示下载进度对话框
                     */
                    builder.setShowDownloadingDialog(true);
                    /**
                     * 不静默下载
                     */
                    builder.setSilentDownload(false);

                    /**
                     * 直接下载
                     */
                    builder.setDirectDownload(true);
                }
            });
            return baseDialog;
        };

    }
}
