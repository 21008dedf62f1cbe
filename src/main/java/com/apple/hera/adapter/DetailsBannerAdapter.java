/*
 * Pages a list of image URL strings through a ViewPager; each page inflates details_binner and
 * loads one URL with Glide. The adapter sets itself as the pager's page-change listener, so
 * currentPosition follows the selected page. A tap on any image passes that index to the optional
 * ItemClickListener and opens nothing by itself.
 */
package com.apple.hera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.apple.hera.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 轮播图
 */
public class DetailsBannerAdapter extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Context mContext;
    /**
     * 储存图片资源的集合
     */
    private List<String> advertises;

    /**
     * Updated only by onPageSelected; it stays 0 until the pager reports a change.
     */
    private int currentPosition = 0;

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public DetailsBannerAdapter(Context context, ViewPager viewPager, List<String> list) {
        this.mContext = context;
        this.advertises = list;
        // Removes the listeners already on the pager, so a previous adapter on it stops updating
        // its own position.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return advertises == null ? 0 : advertises.size();
    }

    /**
     * 这个方法的返回值是container的child或者是Fragment，所以可以直接返回图片的资源ID用于显示图片，
     * 也可以将view返回用来设置view里面的子控件的值，我这里的例子则是返回一个view
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.details_binner, null);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        imageView.setOnClickListener(this);

        // A missing or failed image falls back to the main_box_bg_color colour resource rather
        // than to a picture.
        Glide.with(mContext).load(advertises.get(position))
                .apply(new RequestOptions().centerCrop().error(R.color.main_box_bg_color))
                .into(imageView);

        /**
         * 往布局中添加View
         */
        container.addView(view);

        return view;
    }

    /**
     * 从container中移除选中的View
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page objects are the inflated views, so reference equality identifies them.
        return view == object;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Reports the page index last reported as selected, not a position captured when the
            // page was built.
            itemClickListener.onItemClick(currentPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
