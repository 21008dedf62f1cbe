/*
 * Connects a UserOrderActivity to its layout. It stores the tl_SlidingTab and viewPager views on
 * the activity and forwards debounced taps on lly_back and image_cart to the matching activity
 * methods. The two clickable views are kept so that unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.apple.hera.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;
import com.flyco.tablayout.SlidingTabLayout;

public class UserOrderActivity_ViewBinding implements Unbinder {
  private UserOrderActivity target;

  private View llyBackView;

  private View imageCartView;

  /**
   * Uses the window's decor view as the root, so setContentView must come first.
   */
  public UserOrderActivity_ViewBinding(UserOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderActivity_ViewBinding(final UserOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tl_SlidingTab = Utils.findRequiredViewAsType(source, R.id.tl_SlidingTab, "field 'tl_SlidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    // This lookup fills no activity field; the view is kept only in imageCartView for unbind.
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
    UserOrderActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_SlidingTab = null;
    target.viewPager = null;

    llyBackView.setOnClickListener(null);
    llyBackView = null;
    imageCartView.setOnClickListener(null);
    imageCartView = null;
  }
}
