/*
 * Binds a HomeSpFilter to its views. It looks up its RecyclerView and three clickable views by
 * resource id inside a source view, and sends their clicks to the target's lly_back, card_sure and
 * card_reset methods. unbind later detaches all of it. Every lookup is required, so the layout
 * holding those ids must already be in place when this is constructed.
 */
package com.apple.hera.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class HomeSpFilter_ViewBinding implements Unbinder {
  private HomeSpFilter target;

  /**
   * Kept only so unbind can remove the listeners it installed.
   */
  private View lly_back_view;
  private View card_sure_view;
  private View card_reset_view;

  /**
   * Searches the target's window decor view, so the target's content view must already be set.
   */
  public HomeSpFilter_ViewBinding(HomeSpFilter target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSpFilter_ViewBinding(final HomeSpFilter target, View source) {
    this.target = target;

    View view;
    target.rcy_sp_filter = Utils.findRequiredViewAsType(source, R.id.rcy_sp_filter, "field 'rcy_sp_filter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    lly_back_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_sure, "method 'card_sure'");
    card_sure_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.card_sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_reset, "method 'card_reset'");
    card_reset_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.card_reset();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSpFilter target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_sp_filter = null;

    lly_back_view.setOnClickListener(null);
    lly_back_view = null;
    card_sure_view.setOnClickListener(null);
    card_sure_view = null;
    card_reset_view.setOnClickListener(null);
    card_reset_view = null;
  }
}
