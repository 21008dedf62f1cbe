/*
 * Shows a bottom sheet with five sort options. Tapping one records its number, 1 to 5, in the
 * static AppValue.SortType, reports the number to an optional listener and closes the sheet. The
 * listener is registered with setOneButInterface and kept only in this instance's field.
 */
package com.apple.hera.dialog.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.apple.hera.R;
import com.apple.hera.net.AppValue;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PopSortFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior mBehavior;
    private LinearLayout ll_1,ll_2,ll_3,ll_4,ll_5;
    /**
     * Optional: when it is null, a choice still updates AppValue.SortType. A re-created instance
     * starts with this null until setOneButInterface is called again.
     */
    private OneButInterface onebut;

    public PopSortFragment() {
        super();
    }

    public void setOneButInterface(OneButInterface onebut) {
        this.onebut = onebut;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.popup_sort_cont, null);

        // The rows are looked up in the inflated tree before it is attached, because the lookup
        // does not need the dialog.
        ll_1 = view.findViewById(R.id.ll_1);
        ll_2 = view.findViewById(R.id.ll_2);
        ll_3 = view.findViewById(R.id.ll_3);
        ll_4 = view.findViewById(R.id.ll_4);
        ll_5 = view.findViewById(R.id.ll_5);

        dialog.setContentView(view);
        // The parent exists only after the setContentView call above; it is the sheet container
        // that carries the behavior.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        mBehavior.setPeekHeight(params.height);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SortType is written before the listener runs, so a listener that reads AppValue
                // sees the new choice. For example, tapping ll_3 sets 3, calls onclick(3) and then
                // dismisses.
                AppValue.SortType = 1;
                if(onebut != null){
                    onebut.onclick(1);
                }
                dialog.dismiss();
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppValue.SortType = 2;
                if(onebut != null){
                    onebut.onclick(2);
                }
                dialog.dismiss();
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppValue.SortType = 3;
                if(onebut != null){
                    onebut.onclick(3);
                }
                dialog.dismiss();
            }
        });
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppValue.SortType = 4;
                if(onebut != null){
                    onebut.onclick(4);
                }
                dialog.dismiss();
            }
        });
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row number matches the index passed out, so ll_5 stores and reports 5.
                AppValue.SortType = 5;
                if(onebut != null){
                    onebut.onclick(5);
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully instead of stopping at the peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Callback for a chosen sort option; index is the same 1 to 5 value stored in
     * AppValue.SortType.
     */
    public interface OneButInterface {
        void onclick(int index);
    }

}
