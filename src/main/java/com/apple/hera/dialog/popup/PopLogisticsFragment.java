/*
 * Shows a delivery-details bottom sheet with two label-and-value rows. The caller passes the mode
 * and both values through the constructor, onCreateDialog builds the sheet from them, and onStart
 * opens it fully. Both buttons only dismiss the dialog, and nothing is returned to the caller.
 */
package com.apple.hera.dialog.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.apple.hera.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PopLogisticsFragment extends BottomSheetDialogFragment {

    /**
     * Set in onCreateDialog and used by onStart and doclick, so neither may run before the dialog
     * is built.
     */
    private BottomSheetBehavior mBehavior;

    private Context context;
    /**
     * 1 selects the courier labels; any other value selects the contact labels.
     */
    private int wayType;
    private String name,number;

    public PopLogisticsFragment() {
    }

    /**
     * These values are kept only in fields, not in the arguments bundle. An instance the framework
     * re-creates through the no-argument constructor therefore has none of them.
     */
    public PopLogisticsFragment(Context cont,int wayType,String name,String number) {
        super();
        this.context = cont;
        this.wayType = wayType;
        this.name = name;
        this.number = number;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created after a rotation or a process restore, the sheet has lost what its caller gave it.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.popup_logistics_cont, null);
        // The content must be attached first, because the parent read below is the sheet container
        // that setContentView provides, and the behavior is looked up on it.
        dialog.setContentView(view);
        ImageView iv_close = view.findViewById(R.id.image_close);//关闭按钮
        TextView tv_all_brand = view.findViewById(R.id.tv_all_brand);//确定按钮

        TextView tv_title_1 = view.findViewById(R.id.tv_title_1);
        TextView tv_title_2 = view.findViewById(R.id.tv_title_2);

        TextView tv_cont_1 = view.findViewById(R.id.tv_cont_1);
        TextView tv_cont_2= view.findViewById(R.id.tv_cont_2);

        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        mBehavior.setPeekHeight(params.height);
        // Clearing the container's background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // For example, wayType 1 titles the rows courier company and tracking number, while 0 or 2
        // titles them contact person and contact phone.
        if(wayType == 1){
            tv_title_1.setText("快递公司");
            tv_title_2.setText("快递单号");
        }else{
            tv_title_1.setText("联系人");
            tv_title_2.setText("联系电话");
        }

        // A null name or number is shown as an empty string.
        tv_cont_1.setText(name == null ? "" : name);
        tv_cont_2.setText(number == null ? "" : number);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_all_brand.setOnClickListener(new View.OnClickListener() {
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
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

}
