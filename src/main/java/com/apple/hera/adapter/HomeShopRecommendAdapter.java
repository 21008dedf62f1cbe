/*
 * Binds store entries into cards with a name, a description and a cover image, and forwards taps
 * on a card's button, with the row's position, to an optional callback. Missing text is shown as
 * empty. Glide loads the cover with centre cropping and falls back to banner_2 when loading fails.
 * Taps go through ButtonUtils.isFastDoubleClick before reaching the callback, and they are ignored
 * when no callback has been set.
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
import com.apple.hera.bean.BeanStores;
import com.apple.hera.utils.ButtonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HomeShopRecommendAdapter extends RecyclerView.Adapter<HomeShopRecommendAdapter.VH> {
    private List<BeanStores> list;
    private ButtonInterface buttonInterface;
    private Context mContext;

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView tv_title;
        public final TextView tv_cont;
        public final ImageView image_view;
        public final LinearLayout ll_table_but;

        public VH(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_cont = itemView.findViewById(R.id.tv_cont);
            image_view = itemView.findViewById(R.id.image_view);
            ll_table_but = itemView.findViewById(R.id.ll_table_but);

        }
    }


    public HomeShopRecommendAdapter(List<BeanStores> list, Context context) {
        this.list = list;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // The null checks turn an absent name or description into "", which clears whatever a
        // reused view held before.
        holder.tv_title.setText(list.get(position).getName() == null ? "" : list.get(position).getName());
        holder.tv_cont.setText(list.get(position).getDescription() == null ? "" : list.get(position).getDescription());
        Glide.with(mContext)
                .load(list.get(position).getCover())
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.banner_2))///加载失败图
                .into(holder.image_view);

        //绑定点击事件
        holder.ll_table_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row passes the same R.id.ll_table_but value to the double-click check.
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_table_but)) {
                    if (buttonInterface != null) {
                        // The position is the one captured when this row was last bound.
                        buttonInterface.onclick(view, position);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // 主要是加载Item的布局 引入我们写好的R.Layout.xxx
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_shop_recommend, parent, false);
        return new VH(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps RecyclerView from reusing a holder across
        // positions.
        return position;
    }

    /**
     * Only one callback is held; a later call replaces it, and null disables forwarding.
     */
    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    public interface ButtonInterface {
        void onclick(View view, int position);
    }

}
