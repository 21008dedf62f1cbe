/*
 * Shows one filter section of a home-screen filter as a single RecyclerView row. The row's layout
 * comes from section.getType(): a price range bar (0), a category checkbox list (1), a color grid
 * (2), a measure grid (3) or a sex grid (4). Binding needs both section and beanScreen, and each
 * bind builds a fresh nested BaseQuickAdapter over the matching beanScreen list. A tap flips that
 * item's check flag in beanScreen, adds or removes its id in a comma-separated string held in a
 * static AppValue field, then posts a fixed string on the default EventBus. The price bar writes
 * AppValue.priceMin and priceMax in the same way.
 */
package com.apple.hera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.apple.hera.R;
import com.apple.hera.bean.BeanRecommend;
import com.apple.hera.bean.BeanScreen;
import com.apple.hera.dialog.seekbar.DoubleHeadedDragonBar;
import com.apple.hera.net.AppValue;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFilterContAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the parent's context in onCreateViewHolder, so the later inflation in inViewBar
     * and the LinearLayoutManager in inViewClass use the RecyclerView's context rather than the
     * one passed to the constructor.
     */
    private Context mContext;
    /**
     * Only its type is read here; it decides whether there is a row at all and which view type
     * that single row gets.
     */
    private BeanRecommend section; //列表数据
    /**
     * Source of every option list and its check flags. The click listeners change the flags in
     * place, so they survive rebinds as long as this same object is kept.
     */
    @Nullable
    private BeanScreen beanScreen; //列表数据
    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder; they equal section
     * types 0 to 4.
     */
    private static final int TYPE_ONE_IMAGE = 0;
    private static final int TYPE_TWO_IMAGE = 1;
    private static final int TYPE_THREE_IMAGE = 2;
    private static final int TYPE_FOUR_IMAGE = 3;
    private static final int TYPE_FIVE_IMAGE = 4;

    /**
     * These fields hold the most recently built nested adapters, which the click listeners call
     * notifyDataSetChanged on; each rebind replaces the one for its section.
     */
    private BaseQuickAdapter<BeanScreen.ColorBean, BaseViewHolder> mAdapterColor;
    private BaseQuickAdapter<BeanScreen.MeasureBean, BaseViewHolder> mAdapterMeasure;
    private BaseQuickAdapter<BeanScreen.SexBean, BaseViewHolder> mAdapterSex;
    private BaseQuickAdapter<BeanScreen.CategoryBean, BaseViewHolder> mAdapterCategory;

    /**
     * A null beanScreen leaves the row unbound, and a null section gives zero rows.
     */
    public HomeFilterContAdapter(BeanRecommend section, Context mContext, @Nullable BeanScreen beanScreen) {
        this.section = section;
        this.mContext = mContext;
        this.beanScreen = beanScreen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建并返回 ViewHolder 实例，RecyclerView 需要显示的时候才会被调用。
        Context context = parent.getContext();
        mContext = context;  // 把Context 对象赋值给全局变量 mContext

        //获取要显示的布局
        View view = null;
        // Types 2, 3 and 4 and any unknown value all inflate home_filter_cont_color; only the holder
        // class differs.
        if (viewType == TYPE_ONE_IMAGE) {
            view = LayoutInflater.from(context).inflate(R.layout.home_filter_cont_pic, parent, false);
            return new OneImageHolder(view);
        } else if (viewType == TYPE_TWO_IMAGE) {
            view = LayoutInflater.from(context).inflate(R.layout.home_filter_cont_class, parent, false);
            return new TwoImageHolder(view);
        } else if (viewType == TYPE_THREE_IMAGE) {
            view = LayoutInflater.from(context).inflate(R.layout.home_filter_cont_color, parent, false);
            return new ThreeImageHolder(view);
        } else if (viewType == TYPE_FOUR_IMAGE) {
            view = LayoutInflater.from(context).inflate(R.layout.home_filter_cont_color, parent, false);
            return new FourImageHolder(view);
        } else if (viewType == TYPE_FIVE_IMAGE) {
            view = LayoutInflater.from(context).inflate(R.layout.home_filter_cont_color, parent, false);
            return new FiveImageHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.home_filter_cont_color, parent, false);
            return new ThreeImageHolder(view);
        }
    }

    /**
     * Dispatches on the holder's class rather than on position. If either section or beanScreen is
     * null, the holder keeps its freshly inflated content with nothing bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //获取每项item的数据，与 getItemCount 结合使用
        if (holder instanceof OneImageHolder) {
            OneImageHolder item = (OneImageHolder) holder;
            if (section != null && beanScreen != null) {
                inViewBar(item);
            }
        }
        if (holder instanceof TwoImageHolder) {
            TwoImageHolder item = (TwoImageHolder) holder;
            if (section != null && beanScreen != null) {
                inViewClass(item);
            }
        }
        if (holder instanceof ThreeImageHolder) {
            ThreeImageHolder item = (ThreeImageHolder) holder;
            if (section != null && beanScreen != null) {
                inViewColor(item);
            }
        }
        if (holder instanceof FourImageHolder) {
            FourImageHolder item = (FourImageHolder) holder;
            if (section != null && beanScreen != null) {
                inViewMeasure(item);
            }
        }
        if (holder instanceof FiveImageHolder) {
            FiveImageHolder item = (FiveImageHolder) holder;
            if (section != null && beanScreen != null) {
                inViewSex(item);
            }
        }

    }

    /**
     * Reads the starting range from beanScreen.getPrice() as "min,max": for "100,500" the split
     * gives two parts, so priceMin becomes 100 and priceMax 500. Any other number of parts keeps
     * the existing AppValue values, and a non-numeric part makes parseInt throw
     * NumberFormatException.
     */
    private void inViewBar(OneImageHolder holder) {
        List<String> lPrice = Arrays.asList(beanScreen.getPrice().split(","));
        if (lPrice.size() == 2) {
            AppValue.priceMin = Integer.parseInt(lPrice.get(0));
            AppValue.priceMax = Integer.parseInt(lPrice.get(1));
        }
        // The bar's upper bound and both thumbs come from the shared AppValue fields, so a range
        // dragged earlier is shown again on rebind unless the price string overwrites it.
        holder.bar1.SetMax(AppValue.priceMax);
        holder.bar1.setMinValue(AppValue.priceMin);
        holder.bar1.setMaxValue(AppValue.priceMax);
        // The callback writes each thumb value into AppValue as it changes and shows it with a ￥
        // prefix. It posts "HomePriceBar" only when a touch ends, by which point both fields hold
        // the final range.
        holder.bar1.setCallBack(new DoubleHeadedDragonBar.DhdBarCallBack() {
            /**返回最小选项，最小值*/
            @Override
            public String getMinString(int v) {
                AppValue.priceMin = v;
                holder.tv_pic_min.setText("￥" + v);
                return super.getMinString(v);
            }

            /**返回最大选项，最大值*/
            @Override
            public String getMaxString(int v) {
                AppValue.priceMax = v;
                holder.tv_pic_max.setText("￥" + v);
                return super.getMaxString(v);
            }

            /**返回最小选项，最小值，最大值，根据返回的值，可以绘制多选样式*/
            @Override
            public String getMinMaxString(int minV, int maxV) {
                return super.getMinMaxString(minV, maxV);
            }

            /**监听是否触碰滑块，开始距离 和 结束距离*/
            @Override
            public void onEndTouch(float leftThumb, float rightThumb) {
                //发送广播
                EventBus.getDefault().post("HomePriceBar");
                super.onEndTouch(leftThumb, rightThumb);
            }
        });
        // Each setter gets its own view, inflated with no parent, so the bar never shares one View
        // between two toast slots.
        holder.bar1.setToastView2(LayoutInflater.from(mContext).inflate(R.layout.toast_view, null, false));
        holder.bar1.setToastView(LayoutInflater.from(mContext).inflate(R.layout.toast_view, null, false));
        holder.bar1.setToastView1(LayoutInflater.from(mContext).inflate(R.layout.toast_view, null, false));
    }

    /**
     * Shows categories in a vertical list with a checkbox, a title and the quantity; the checkbox
     * only mirrors the bean's check flag on each bind.
     */
    private void inViewClass(TwoImageHolder holder) {
        holder.rcy_filter_class.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter wraps beanScreen.getCategory() directly, so the position in the click
        // listener indexes that same list.
        mAdapterCategory = new BaseQuickAdapter<BeanScreen.CategoryBean, BaseViewHolder>(R.layout.home_filter_class_cont, beanScreen.getCategory()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BeanScreen.CategoryBean beanCategory) {
                CheckBox checkBox = holder.getView(R.id.checkbox);
                holder.setText(R.id.tv_title, beanCategory.getName() == null ? "" : beanCategory.getName());//判断，值为 null 的话显示为空
                // The quantity is shown in parentheses, so 12 becomes "(12)".
                holder.setText(R.id.tv_sum, String.format("(%s)", beanCategory.getQuantity()));
                if (beanCategory.isCheck()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        };
        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // RecyclerView.
        holder.rcy_filter_class.setFocusable(false);
        holder.rcy_filter_class.setNestedScrollingEnabled(false);
        holder.rcy_filter_class.setAdapter(mAdapterCategory);
        //适配器的索引
        mAdapterCategory.setOnItemClickListener(new OnItemClickListener() {
            // Toggles the tapped category. Deselecting rebuilds AppValue.CategoryID without any
            // part equal to its id, so "3,7,9" minus "7" gives "3,9". Selecting appends the id,
            // with a comma only when the string is non-empty, so "" becomes "5" and "3,9" becomes
            // "3,9,5". The bean flag is then set to match, the list is redrawn, and
            // "HomeCategoryBar" is posted once the string is already current.
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //这里是在页面的位置选中状态，而不是在接口中获取到状态
                if (beanScreen.getCategory().get(position).isCheck()) {
                    //不选中状态时,切割对应成文数组
                    String[] ids = AppValue.CategoryID.split(",");
                    AppValue.CategoryID = "";
                    for (int i = 0; i < ids.length; i++) {
                        if (!ids[i].equals(beanScreen.getCategory().get(position).getId())) {
                            if (AppValue.CategoryID != null && !AppValue.CategoryID.equals("")) {
                                AppValue.CategoryID += ",";
                            }
                            AppValue.CategoryID += ids[i];
                        }
                    }
                    beanScreen.getCategory().get(position).setCheck(false);
                } else {
                    if (AppValue.CategoryID != null && !AppValue.CategoryID.equals("")) {
                        AppValue.CategoryID += ",";
                    }
                    AppValue.CategoryID += beanScreen.getCategory().get(position).getId();
                    beanScreen.getCategory().get(position).setCheck(true);
                }
                // Redraws every row so each checkbox reflects the flag just changed.
                mAdapterCategory.notifyDataSetChanged();
                //发送广播
                EventBus.getDefault().post("HomeCategoryBar");
            }
        });
    }

    /**
     * Applies the same toggle scheme as inViewClass to beanScreen.getColor() and AppValue.ColorID.
     * Options appear as a four-column grid of colored cards, with a tick image visible only on
     * checked items.
     */
    private void inViewColor(ThreeImageHolder holder) {
        holder.rcy_filter_color.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL));
        mAdapterColor = new BaseQuickAdapter<BeanScreen.ColorBean, BaseViewHolder>(R.layout.home_filter_color_cont, beanScreen.getColor()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BeanScreen.ColorBean beanColor) {
                CardView cardView = holder.getView(R.id.card_view);
                ImageView imageView = holder.getView(R.id.image_view);
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for any string it cannot parse.
                cardView.setCardBackgroundColor(Color.parseColor(beanColor.getHexadecimal()));
                if (beanColor.isCheck()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the image's space, so a card's size does not change when it
                    // is toggled.
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        };
        holder.rcy_filter_color.setFocusable(false);
        holder.rcy_filter_color.setNestedScrollingEnabled(false);
        holder.rcy_filter_color.setAdapter(mAdapterColor);
        //适配器的索引
        mAdapterColor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Removes or appends the color id in AppValue.ColorID exactly as the category
                // listener does, then posts "HomeColorIDBar".
                if (beanScreen.getColor().get(position).isCheck()) {
                    //不选中状态时,切割对应成文数组
                    String[] ids = AppValue.ColorID.split(",");
                    AppValue.ColorID = "";
                    for (int i = 0; i < ids.length; i++) {
                        if (!ids[i].equals(beanScreen.getColor().get(position).getId())) {
                            if (AppValue.ColorID != null && !AppValue.ColorID.equals("")) {
                                AppValue.ColorID += ",";
                            }
                            AppValue.ColorID += ids[i];
                        }
                    }
                    beanScreen.getColor().get(position).setCheck(false);
                } else {
                    if (AppValue.ColorID != null && !AppValue.ColorID.equals("")) {
                        AppValue.ColorID += ",";
                    }
                    AppValue.ColorID += beanScreen.getColor().get(position).getId();
                    beanScreen.getColor().get(position).setCheck(true);
                }
                mAdapterColor.notifyDataSetChanged();
                //发送广播
                EventBus.getDefault().post("HomeColorIDBar");
            }
        });
    }

    /**
     * Shows measure names in a four-column grid. Every bind sets the background,
     * material_blue_DBD5FC when checked and white otherwise, so a recycled card never keeps the
     * other state.
     */
    private void inViewMeasure(FourImageHolder holder) {
        holder.rcy_filter_measure.setLayoutManager(new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL));
        mAdapterMeasure = new BaseQuickAdapter<BeanScreen.MeasureBean, BaseViewHolder>(R.layout.home_filter_measure_cont, beanScreen.getMeasure()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BeanScreen.MeasureBean beanMeasure) {
                CardView cardView = holder.getView(R.id.card_view);
                holder.setText(R.id.tv_title, beanMeasure.getName() == null ? "" : beanMeasure.getName());//判断，值为 null 的话显示为空
                if (beanMeasure.isCheck()) {
                    cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.material_blue_DBD5FC)); //@color/material_blue_DBD5FC
                } else {
                    cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.white));
                }
            }
        };
        holder.rcy_filter_measure.setFocusable(false);
        holder.rcy_filter_measure.setNestedScrollingEnabled(false);
        holder.rcy_filter_measure.setAdapter(mAdapterMeasure);
        //适配器的索引
        mAdapterMeasure.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Keeps AppValue.MeasureID and the bean flags in step, as in the category
                // listener, then posts "HomeMeasureIDBar".
                if (beanScreen.getMeasure().get(position).isCheck()) {
                    //不选中状态时,切割对应成文数组
                    String[] ids = AppValue.MeasureID.split(",");
                    AppValue.MeasureID = "";
                    for (int i = 0; i < ids.length; i++) {
                        if (!ids[i].equals(beanScreen.getMeasure().get(position).getId())) {
                            if (AppValue.MeasureID != null && !AppValue.MeasureID.equals("")) {
                                AppValue.MeasureID += ",";
                            }
                            AppValue.MeasureID += ids[i];
                        }
                    }
                    beanScreen.getMeasure().get(position).setCheck(false);
                } else {
                    if (AppValue.MeasureID != null && !AppValue.MeasureID.equals("")) {
                        AppValue.MeasureID += ",";
                    }
                    AppValue.MeasureID += beanScreen.getMeasure().get(position).getId();
                    beanScreen.getMeasure().get(position).setCheck(true);
                }
                mAdapterMeasure.notifyDataSetChanged();
                //发送广播
                EventBus.getDefault().post("HomeMeasureIDBar");
            }
        });
    }

    /**
     * Shows sex options in a two-column grid, highlighted like the measure grid, with an icon
     * chosen by name.
     */
    private void inViewSex(FiveImageHolder holder) {
        holder.rcy_filter_sex.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        mAdapterSex = new BaseQuickAdapter<BeanScreen.SexBean, BaseViewHolder>(R.layout.home_filter_sex_cont, beanScreen.getSex()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BeanScreen.SexBean beanSex) {
                CardView cardView = holder.getView(R.id.card_view);
                ImageView imageView = holder.getView(R.id.image_sex);
                holder.setText(R.id.tv_title, beanSex.getName() == null ? "" : beanSex.getName());//判断，值为 null 的话显示为空
                if (beanSex.isCheck()) {
                    cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.material_blue_DBD5FC)); //@color/material_blue_DBD5FC
                } else {
                    cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.white));
                }
                // Only these two exact names set an icon; any other name leaves the ImageView as
                // it is.
                if ("男士".equals(beanSex.getName())){
                    imageView.setImageResource(R.mipmap.image_man);
                }else if ("女士".equals(beanSex.getName())){
                    imageView.setImageResource(R.mipmap.image_women);
                }
            }
        };
        holder.rcy_filter_sex.setFocusable(false);
        holder.rcy_filter_sex.setNestedScrollingEnabled(false);
        holder.rcy_filter_sex.setAdapter(mAdapterSex);
        //适配器的索引
        mAdapterSex.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Applies the same id-string toggle to AppValue.SexID, then posts "HomeSexIDBar".
                if (beanScreen.getSex().get(position).isCheck()) {
                    //不选中状态时,切割对应成文数组
                    String[] ids = AppValue.SexID.split(",");
                    AppValue.SexID = "";
                    for (int i = 0; i < ids.length; i++) {
                        if (!ids[i].equals(beanScreen.getSex().get(position).getId())) {
                            if (AppValue.SexID != null && !AppValue.SexID.equals("")) {
                                AppValue.SexID += ",";
                            }
                            AppValue.SexID += ids[i];
                        }
                    }
                    beanScreen.getSex().get(position).setCheck(false);
                } else {
                    if (AppValue.SexID != null && !AppValue.SexID.equals("")) {
                        AppValue.SexID += ",";
                    }
                    AppValue.SexID += beanScreen.getSex().get(position).getId();
                    beanScreen.getSex().get(position).setCheck(true);
                }
                mAdapterSex.notifyDataSetChanged();
                //发送广播
                EventBus.getDefault().post("HomeSexIDBar");
            }
        });
    }

    /**
     * There is at most one row: the adapter shows a single filter section, picked by
     * section.getType().
     */
    @Override
    public int getItemCount() {
        //section 不为空时只显示一项
        if (section != null) {
            return 1;
        }
        return 0;
    }

    /**
     * section is not null here, because getItemCount returns 0 when it is and RecyclerView then asks
     * for no types. Types outside 0-4 fall back to the price bar.
     */
    @Override
    public int getItemViewType(int position) { //用于多布局显示
        if (section.getType() == 0) {
            return TYPE_ONE_IMAGE;
        } else if (section.getType() == 1) {
            return TYPE_TWO_IMAGE;
        } else if (section.getType() == 2) {
            return TYPE_THREE_IMAGE;
        } else if (section.getType() == 3) {
            return TYPE_FOUR_IMAGE;
        } else if (section.getType() == 4) {
            return TYPE_FIVE_IMAGE;
        } else {
            return TYPE_ONE_IMAGE;
        }
    }

    /*
     在RecyclerView 中通过 RecyclerView.ViewHolder 实现视图的缓存利用。
     在使用的时候，当前屏幕之外的视图在滑动时会自动去重用之前已创建的视图去显示更新后的数据，而不是重新创建，
     只需要先调用 RecyclerView.ViewHolder 基类中初始化视图的 itemView，
     再通过 itemView 获取其中的子视图，然后将子视图保存为 RecyclerView.ViewHolder 的成员，即可利用视图的缓存。
     用于在 RecyclerView.ViewHolder 的子类中保存公共成员，数量对应 使用的 样式 下面 holder 的个数
     */
    private static class OneImageHolder extends RecyclerView.ViewHolder {
        /**
         * Views for the price layout: the two-thumb bar and the two labels that its callback
         * writes the min and max into.
         */
        private DoubleHeadedDragonBar bar1;
        private TextView tv_pic_min, tv_pic_max;

        OneImageHolder(View view) {
            super(view);
            bar1 = view.findViewById(R.id.bar1);
            tv_pic_min = view.findViewById(R.id.tv_pic_min);
            tv_pic_max = view.findViewById(R.id.tv_pic_max);
        }
    }

    private static class TwoImageHolder extends RecyclerView.ViewHolder {
        private RecyclerView rcy_filter_class;

        TwoImageHolder(View view) {
            super(view);
            // Finds the nested category list in home_filter_cont_class.
            rcy_filter_class = view.findViewById(R.id.rcy_filter_class);
        }
    }

    private static class ThreeImageHolder extends RecyclerView.ViewHolder {
        private RecyclerView rcy_filter_color;

        ThreeImageHolder(View view) {
            super(view);
            rcy_filter_color = view.findViewById(R.id.rcy_filter_color);
        }
    }

    private static class FourImageHolder extends RecyclerView.ViewHolder {
        private RecyclerView rcy_filter_measure;

        FourImageHolder(View view) {
            super(view);
            // Looks up rcy_filter_color because types 3 and 4 inflate the same
            // home_filter_cont_color layout as the color section; only the field name differs.
            rcy_filter_measure = view.findViewById(R.id.rcy_filter_color);
        }
    }

    private static class FiveImageHolder extends RecyclerView.ViewHolder {
        private RecyclerView rcy_filter_sex;

        FiveImageHolder(View view) {
            super(view);
            // Uses the same shared id as the measure holder, for the same layout reason.
            rcy_filter_sex = view.findViewById(R.id.rcy_filter_color);
        }
    }
}
