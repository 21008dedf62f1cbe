/*
 * Butter Knife view binding for HmDetailtMenuFragment. The constructor looks up each annotated
 * view in the inflated layout, assigns it to the fragment's fields, and wires the four click
 * targets to the fragment's handler methods through DebouncingOnClickListener. unbind reverses all
 * of this by clearing the fragment's view fields and the click listeners, and it may run only once
 * per binding.
 */
package com.apple.hera.fragment.HomeDetailed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class HmDetailtMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private HmDetailtMenuFragment target;

  /**
   * The click views are kept so unbind can remove their listeners later.
   */
  private View tvAllBrandView;

  private View tvAllShopView;

  private View rrLikeView;

  private View rrImgAggregateView;

  public HmDetailtMenuFragment_ViewBinding(final HmDetailtMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted string names the field in that error.
    target.rcy_menu_recommend = Utils.findRequiredViewAsType(source, R.id.rcy_menu_recommend, "field 'rcy_menu_recommend'", RecyclerView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.rcy_shop_recommend = Utils.findRequiredViewAsType(source, R.id.rcy_shop_recommend, "field 'rcy_shop_recommend'", RecyclerView.class);
    target.image_Cover = Utils.findRequiredViewAsType(source, R.id.image_Cover, "field 'image_Cover'", ImageView.class);
    target.image_like = Utils.findRequiredViewAsType(source, R.id.image_like, "field 'image_like'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_cont = Utils.findRequiredViewAsType(source, R.id.tv_cont, "field 'tv_cont'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_brand, "method 'tv_all_brand'");
    tvAllBrandView = view;
    // DebouncingOnClickListener ignores clicks that follow another one in quick succession, before
    // the fragment's own isFastDoubleClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all_brand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_Shop, "method 'tv_all_Shop'");
    tvAllShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all_Shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.rr_like, "method 'rr_like'");
    rrLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rr_like();
      }
    });
    view = Utils.findRequiredView(source, R.id.rr_img_aggregate, "method 'rr_img_aggregate'");
    rrImgAggregateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rr_img_aggregate();
      }
    });
  }

  @Override
  public void unbind() {
    HmDetailtMenuFragment target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment holds no views once its layout is gone.
    target.rcy_menu_recommend = null;
    target.mViewpager = null;
    target.view_1 = null;
    target.view_2 = null;
    target.rcy_shop_recommend = null;
    target.image_Cover = null;
    target.image_like = null;
    target.tv_number = null;
    target.tv_name = null;
    target.tv_cont = null;
    target.tv_address = null;
    target.tv_time = null;

    // Listeners are removed because each one captures target.
    tvAllBrandView.setOnClickListener(null);
    tvAllBrandView = null;
    tvAllShopView.setOnClickListener(null);
    tvAllShopView = null;
    rrLikeView.setOnClickListener(null);
    rrLikeView = null;
    rrImgAggregateView.setOnClickListener(null);
    rrImgAggregateView = null;
  }
}
