/*
 * Shows selectable city tiles in a RecyclerView and keeps their selection in step with the shared
 * comma-separated ID string AppValue.HomeCityID. When a row is bound, the adapter reads that
 * string to decide the entry's check flag and tile style, and it overwrites the flag stored in the
 * list. A tap on a tile either removes its ID from the string or appends it. The tile is then
 * restyled directly, without notifying the adapter. Selected tiles get the brand_biankuang
 * background and bold text, and unselected tiles get no background and normal text.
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
import com.apple.hera.bean.BeanArea;
import com.apple.hera.net.AppValue;

import java.util.Arrays;
import java.util.List;

public class HomePupCityAdapter extends RecyclerView.Adapter<HomePupCityAdapter.VH> {
    /**
     * Area entries that back the rows; binding and clicks write their check flags, so the caller's
     * list reflects the current selection.
     */
    private List<BeanArea.DataBean.AreasBean> list;
    private ButtonInterface buttonInterface;
    private Context mContext;

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final RelativeLayout rl_background;

        public VH(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            rl_background = itemView.findViewById(R.id.rl_background);

        }
    }


    public HomePupCityAdapter(List<BeanArea.DataBean.AreasBean> list, Context context) {
        this.list = list;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.tv_name.setText(this.list.get(position).getName());
        // This first styles the tile from the flag already stored on the entry; the loop below
        // then overrides it from AppValue.HomeCityID.
        if (this.list.get(position).isCheck()) {
            holder.rl_background.setBackgroundResource(R.drawable.brand_biankuang);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.rl_background.setBackgroundResource(0);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // 根据已选城市ID同步选中状态
        List<String> strings = Arrays.asList(AppValue.HomeCityID.split(","));
        // Compares each ID in the shared string with this entry's ID. A match marks the entry
        // checked, bolds it and stops; otherwise it is marked unchecked and the next ID is tried.
        // The tile ends checked only if some ID matches, so for "3,7" and entry "7" the first pass
        // unchecks and the second checks.
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals(this.list.get(position).getId())) {
                this.list.get(position).setCheck(true);
                holder.rl_background.setBackgroundResource(R.drawable.brand_biankuang);
                holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            } else {
                this.list.get(position).setCheck(false);
                holder.rl_background.setBackgroundResource(0);
                holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }


        //绑定点击事件
        holder.rl_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselect path: rebuilds AppValue.HomeCityID from every ID except this entry's,
                // joined with commas, so "3,7,9" with entry "7" becomes "3,9".
                if (HomePupCityAdapter.this.list.get(position).isCheck()) {
                    String[] split = AppValue.HomeCityID.split(",");
                    AppValue.HomeCityID = "";
                    for (int i = 0; i < split.length; i++) {
                        if (!split[i].equals(HomePupCityAdapter.this.list.get(position).getId())) {
                            // A comma is added only once the rebuilt string already has content,
                            // so the result never starts with a comma.
                            if (AppValue.HomeCityID != null && !AppValue.HomeCityID.equals("")) {
                                AppValue.HomeCityID = AppValue.HomeCityID + ",";
                            }
                            AppValue.HomeCityID = AppValue.HomeCityID + split[i];
                        }

                        holder.rl_background.setBackgroundResource(0);
                        holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    HomePupCityAdapter.this.list.get(position).setCheck(false);
                } else {
                    // Select path: appends this entry's ID, with a separating comma when the
                    // string already has content, so "3" becomes "3,5" and an empty string becomes
                    // "5".
                    if (AppValue.HomeCityID != null && !AppValue.HomeCityID.equals("")) {
                        AppValue.HomeCityID = AppValue.HomeCityID + ",";
                    }

                    holder.rl_background.setBackgroundResource(R.drawable.brand_biankuang);
                    holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    AppValue.HomeCityID = AppValue.HomeCityID + HomePupCityAdapter.this.list.get(position).getId();

                    HomePupCityAdapter.this.list.get(position).setCheck(true);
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_pup_city, parent, false);
        return new VH(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a recycled holder only for
        // the same position.
        return position;
    }

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    public interface ButtonInterface {
        void onclick(View view, int position);
    }

}
