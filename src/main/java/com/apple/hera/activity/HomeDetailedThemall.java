/*
 * Shows one mall's detail screen: the title from the launching intent and four tabs whose pages
 * all receive the mall id. onCreate reads the "title" and "market_id" extras, then InStringTitle
 * must fill the labels before InViewPage runs, since the offscreen limit, the page count and the
 * tab data all come from them. A listener on each side keeps the tab bar and the ViewPager on the
 * same position.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.bean.TabEntity;
import com.apple.hera.fragment.HomeContent.HomeCommodityFragment;
import com.apple.hera.fragment.HomeDetailed.HmDetailtMenuFragment;
import com.apple.hera.fragment.HomeDetailed.HmDetailtPpFragment;
import com.apple.hera.fragment.HomeDetailed.HmGuideFragment;
import com.apple.hera.net.ACache;
import com.apple.hera.utils.ButtonUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeDetailedThemall extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tl_SlidingTab)
    CommonTabLayout tl_SlidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rr_red_dian)
    RelativeLayout rr_red_dian;

    private String[] StringTitle;
    private String title = "";
    private String market_id = "";
    /**
     * One entry per label; getCount returns its size, so the pager has exactly as many pages as
     * the tab bar has tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<String> listTilte = new ArrayList<>();

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_detailed_themall);
        ButterKnife.bind(this);

        // If an extra is absent getStringExtra returns null, which replaces the empty-string
        // defaults of title and market_id.
        title = getIntent().getStringExtra("title");
        market_id = getIntent().getStringExtra("market_id");
        tv_name.setText(title);
        InStringTitle();
        InViewPage();
    }

    @OnClick(R.id.image_cart)
    public void image_cart() {
        if (ButtonUtils.isFastDoubleClick(R.id.image_cart)) {
            return;
        }
        Intent intent = new Intent(this, UserShoppingActivity.class);
        startActivity(intent);
    }

    /**
     * 初始化数据
     */
    private void InStringTitle() {
        StringTitle = new String[]{"首页", "品牌", "导览", "商品"};
        // Arrays.asList gives a fixed-size list backed by the array; getPageTitle reads labels
        // from it by position.
        listTilte = Arrays.asList(StringTitle);
        // Clearing first keeps a repeat call from doubling the tabs.
        mTabEntities.clear();
        for (int i = 0; i < StringTitle.length; i++) {
            mTabEntities.add(new TabEntity(StringTitle[i], 0, 0));
        }
    }

    /**
     * 初始化ViewPage
     */
    private void InViewPage() {
        // With four labels the limit is 3, so every page stays alive once created instead of being
        // rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(StringTitle.length - 1);
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tl_SlidingTab.setTabData(mTabEntities);

        viewPager.setCurrentItem(0);
        tl_SlidingTab.setCurrentTab(0);

        tl_SlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected, which sets the same tab again; that echo
                // does not change anything.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the user swipes instead of tapping.
                tl_SlidingTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same red-dot rule as the mall list: visible only while the "Red_Dian" cache entry is
        // non-empty.
        String HomeRedDian = ACache.get(App.getContext()).getAsString("Red_Dian");
        if (!TextUtils.isEmpty(HomeRedDian)) {
            rr_red_dian.setVisibility(View.VISIBLE);
        } else {
            rr_red_dian.setVisibility(View.GONE);
        }
    }

    /**
     * Tab
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The case order must match the label order in InStringTitle; a position outside 0 to
            // 3 returns null.
            switch (position) {
                case 0:
                    return HmDetailtMenuFragment.getInstance(market_id);
                case 1:
                    return HmDetailtPpFragment.getInstance(market_id);
                case 2:
                    return HmGuideFragment.getInstance(market_id);
                case 3:
                    // The product page gets the mall id and two empty strings for its other
                    // arguments.
                    return HomeCommodityFragment.getInstance(market_id, "", "");
            }
            return null;
        }

        @Override
        public int getCount() {
            // Guards against a null list by reporting zero pages.
            return mTabEntities == null ? 0 : mTabEntities.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTilte.get(position);
        }
    }


}
