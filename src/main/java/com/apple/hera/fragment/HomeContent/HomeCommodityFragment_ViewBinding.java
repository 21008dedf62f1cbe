/*
 * Connects HomeCommodityFragment's annotated fields to views in its inflated layout and wires its
 * click handlers: tv_sort and ll_Sort both call ll_Sort, and ll_filter calls ll_filter. Every view
 * is looked up as required, so a missing id or wrong type fails at bind time, and the description
 * strings name the field or method in that error. Clicks go through DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind nulls the fields, removes the listeners, and can only
 * run once.
 */
package com.apple.hera.fragment.HomeContent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class HomeCommodityFragment_ViewBinding implements Unbinder {
  private HomeCommodityFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View tv_sort_view;
  private View ll_sort_view;
  private View ll_filter_view;

  @UiThread
  public HomeCommodityFragment_ViewBinding(final HomeCommodityFragment target, View source) {
    this.target = target;

    target.rcy_frag_commodity = Utils.findRequiredViewAsType(source, R.id.rcy_frag_commodity, "field 'rcy_frag_commodity'", RecyclerView.class);
    target.card_sort = Utils.findRequiredViewAsType(source, R.id.card_sort, "field 'card_sort'", CardView.class);
    target.image_sort_left = Utils.findRequiredViewAsType(source, R.id.image_sort_left, "field 'image_sort_left'", ImageView.class);
    target.image_sort_right = Utils.findRequiredViewAsType(source, R.id.image_sort_right, "field 'image_sort_right'", ImageView.class);
    View view;
    // tv_sort is looked up once and serves both as a field and as a click source, which is why its
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'll_Sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tv_sort_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_Sort();
      }
    });
    target.card_filter = Utils.findRequiredViewAsType(source, R.id.card_filter, "field 'card_filter'", CardView.class);
    target.image_filter_left = Utils.findRequiredViewAsType(source, R.id.image_filter_left, "field 'image_filter_left'", ImageView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.card_filter_left = Utils.findRequiredViewAsType(source, R.id.card_filter_left, "field 'card_filter_left'", CardView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Sort, "method 'll_Sort'");
    ll_sort_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_Sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'll_filter'");
    ll_filter_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_filter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommodityFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_frag_commodity = null;
    target.card_sort = null;
    target.image_sort_left = null;
    target.image_sort_right = null;
    target.tv_sort = null;
    target.card_filter = null;
    target.image_filter_left = null;
    target.tv_filter = null;
    target.card_filter_left = null;
    target.tv_sum = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click classes.
    tv_sort_view.setOnClickListener(null);
    tv_sort_view = null;
    ll_sort_view.setOnClickListener(null);
    ll_sort_view = null;
    ll_filter_view.setOnClickListener(null);
    ll_filter_view = null;
  }
}
