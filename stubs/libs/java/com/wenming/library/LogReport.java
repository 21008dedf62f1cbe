// Stand-in for the crash-log upload service com.wenming.library.LogReport, which is not served
// here. Plain stand-in: upload(Context) sends nothing; it logs which saved crash logs (files in
// the app's "crash" folder of its external, else internal, files dir) it would send.
package com.wenming.library;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class LogReport {
    private static final String TAG = "LogReport";
    private static final LogReport INSTANCE = new LogReport();

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public void upload(Context context) {
        File dir = context.getExternalFilesDir("crash");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "crash");
        }
        File[] logs = dir.listFiles();
        if (logs == null || logs.length == 0) {
            Log.i(TAG, "no crash logs to upload in " + dir);
            return;
        }
        for (File log : logs) {
            Log.i(TAG, "would upload crash log " + log.getPath() + " (" + log.length() + " bytes)");
        }
    }
}
