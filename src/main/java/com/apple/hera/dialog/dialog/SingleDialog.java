/*
 * One-button dialog: loadDialog fills the title, the message and the button label, and a tap on
 * the button dismisses the dialog before calling the optional ButtonInterface. Back can also close
 * it, without the callback.
 */
package com.apple.hera.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.apple.hera.R;

public class SingleDialog {

    private Dialog mDialog;
    private Context mContext;
    public static SingleDialog instance = null;
    private ButtonInterface buttonInterface;

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    public SingleDialog(Context context) {
        // Each construction clears the shared static instance field.
        instance = null;
        this.mContext = context;
    }

    /**
     * Each call replaces mDialog with a new one, so removeDialog reaches only the latest dialog.
     */
    public void loadDialog(String title,String message,String sure) {
        mDialog = new Dialog(mContext, R.style.dialog1);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.single_dialog, null);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        TextView tv_suer = dialogView.findViewById(R.id.tv_suer);
        TextView titleView = dialogView.findViewById(R.id.titleView);
        titleView.setText(title);
        tv_name.setText(message);
        tv_suer.setText(sure);
        tv_suer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the callback always runs with the dialog already closed and
                // may open another.
                mDialog.dismiss();
                if (buttonInterface != null) {
                    buttonInterface.onclick(view);
                }
            }
        });
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
