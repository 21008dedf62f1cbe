/*
 * Connects DetailsActivity's @BindView fields and @OnClick methods to the inflated layout;
 * ButterKnife.bind(this) in onCreate builds it, using the window's decor view as the search root.
 * The two-argument constructor looks up each required view and stores it in the activity's
 * package-private field. It then gives the five clickable views a DebouncingOnClickListener that
 * calls the matching activity method. unbind reverses all of this, and the click views are kept in
 * fields so it can detach their listeners.
 */
package com.apple.hera.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View llyBackView;

  private View llCheckContView;

  private View tvAllBrandView;

  private View tvAllPayView;

  private View ivShoppingView;

  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call into it.
   */
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout, so a layout lacking any of these views fails at bind time rather than at
    // first use.
    target.tv_commodity_name = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tv_commodity_name'", TextView.class);
    target.tv_commodity_price = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tv_commodity_price'", TextView.class);
    target.tv_commodity_address = Utils.findRequiredViewAsType(source, R.id.tv_commodity_address, "field 'tv_commodity_address'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // view_1 and view_2 are declared as plain View, so no type is passed for a cast.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_norm = Utils.findRequiredViewAsType(source, R.id.tv_norm, "field 'tv_norm'", TextView.class);
    target.card_color = Utils.findRequiredViewAsType(source, R.id.card_color, "field 'card_color'", CardView.class);
    target.rr_red_dian = Utils.findRequiredViewAsType(source, R.id.rr_red_dian, "field 'rr_red_dian'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable, so
    // two taps in the same frame call lly_back once; the activity's isFastDoubleClick checks on
    // the other handlers come on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_cont, "method 'll_check_cont'");
    llCheckContView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_check_cont();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_brand, "method 'tv_all_brand'");
    tvAllBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all_brand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_pay, "method 'tv_all_pay'");
    tvAllPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all_pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping, "method 'iv_shopping'");
    ivShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_shopping();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // unbind may run only once: the first call clears target, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views go when the activity does; removing the listeners below
    // stops the views from calling into it.
    target.tv_commodity_name = null;
    target.tv_commodity_price = null;
    target.tv_commodity_address = null;
    target.mViewpager = null;
    target.view_1 = null;
    target.view_2 = null;
    target.web_view = null;
    target.iv_like = null;
    target.tv_norm = null;
    target.card_color = null;
    target.rr_red_dian = null;

    llyBackView.setOnClickListener(null);
    llyBackView = null;
    llCheckContView.setOnClickListener(null);
    llCheckContView = null;
    tvAllBrandView.setOnClickListener(null);
    tvAllBrandView = null;
    tvAllPayView.setOnClickListener(null);
    tvAllPayView = null;
    ivShoppingView.setOnClickListener(null);
    ivShoppingView = null;
  }
}
