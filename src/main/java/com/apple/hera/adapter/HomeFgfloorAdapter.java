/*
 * Lists floors as selectable RecyclerView rows, marking the row at index checked with the
 * brand_biankuang border drawable and bold text. A tap forwards its view and position to the
 * ButtonInterface without changing the selection. setChecked moves the mark and rebinds all rows
 * through notifyDataSetChanged.
 */
package com.apple.hera.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.R;
import com.apple.hera.bean.BeanFloors;

import java.util.List;

/**
 * 首页楼层
 */

public class HomeFgfloorAdapter extends RecyclerView.Adapter<HomeFgfloorAdapter.VH> {

    /**
     * Index of the highlighted row, 0 at start; an out-of-range value leaves no row marked.
     */
    private int checked = 0;
    private List<BeanFloors> list;
    private Context mContext;

    public HomeFgfloorAdapter(List<BeanFloors> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * 楼层名
         */
        public final TextView tv_address;
        /**
         * 底框
         */
        public final RelativeLayout rr_Layout;

        public VH(View v) {
            super(v);
            tv_address = v.findViewById(R.id.tv_address);
            rr_Layout = v.findViewById(R.id.rr_Layout);
        }
    }

    public void setChecked(int position) {
        checked = position;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so each row index has its own recycled holders.
        return position; // return your own flag for item type
    }

    // 创建Adapter.ViewHolder实例，填充itemView
    @Override
    public VH onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_fg_floor, viewGroup, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewHolder, final int position) {

        // A null floor name is shown as empty text.
        viewHolder.tv_address.setText(list.get(position).getName() == null ? "" : list.get(position).getName());

        if (checked == position) {
            viewHolder.rr_Layout.setBackgroundResource(R.drawable.brand_biankuang);
            viewHolder.tv_address.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // Resource id 0 clears the background, removing the border left over from a selected
            // binding.
            viewHolder.rr_Layout.setBackgroundResource(0);
            viewHolder.tv_address.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        //点击事件
        viewHolder.rr_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    // The position is the one captured at the last bind of this row.
                    buttonInterface.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor throws here.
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
