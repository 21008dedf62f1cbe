/*
 * Lists the markets of a city as RecyclerView rows, each showing a name, a description and a cover
 * image loaded with Glide. The whole row is the tap target. Each tap goes through
 * ButtonUtils.isFastDoubleClick and, if it passes, reaches the registered ButtonInterface with the
 * row's position. There is no selection state, so each row depends only on its own list entry.
 */
package com.apple.hera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.R;
import com.apple.hera.bean.BeanHome;
import com.apple.hera.utils.ButtonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 地址
 */

public class HomeAddressContdAdapter extends RecyclerView.Adapter<HomeAddressContdAdapter.VH> {
    private List<BeanHome.DataBean.CitiesBean.MarketsBean> list;
    private Context mContext;

    public HomeAddressContdAdapter(List<BeanHome.DataBean.CitiesBean.MarketsBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * TITLE
         */
        public final TextView tv_title;
        /**
         * 内容
         */
        public final TextView tv_cont;
        /**
         * 图片
         */
        public final ImageView image_view;
        /**
         * 线性布局
         */
        public final LinearLayout linear_item;

        public VH(View v) {
            super(v);
            linear_item = v.findViewById(R.id.linear_item);
            tv_title = v.findViewById(R.id.tv_title);
            tv_cont = v.findViewById(R.id.tv_cont);
            image_view = v.findViewById(R.id.image_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a recycled holder is reused only for the same index.
        return position; // return your own flag for item type
    }

    // 创建Adapter.ViewHolder实例，填充itemView
    @Override
    public VH onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_address_cont, viewGroup, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewHolder, final int position) {

        // A null name or description is shown as empty text.
        viewHolder.tv_title.setText(list.get(position).getName() == null ? "" : list.get(position).getName());
        viewHolder.tv_cont.setText(list.get(position).getDescription() == null ? "" : list.get(position).getDescription());

        // If the cover fails to load, the banner_address mipmap is shown, center-cropped.
        Glide.with(mContext).load(list.get(position).getCover()).apply(new RequestOptions().centerCrop().error(R.mipmap.banner_address)).into(viewHolder.image_view);

        //点击事件
        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same id is passed for every row, so all rows share one key in the
                // double-click check.
                if (!ButtonUtils.isFastDoubleClick(R.id.linear_item)) {
                    if (buttonInterface != null) {
                        buttonInterface.onclick(v, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor throws here.
        return list.size();
    }

    /**
     * Stays null until buttonSetOnclick is called; taps before then are ignored.
     */
    private HomeAddressContdAdapter.ButtonInterface buttonInterface;

    public void buttonSetOnclick(HomeAddressContdAdapter.ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    public interface ButtonInterface {
        void onclick(View view, int position);
    }


}
