/*
 * Connects HomeDetailedThemall's annotated fields and click methods to views in its layout, in the
 * form of ButterKnife's generated bindings. The one-argument constructor uses the window's decor
 * view as the root; the two-argument one looks up the title text, the tab bar, the pager and the
 * red dot, then routes the back and cart views to lly_back and image_cart. unbind reverses every
 * assignment and may be called only once.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeDetailedThemall_ViewBinding implements Unbinder {
  private HomeDetailedThemall target;

  private View llyBackView;

  private View imageCartView;

  public HomeDetailedThemall_ViewBinding(HomeDetailedThemall target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeDetailedThemall_ViewBinding(final HomeDetailedThemall target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or its view has
    // another type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tl_SlidingTab = Utils.findRequiredViewAsType(source, R.id.tl_SlidingTab, "field 'tl_SlidingTab'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rr_red_dian = Utils.findRequiredViewAsType(source, R.id.rr_red_dian, "field 'rr_red_dian'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cart, "method 'image_cart'");
    imageCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_cart();
      }
    });
  }

  @Override
  public void unbind() {
    HomeDetailedThemall target = this.target;
    // target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tl_SlidingTab = null;
    target.viewPager = null;
    target.rr_red_dian = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // classes.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    imageCartView.setOnClickListener(null);
    imageCartView = null;
  }
}
