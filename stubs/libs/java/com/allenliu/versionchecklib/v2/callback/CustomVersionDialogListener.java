// Stand-in for the update checker com.allenliu.versionchecklib (v2 API), which is not served here.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/** Builds the update dialog; its view with id "versionchecklib_version_dialog_commit" starts the download. */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
