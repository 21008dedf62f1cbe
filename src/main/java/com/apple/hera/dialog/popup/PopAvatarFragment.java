/*
 * Shows a bottom sheet with three actions, each forwarded to its own optional callback set through
 * a setter, plus a close icon that dismisses it. The sheet takes its peek height from the attached
 * content view and expands fully in onStart. Taps on the actions do not dismiss the sheet, so
 * closing after an action is left to the callback or the user.
 */
package com.apple.hera.dialog.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.apple.hera.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PopAvatarFragment extends BottomSheetDialogFragment
{

    private BottomSheetBehavior mBehavior;
    /**
     * Callbacks may stay unset; each click handler checks for null and then does nothing.
     */
    private OneButInterface onebut;
    private TwoButInterface twobut;
    private ThreeButInterface threebut;

    public void setOneButInterface(OneButInterface onebut) {
        this.onebut = onebut;
    }
    public void setTwoButInterface(TwoButInterface twobut) {
        this.twobut = twobut;
    }
    public void setThreeButInterface(ThreeButInterface threebut) {
        this.threebut = threebut;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.popup_set_avatar, null);
        dialog.setContentView(view);

        ImageView   image_close = view.findViewById(R.id.image_close);
        CardView    card_shoot  = view.findViewById(R.id.card_shoot);
        CardView    card_picture= view.findViewById(R.id.card_picture);
        TextView      tv_confirm=view.findViewById(R.id.tv_confirm);

        // Must come after setContentView, since only then does the inflated view have a parent to
        // take the behavior from and layout params to read the height from.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        mBehavior.setPeekHeight(layoutParams.height);
        //透明背景
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        image_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        card_shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped card itself is passed on as the view argument, as it is for the other
                // two actions.
                if (onebut != null) {
                    onebut.onclick(view);
                }
            }
        });
        card_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twobut != null) {
                    twobut.onclick(view);
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (threebut != null) {
                    threebut.onclick(view);
                }
            }
        });

        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // mBehavior is assigned in onCreateDialog, which the dialog fragment calls before onStart,
        // so it is set by this point.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View view)
    {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);   // 设置pop隐藏
    }



    /**
     * Three separate interfaces with the same single method, one per action, so each setter
     * accepts only its own listener type.
     */
    public interface OneButInterface {
        void onclick(View view);
    }
    public interface TwoButInterface {
        void onclick(View view);
    }
    public interface ThreeButInterface {
        void onclick(View view);
    }

}
