package com.apple.hera.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.apple.hera.R;

/**
 * Neither the back key nor an outside touch closes this dialog, so removeDialog is the only way
 * out.
 */
public class CProgressDialog {

    private Dialog mDialog;
    private Context mContext;


    public static CProgressDialog instance =null;


    public CProgressDialog(Context context)
    {
        this.mContext = context;
    }

    /**
     * Each call builds a new dialog; one still showing from an earlier call is dismissed first, so
     * removeDialog always closes the one left.
     */
    public void loadDialog(){
            removeDialog();
            mDialog = new Dialog(mContext, R.style.dialog);
            View dialogView= LayoutInflater.from(mContext).inflate(R.layout.progress_dialog, null);
        // requestWindowFeature must come before setContentView, or Android throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(false);
        try{
            mDialog.show();
        }catch (Exception e){}
    }

       public void removeDialog(){
        try{
            if(mDialog != null){
                mDialog.dismiss();
            }
        }catch(Exception e){}
    }
}
