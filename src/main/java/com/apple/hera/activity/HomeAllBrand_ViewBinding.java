/*
 * Connects HomeAllBrand's three @BindView fields and its two @OnClick methods, lly_back and
 * image_cart, to the layout, searching the decor view when built from the activity alone. Each
 * lookup throws IllegalStateException naming the field if the id is missing. Clicks go through
 * DebouncingOnClickListener, so repeats within one frame collapse to one call. unbind, allowed
 * once, nulls the fields and removes both listeners so the views stop calling into the activity.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeAllBrand_ViewBinding implements Unbinder {
  private HomeAllBrand target;

  private View llyBackView;

  private View imageCartView;

  public HomeAllBrand_ViewBinding(HomeAllBrand target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the two anonymous click listeners can call its methods.
   */
  public HomeAllBrand_ViewBinding(final HomeAllBrand target, View source) {
    this.target = target;

    View view;
    target.rcy_home_brand = Utils.findRequiredViewAsType(source, R.id.rcy_home_brand, "field 'rcy_home_brand'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rr_red_dian = Utils.findRequiredViewAsType(source, R.id.rr_red_dian, "field 'rr_red_dian'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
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
    HomeAllBrand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_home_brand = null;
    target.smartRefreshLayout = null;
    target.rr_red_dian = null;

    llyBackView.setOnClickListener(null);
    llyBackView = null;
    imageCartView.setOnClickListener(null);
    imageCartView = null;
  }
}
