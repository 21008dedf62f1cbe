/*
 * Connects a UserCollectionActivity to its layout. It fills the smartRefreshLayout, rcy_collection
 * and tv_edit fields, and routes debounced taps on tv_edit and lly_back to the activity methods of
 * the same names. unbind nulls those fields and detaches the two listeners it attached.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserCollectionActivity_ViewBinding implements Unbinder {
  private UserCollectionActivity target;

  private View tvEditView;

  private View llyBackView;

  /**
   * Searches from the window's decor view, so the activity must have called setContentView before
   * this runs.
   */
  public UserCollectionActivity_ViewBinding(UserCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCollectionActivity_ViewBinding(final UserCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcy_collection = Utils.findRequiredViewAsType(source, R.id.rcy_collection, "field 'rcy_collection'", RecyclerView.class);
    // tv_edit is both a field and a click target: one required lookup is made, castView checks
    // that the view is a TextView before it is stored, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'tv_edit'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
  }

  @Override
  public void unbind() {
    UserCollectionActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcy_collection = null;
    target.tv_edit = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
