/*
 * Renders venue partitions as a horizontal strip of selectable cards. Each card is sized so that
 * three and a half cards fit across the screen after a fixed margin. The checked index picks the
 * highlighted card, whose colour, text colour and bold face change together. Taps pass their
 * position to the ButtonInterface; the highlight moves only through setChecked, which rebinds
 * every row.
 */
package com.apple.hera.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.R;
import com.apple.hera.bean.BeanEdifices;
import com.apple.hera.utils.SystemConfig;
import com.apple.hera.utils.Utils;

import java.util.List;

/**
 * 首页会场分区 -- 横向滚动
 */

public class HomeFgPartitionAdapter extends RecyclerView.Adapter<HomeFgPartitionAdapter.VH> {

    private List<BeanEdifices> list;
    private Context mContext;
    /**
     * Starts at 0, so the first partition is highlighted until setChecked is called.
     */
    private int checked = 0;

    public HomeFgPartitionAdapter(List<BeanEdifices> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * 地址名
         */
        public final TextView tv_address;
        /**
         * 地址卡片
         */
        public final CardView card_view;

        public VH(View v) {
            super(v);
            tv_address = v.findViewById(R.id.tv_address);
            card_view = v.findViewById(R.id.card_view);

        }
    }

    public void setChecked(int position) {
        checked = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return position; // return your own flag for item type
    }

    // 创建Adapter.ViewHolder实例，填充itemView
    @Override
    public VH onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_fg_partition, viewGroup, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewHolder, final int position) {
        //计算卡片宽度
        ViewGroup.LayoutParams layoutParams = viewHolder.card_view.getLayoutParams();
        // Takes the screen width from SystemConfig and subtracts 90dp, converted to pixels by
        // Utils.dp2px.
        double availableWidth = SystemConfig.getWidth() - Utils.dp2px(90.0F);
        // Dividing by 3.5 shows three full cards and half of a fourth. For example, a 1080px width
        // minus 90dp at 270px leaves 810px, and 810 / 3.5 gives cards 231px wide after truncation.
        layoutParams.width = (int) (availableWidth / 3.5);
        // The layout params are set back on the card so the new width is applied.
        viewHolder.card_view.setLayoutParams(layoutParams);

        viewHolder.tv_address.setText(list.get(position).getName() == null ? "" : list.get(position).getName());

        // Each branch sets the background, the text colour and the typeface, so a recycled card
        // never keeps another row's selected style.
        if (checked == position) {
            viewHolder.card_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.main_title_color));
            viewHolder.tv_address.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_address.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.card_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.main_box_bg_color));
            viewHolder.tv_address.setTextColor(mContext.getResources().getColor(R.color.main_general_color));
            viewHolder.tv_address.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        //点击事件
        viewHolder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    // Reports the bound position only; it does not change checked itself.
                    buttonInterface.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private ButtonInterface buttonInterface;

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    public interface ButtonInterface {
        void onclick(View view, int position);
    }


}
