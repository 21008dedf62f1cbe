/*
 * Shows the user's orders as five tabs over a ViewPager, each page a UserOrderFragment. onCreate
 * builds one tab entity per title in StringTitle and then sets up the pager, whose page count
 * comes from those entities. Tab selection and page swipes are mirrored in both directions, so the
 * strip and the pager stay on the same index. The cart button opens UserShoppingActivity.
 */
package com.apple.hera.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.bean.TabEntity;
import com.apple.hera.fragment.UserOrder.UserOrderFragment;
import com.apple.hera.utils.ButtonUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class UserOrderActivity extends BaseActivity {
  @BindView(R.id.tl_SlidingTab)
  SlidingTabLayout tl_SlidingTab;
  @BindView(R.id.viewPager)
  ViewPager viewPager;

  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
  private String[] StringTitle =
      new String[] {"全部", "未付款", "已付款", "已发货", "已完成"};

  @OnClick(R.id.lly_back)
  public void lly_back() {
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_order);
    ButterKnife.bind(this);

    // Order matters: InViewPage reads mTabEntities for the offscreen limit and for the adapter's
    // page count, so the list must be filled first.
    InStringTitle();
    InViewPage();
  }

  @OnClick(R.id.image_cart)
  public void image_cart() {
    if (!ButtonUtils.isFastDoubleClick(R.id.image_cart)) {
      startActivity(new Intent(UserOrderActivity.this, UserShoppingActivity.class));
    }
  }


  private void InStringTitle() {
    mTabEntities.clear();
    for (int i = 0; i < StringTitle.length; i++) {
      mTabEntities.add(new TabEntity(StringTitle[i], 0, 0));
    }
  }

  private void InViewPage() {
    // With five tabs this is 4, so all five pages are kept once created.
    viewPager.setOffscreenPageLimit(mTabEntities.size() - 1);
    MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(mAdapter);
    tl_SlidingTab.setViewPager(viewPager);
    viewPager.setCurrentItem(0);
    tl_SlidingTab.setCurrentTab(0);

    tl_SlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
      }

      @Override public void onTabReselect(int position) {
      }
    });

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        tl_SlidingTab.setCurrentTab(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private class MyPagerAdapter extends FragmentPagerAdapter {

    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * E.g. the third tab, position 2, gets the string "1".
     */
    @Override
    public Fragment getItem(int position) {
      // the first tab ("all") is passed as -1, the rest shifted down by one
      return UserOrderFragment.getInstance(String.valueOf(position-1));
    }

    @Override
    public int getCount() {
      return mTabEntities == null ? 0 : mTabEntities.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Relies on mTabEntities having one entry per title, since getCount reads its size rather
      // than StringTitle's length.
      return StringTitle[position];
    }
  }


}
