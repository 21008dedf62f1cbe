/*
 * Two-button dialog showing a caller-supplied message. Negative only dismisses. Positive runs the
 * ButtonInterface set through buttonSetOnclick and then dismisses. Each loadDialog call builds a
 * new Dialog, and removeDialog closes only the latest.
 */
package com.apple.hera.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.apple.hera.R;

public class ReturnDialog {

    private Dialog mDialog;
    private Context mContext;
    public static ReturnDialog instance = null;
    private ButtonInterface buttonInterface;

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    public ReturnDialog(Context context) {
        // Each construction clears the shared static instance field.
        instance = null;
        this.mContext = context;
    }

    public void loadDialog(String title) {
            mDialog = new Dialog(mContext, R.style.dialog1);
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.retum_dialog, null);
            TextView contentView = dialogView.findViewById(R.id.contentView);
            contentView.setText(title);

            dialogView.findViewById(R.id.negativeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            // The dismiss sits inside the null check, so with no callback set this button leaves
            // the dialog open.
            dialogView.findViewById(R.id.positiveView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buttonInterface != null) {
                        buttonInterface.onclick(view);
                        mDialog.dismiss();
                    }
                }
            });
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back dismisses without calling the callback; outside taps are ignored.
        mDialog.setCancelable(true);
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void removeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface ButtonInterface {
        void onclick(View view);
    }

}
