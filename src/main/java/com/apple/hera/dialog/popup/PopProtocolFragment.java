/*
 * Shows a fixed bottom sheet built from the popup_protocol layout, whose only control is a close
 * button. It takes no caller data, so it has no constructor fields and no re-creation check in
 * onCreate.
 */
package com.apple.hera.dialog.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apple.hera.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PopProtocolFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior mBehavior;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.popup_protocol, null);
        dialog.setContentView(view);
        ImageView iv_close = view.findViewById(R.id.image_close);//关闭按钮

        // Read after setContentView, when the content view already sits inside the sheet container
        // that carries the behavior.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        mBehavior.setPeekHeight(params.height);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateDialog has already set mBehavior by the time this runs, so the sheet opens
        // fully.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View view) {
        // Hides the sheet. Because it depends on mBehavior, it works only after onCreateDialog.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

}
