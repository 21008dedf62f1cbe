/*
 * Pages a list of BeanAdvertises through a ViewPager, inflating one image view per page and
 * loading each ad's image with Glide. The constructor makes this adapter the pager's page-change
 * listener, so onPageSelected keeps currentPosition in step with the visible page. A tap on a page
 * opens URLDetailActivity with that ad's target as the URL, then reports currentPosition to the
 * optional ItemClickListener.
 */
package com.apple.hera.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.apple.hera.R;
import com.apple.hera.activity.URLDetailActivity;
import com.apple.hera.bean.BeanAdvertises;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 轮播图
 */
public class BannerAdapter extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Context mContext;
    /**
     * 储存图片资源的集合
     */
    private List<BeanAdvertises> advertises;

    /**
     * Index of the last selected page; it stays 0 until the pager reports a selection, so a tap on
     * the first page before any swipe reports 0.
     */
    private int currentPosition = 0;

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BannerAdapter(Context context, ViewPager viewPager, List<BeanAdvertises> list) {
        this.mContext = context;
        this.advertises = list;
        // Clearing first drops listeners already on the pager, including one left by an earlier
        // adapter on the same pager, so only this one tracks the selection.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_binner, null);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        // This listener is replaced below; the one that takes effect opens the detail page and
        // then calls onClick itself.
        imageView.setOnClickListener(this);

        // If the image fails to load, Glide shows the delivery_banner mipmap, center-cropped like
        // the real image.
        Glide.with(mContext).load(advertises.get(position).getImage())
                .apply(new RequestOptions().centerCrop().error(R.mipmap.delivery_banner))
                .into(imageView);

        /**
         * 往布局中添加View
         */
        container.addView(view);

        /**
         * 设置轮播图的点击
         */
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent caseIntent = new Intent(mContext, URLDetailActivity.class);
                // position is captured when the page is built, so the URL comes from this page's
                // ad, while the listener called below receives currentPosition.
                caseIntent.putExtra("WebUrl", advertises.get(position).getTarget());
                caseIntent.putExtra("title", "正文");
                mContext.startActivity(caseIntent);
                BannerAdapter.this.onClick(v);
            }
        });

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
        // Pages are the inflated views themselves, so an identity comparison is enough to match a
        // view with its page object.
        return view == object;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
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
