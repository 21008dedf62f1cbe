/*
 * Shows a list of city entries as selectable cards in a RecyclerView, highlighting the card whose
 * index equals checked. A card tap only forwards the view and its position to the registered
 * ButtonInterface. The highlight moves only when setChecked is called, which redraws every row.
 */
package com.apple.hera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.R;
import com.apple.hera.bean.BeanHome;

import java.util.List;

/**
 * 地址
 */

public class HomeAddressAdapter extends RecyclerView.Adapter<HomeAddressAdapter.VH> {
    /**
     * Index of the highlighted card; it is 0 by default, so the first city starts selected, and
     * any value outside the list leaves no card highlighted.
     */
    private int checked = 0;
    private List<BeanHome.DataBean.CitiesBean> list;
    private Context mContext;

    public HomeAddressAdapter(List<BeanHome.DataBean.CitiesBean> list, Context context) {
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
        // Rebinds all rows, since both the old and the new selected card must change colour.
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same index.
        return position; // return your own flag for item type
    }

    // 创建Adapter.ViewHolder实例，填充itemView
    @Override
    public VH onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_address, viewGroup, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewHolder, final int position) {

        // A null name is shown as empty text.
        viewHolder.tv_address.setText(list.get(position).getName() == null ? "" : list.get(position).getName());

        // Both branches set the card and text colours because holders are rebound, and they would
        // otherwise keep the previous selection state.
        if (checked == position) {
            viewHolder.card_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.main_title_color));
            viewHolder.tv_address.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.card_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.main_box_bg_color));
            viewHolder.tv_address.setTextColor(mContext.getResources().getColor(R.color.main_general_color));
        }


        //点击事件
        viewHolder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    // The position passed is the one captured when this row was bound.
                    buttonInterface.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Assumes list is non-null; a null list given to the constructor throws here.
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
