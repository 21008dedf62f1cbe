/*
 * Shows a progress dialog whose bar and text are updated through a Handler. loadDialog builds the
 * dialog and looks up its bar and text view. progress() then stores a value and text in shared
 * fields and posts a message. The handler copies both onto those views.
 */
package com.apple.hera.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apple.hera.R;

public class CBlProgressDialog {

    private Dialog mDialog;
    private Context mContext;
    private TextView textView;
    public static CBlProgressDialog instance =null;
    private ProgressBar progress =null;


    public CBlProgressDialog(Context context)
    {
        this.mContext = context;
    }

    /**
     * Must run before progress(), since the handler writes to the views found here; each call
     * makes a new Dialog and overwrites the reference.
     */
    public void loadDialog(){
            mDialog = new Dialog(mContext, R.style.dialog);
            View dialogView= LayoutInflater.from(mContext).inflate(R.layout.progress_bl_dialog, null);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(true);
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(false);
        // A failed show is swallowed, and the view lookups below still run.
        try{
            mDialog.show();
        }catch (Exception e){}
        textView = dialogView.findViewById(R.id.textView);
        progress=dialogView.findViewById(R.id.load_proj_bar);
    }

       public void removeDialog(){
        try{
            if(mDialog != null){
                mDialog.dismiss();
            }
        }catch(Exception e){}
    }

    private String cont;
    private int progres;
    private final int DOWN_FINISH = 0;
    /**
     * Example: progress(40, "40") sets the bar to 40 of 100 and the text to "40%". Calls made
     * before the handler runs overwrite the fields, so only the latest pair is drawn.
     */
    public void progress(int progress,String content)
    {
        this.progres =progress;
        this.cont =content;
        Message msg=Message.obtain(handler);
        msg.what=DOWN_FINISH;
        handler.sendMessage(msg);
    }

    /**
     * Bound to the looper of the thread that constructs this object, so the view updates run there
     * whatever thread calls progress().
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_FINISH:
                    progress.setMax(100);
                    progress.setProgress(progres);
                    textView.setText(cont+"%");
                    break;
            }
        }
    };
}
