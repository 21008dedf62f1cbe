/*
 * Shows a bottom sheet for picking one measure entry and one color from two horizontal lists, and
 * reports the pick over EventBus. The chosen ids live in the shared AppValue.UserNormId and
 * AppValue.UserColorId. On first bind, a row whose id matches becomes the checked position, and a
 * tap moves the checked position. Rebinding the checked row writes its id back to AppValue and its
 * name or hex string into this sheet's fields. Confirming posts a checkEvent with those values and
 * the type given at construction; clearing empties both ids.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.R;
import com.apple.hera.bean.DetailsBean;
import com.apple.hera.bean.event.checkEvent;
import com.apple.hera.net.AppValue;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailsColorFragment extends BottomSheetDialogFragment
{
    private BottomSheetBehavior mBehavior;
    private BaseQuickAdapter<DetailsBean.MeasureBean, BaseViewHolder> mAdapterMeasure;
    private BaseQuickAdapter<DetailsBean.ColorBean, BaseViewHolder> mAdapterColor;
    private List<DetailsBean.MeasureBean> measureBean;
    private List<DetailsBean.ColorBean> colorBean;
    /**
     * Adapter positions of the checked color and measure rows; -1 means no row is checked, so
     * every row binds unselected.
     */
    private int checkedColor = -1;
    private int checkedMeasure = -1;
    private String UserNorm = "";
    private String UserColor = "";
    /**
     * One-shot flags: each lets the first bound row whose id equals the stored AppValue id claim
     * the checked position, then turns false so later rebinds do not undo a tap.
     */
    private boolean IsUserNorm = true;
    private boolean IsUserColor = true;
    private int type = 0;


    /**
     * No-argument form used when the framework re-creates the fragment; the lists are then null,
     * and onCreate dismisses that instance.
     */
    public DetailsColorFragment()
    {
    }

    public DetailsColorFragment(List<DetailsBean.MeasureBean> measureBean, List<DetailsBean.ColorBean> colorBean, int type)
    {
        this.measureBean = measureBean;
        this.colorBean = colorBean;
        this.type = type;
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
        View view = View.inflate(getContext(), R.layout.popup_details_color, null);
        dialog.setContentView(view);

        ImageView  image_close = view.findViewById(R.id.image_close);
        TextView   tv_all_brand= view.findViewById(R.id.tv_all_brand);
        RecyclerView rcy_pup_norm    = view.findViewById(R.id.rcy_pup_norm);
        RecyclerView rcy_pup_color   = view.findViewById(R.id.rcy_pup_color);

        // This must follow setContentView: the inflated view has no parent or layout params until
        // the dialog wraps it. The peek height is then the height in those params.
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
        tv_all_brand.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no measure id stored yet, the first entry becomes the default: with
                // UserNormId empty and entries [A, B], the event carries A's name. Otherwise
                // UserNorm holds what the last bind of a checked row wrote, or empty if none was
                // bound.
                if(AppValue.UserNormId.equals("")&&measureBean.size()>0)
                {
                    AppValue.UserNormId=measureBean.get(0).getId();
                    UserNorm = measureBean.get(0).getName();
                }
                // Same default for color, using the first entry's hex string.
                if(AppValue.UserColorId.equals("")&&colorBean.size()>0)
                {
                    AppValue.UserColorId=colorBean.get(0).getId();
                    UserColor = colorBean.get(0).getHexadecimal();
                }
                // Subscribers receive the name, the hex string and the type this sheet was built
                // with.
                EventBus.getDefault().post(new checkEvent(UserNorm,UserColor,type));
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing resets the stored ids and the checked positions. The one-shot flags
                // stay false, so the rebind leaves every row unselected until the user taps one.
                AppValue.UserNormId="";
                AppValue.UserColorId="";
                checkedColor = -1;
                checkedMeasure = -1;
                mAdapterColor.notifyDataSetChanged();
                mAdapterMeasure.notifyDataSetChanged();
            }
        });

        rcy_pup_norm.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        mAdapterMeasure = new BaseQuickAdapter<DetailsBean.MeasureBean, BaseViewHolder>(R.layout.details_pop_norm,measureBean) {
            @Override
            protected void convert(BaseViewHolder holder, DetailsBean.MeasureBean bean) {
                TextView   tv_view = holder.getView(R.id.tv_view);
                tv_view.setText(bean.getName());
                // Runs only while IsUserNorm is true, so the stored id selects a row once, when
                // that row is first bound.
                if(bean.getId().equals(AppValue.UserNormId)&&IsUserNorm)
                {
                    checkedMeasure=holder.getAdapterPosition();
                    IsUserNorm=false;
                }
                // Binding the checked row is what records the choice: its id goes into
                // AppValue.UserNormId and its name into UserNorm. The stored id therefore follows
                // a tap only after notifyDataSetChanged rebinds the row.
                if(checkedMeasure==holder.getAdapterPosition())
                {
                    tv_view.setTextColor(getResources().getColor(R.color.Color_B2BCC8));
                    AppValue.UserNormId=bean.getId();
                    UserNorm = bean.getName();
                }
                else {
                    tv_view.setTextColor(getResources().getColor(R.color.main_color));
                }
            }
        };
        rcy_pup_norm.setNestedScrollingEnabled(false);
        rcy_pup_norm.setAdapter(mAdapterMeasure);
        mAdapterMeasure.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only the position changes here; the full rebind unmarks the old row and writes
                // the new row's id and name.
                checkedMeasure=position;
                mAdapterMeasure.notifyDataSetChanged();
            }
        });

        rcy_pup_color.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        mAdapterColor = new BaseQuickAdapter<DetailsBean.ColorBean, BaseViewHolder>(R.layout.details_pop_color,colorBean) {
            @Override
            protected void convert(BaseViewHolder holder, DetailsBean.ColorBean bean) {
                ImageView  image_view = holder.getView(R.id.image_view);
                CardView  card_view  = holder.getView(R.id.card_view);

                // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
                // each hexadecimal value must be in a form it accepts, such as #RRGGBB.
                card_view.setCardBackgroundColor(Color.parseColor(bean.getHexadecimal()));
                if(bean.getId().equals(AppValue.UserColorId)&&IsUserColor)
                {
                    checkedColor=holder.getAdapterPosition();
                    IsUserColor=false;
                }
                // Same scheme as the measure list: the checked row shows image_view and writes its
                // id and hex string. Other rows use INVISIBLE, which keeps their layout space.
                if(checkedColor==holder.getAdapterPosition())
                {
                    image_view.setVisibility(View.VISIBLE);
                    AppValue.UserColorId=bean.getId();
                    UserColor = bean.getHexadecimal();
                }
                else {
                    image_view.setVisibility(View.INVISIBLE);
                }
            }
        };
        rcy_pup_color.setNestedScrollingEnabled(false);
        rcy_pup_color.setAdapter(mAdapterColor);
        mAdapterColor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                checkedColor=position;
                mAdapterColor.notifyDataSetChanged();
            }
        });

        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // mBehavior is set in onCreateDialog, which runs before onStart, so the sheet opens fully
        // expanded rather than at peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View view)
    {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);   // 设置pop隐藏
    }
}
