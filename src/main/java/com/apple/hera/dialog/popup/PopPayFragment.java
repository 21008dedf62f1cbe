/*
 * Shows a payment breakdown of four amounts in a bottom sheet, then opens OrderActivity with the
 * caller's order list when the pay button is tapped. The list and a Context come in through the
 * constructor. The amounts are read from static AppValue fields, not from the list. onCreateDialog
 * builds the sheet, and onStart opens it fully.
 */
package com.apple.hera.dialog.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.apple.hera.R;
import com.apple.hera.activity.OrderActivity;
import com.apple.hera.bean.ShoppingOrderBean;
import com.apple.hera.net.AppValue;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopPayFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior mBehavior;

    private Context context;
    /**
     * The constructor replaces this with the caller's list. At runtime that list and its elements
     * must be serializable for the cast and the intent extra below.
     */
    private List<ShoppingOrderBean.RecordBean> shoppingOrder = new ArrayList<>();

    public PopPayFragment() {
    }

    /**
     * Only this constructor sets the Context used to start OrderActivity; the no-argument
     * constructor leaves it null.
     */
    public PopPayFragment(List<ShoppingOrderBean.RecordBean> shoppingOrder,Context cont) {
        super();
        this.shoppingOrder = shoppingOrder;
        this.context = cont;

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
        View view = View.inflate(getContext(), R.layout.popup_pay_cont, null);
        // The content must be attached before view.getParent() below, because the behavior is
        // looked up on the container that setContentView provides.
        dialog.setContentView(view);
        ImageView iv_close = view.findViewById(R.id.image_close);//关闭按钮
        TextView unitPrice = view.findViewById(R.id.unitPrice);//单价
        TextView freight = view.findViewById(R.id.freight);//快递费
        TextView fittingPic = view.findViewById(R.id.fittingPic);//补图
        TextView sumPic = view.findViewById(R.id.sumPic);//总费用
        TextView tv_all_brand = view.findViewById(R.id.tv_all_brand);//网页支付


        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The peek height is taken from the layout height the content view has once attached.
        mBehavior.setPeekHeight(params.height);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Each amount is shown as a currency sign followed by its string form, so a value of 12.5
        // reads ￥12.5.
        unitPrice.setText(String.format("￥%s",AppValue.unitPrice));
        freight.setText(String.format("￥%s",AppValue.freight));
        fittingPic.setText(String.format("￥%s",AppValue.fittingPic));
        sumPic.setText(String.format("￥%s",AppValue.sumPic));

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
                // The order list is passed under the key shoppingOrder. The cast throws if the
                // list given to the constructor is not Serializable.
                startActivity(new Intent(context, OrderActivity.class).putExtra("shoppingOrder",(Serializable) shoppingOrder));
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

}
