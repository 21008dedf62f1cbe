/*
 * Shows every brand from a list of BeanRecord as RecyclerView rows with a name, a description and
 * a cover loaded with Glide. Each row's ll_onclick layout forwards taps, with the row position, to
 * the ButtonInterface set through buttonSetOnclick; with none set, taps do nothing. The adapter
 * keeps the caller's list and does not modify it.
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
import com.apple.hera.bean.BeanRecord;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 首页品牌 -- 查看全部品牌
 */

public class HomeAllBrandAdapter extends RecyclerView.Adapter<HomeAllBrandAdapter.VH> {
    private List<BeanRecord> list;
    private Context mContext;

    public HomeAllBrandAdapter(List<BeanRecord> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * 标题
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
         * 点击事件
         */
        public final LinearLayout ll_onclick;

        public VH(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_title);
            tv_cont = v.findViewById(R.id.tv_cont);
            image_view = v.findViewById(R.id.image_view);
            ll_onclick = v.findViewById(R.id.ll_onclick);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are recycled only for the same row
        // index.
        return position; // return your own flag for item type
    }

    // 创建Adapter.ViewHolder实例，填充itemView
    @Override
    public VH onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_all_brand_cont, viewGroup, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH viewHolder, final int position) {

        // Name and description go to setText unchanged, so null values show as empty text rather
        // than as a default.
        viewHolder.tv_title.setText(list.get(position).getName());
        viewHolder.tv_cont.setText(list.get(position).getDescription());

        // A failed load falls back to the banner_2 mipmap.
        Glide.with(mContext).load(list.get(position).getCover()).apply(new RequestOptions().centerCrop().error(R.mipmap.banner_2)).into(viewHolder.image_view);

        viewHolder.ll_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (buttonInterface != null) {
                    // The position is the one captured when this row was last bound.
                    buttonInterface.onclick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws if the constructor received a null list.
        return list.size();
    }

    /**
     * Callback for row taps; it is null by default.
     */
    private ButtonInterface buttonInterface;

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    public interface ButtonInterface {
        void onclick(View view, int position);
    }


}
