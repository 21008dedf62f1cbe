/*
 * Dialog that sets the given layout as content on construction and ignores outside touches; res
 * keeps that id.
 */
package com.apple.hera.dialog.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends  Dialog{
    private int res;

    public BaseDialog(Context context, int themeResId, int res) {
        super(context, themeResId);
        setContentView(res);
        this.res=res;
        setCanceledOnTouchOutside(false);

    }
}
