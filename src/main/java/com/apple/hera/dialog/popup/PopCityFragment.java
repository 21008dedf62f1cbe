/*
 * Shows a bottom sheet listing areas in a three-column grid through HomePupCityAdapter, built from
 * the list passed to the constructor and the hosting activity. Its tv_all_brand control posts the
 * plain string "AreaCheck" on the default EventBus and then dismisses. Listeners therefore receive
 * it as a String event rather than a typed one. The close icon only dismisses.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.apple.hera.R;
import com.apple.hera.adapter.HomePupCityAdapter;
import com.apple.hera.bean.BeanArea;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopCityFragment extends BottomSheetDialogFragment
{
    private BottomSheetBehavior mBehavior;
    private List<BeanArea.DataBean.AreasBean> bean;

    public PopCityFragment() {
    }

    /**
     * The list is held only in this field, not in fragment arguments, so a re-created instance has
     * none; onCreate dismisses it.
     */
    public PopCityFragment(List<BeanArea.DataBean.AreasBean> bean) {
        this.bean=bean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Re-created after a rotation or a process restore, the sheet has lost what its caller gave it.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.popup_city, null);
        dialog.setContentView(view);

        ImageView   image_close  = view.findViewById(R.id.image_close);
        RecyclerView rcy_pup_city= view.findViewById(R.id.rcy_pup_city);
        TextView tv_all_brand= view.findViewById(R.id.tv_all_brand);

        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Read after setContentView, when the content view has layout params from the sheet
        // container.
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

        tv_all_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any EventBus subscriber taking a String receives this, and must compare the
                // value to tell it apart from other string events.
                EventBus.getDefault().post("AreaCheck");
                dialog.dismiss();
            }
        });

        rcy_pup_city.setNestedScrollingEnabled(false);
        rcy_pup_city.setFocusable(false);
        // Three columns, vertical.
        rcy_pup_city.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter shares the caller's list; the grid shows whatever that list holds when the
        // sheet is built.
        HomePupCityAdapter cityAdapter = new HomePupCityAdapter(bean,getActivity());

        rcy_pup_city.setAdapter(cityAdapter);
        cityAdapter.buttonSetOnclick(new HomePupCityAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {

            }
        });

        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Expands as soon as the sheet starts, using the behavior obtained in onCreateDialog.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View view)
    {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);   // 设置pop隐藏
    }

}
