/*
 * Binds a list of BeanRecommend items to commodity cards showing a title, a content line, a price,
 * a struck-through original price and an image. Each bind reads list.get(position) directly, and
 * getItemCount uses the same list, so both must see the same contents.
 */
package com.apple.hera.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.R;
import com.apple.hera.bean.BeanRecommend;

import java.util.List;

public class HomeFragCommodityAdapter extends RecyclerView.Adapter<HomeFragCommodityAdapter.VH> {
    private Context mContext;
    private List<BeanRecommend> list; //列表数据
    private ButtonInterface buttonInterface;

    public HomeFragCommodityAdapter(List<BeanRecommend> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        //获取每项item的数据，与 getItemCount 结合使用
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_address.setText(list.get(position).getCont());
        // Both prices get a ￥ prefix, so a getPic() of 99 shows as "￥99".
        holder.tv_pic.setText("￥" + list.get(position).getPic());
        holder.tv_original_price.setText("￥" + list.get(position).getPic1());

        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing, and
        // it runs on every bind, so every row gets it.
        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //删除线、抗锯齿
        // The value from getImage() is used as a drawable resource id.
        holder.image_view.setImageResource(list.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        //返回数据总数量。显示到界面上的数据就是 list 的成员，数量等于list中成员数量
        return list.size();
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建并返回 ViewHolder 实例，RecyclerView 需要显示的时候才会被调用。
        //获取要显示的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_frag_commodity_cont, parent, false);
        return new VH(view);
    }

    /**
     * Returning the position makes each row its own view type. A holder is then only reused for
     * the same position, and onCreateViewHolder runs once per distinct position even though it
     * always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) { //用于多布局显示
        return position;
    }

    /*
     在RecyclerView 中通过 RecyclerView.ViewHolder 实现视图的缓存利用。
     在使用的时候，当前屏幕之外的视图在滑动时会自动去重用之前已创建的视图去显示更新后的数据，而不是重新创建，
     只需要先调用 RecyclerView.ViewHolder 基类中初始化视图的 itemView，
     再通过 itemView 获取其中的子视图，然后将子视图保存为 RecyclerView.ViewHolder 的成员，即可利用视图的缓存。
     */

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView tv_title;
        public final TextView tv_address;
        public final ImageView image_view;
        public final TextView tv_pic;
        public final TextView tv_original_price;

        public VH(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_address = view.findViewById(R.id.tv_address);
            image_view = view.findViewById(R.id.image_view);
            tv_pic = view.findViewById(R.id.tv_pic);
            tv_original_price = view.findViewById(R.id.tv_original_price);
        }

    }

    /**
     * Callback shape for per-row clicks, taking the clicked view and its position;
     * buttonSetOnclick stores an instance of it.
     */
    public interface ButtonInterface {
        void onclick(View view, int position);
    }
}
