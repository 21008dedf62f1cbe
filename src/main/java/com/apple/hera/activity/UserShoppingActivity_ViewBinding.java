/*
 * Connects a UserShoppingActivity to its layout. It stores the refresh layout, the rcy_shopping
 * list and three text views on the activity. It also forwards debounced taps on tv_shopping,
 * tv_edit, tv_all and lly_back to the activity methods of the same names. Each clickable view is
 * kept in a field here so that unbind can detach its listener after clearing the activity's
 * references.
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

public class UserShoppingActivity_ViewBinding implements Unbinder {
  private UserShoppingActivity target;

  private View tvShoppingView;

  private View tvEditView;

  private View tvAllView;

  private View llyBackView;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before this is
   * constructed.
   */
  public UserShoppingActivity_ViewBinding(UserShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserShoppingActivity_ViewBinding(final UserShoppingActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcy_shopping = Utils.findRequiredViewAsType(source, R.id.rcy_shopping, "field 'rcy_shopping'", RecyclerView.class);
    // For views that are both fields and click targets, a single required lookup is made and
    // castView then checks the type before storing the view, so the field and the listener share
    // one view.
    view = Utils.findRequiredView(source, R.id.tv_shopping, "field 'tv_shopping' and method 'tv_shopping'");
    target.tv_shopping = Utils.castView(view, R.id.tv_shopping, "field 'tv_shopping'", TextView.class);
    tvShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_shopping();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'tv_edit'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'tv_all'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all();
      }
    });
    // lly_back has no field on the activity; it is reached only through llyBackView.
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
    UserShoppingActivity target = this.target;
    // Nulling target first makes any later unbind throw rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcy_shopping = null;
    target.tv_shopping = null;
    target.tv_edit = null;
    target.tv_all = null;

    tvShoppingView.setOnClickListener(null);
    tvShoppingView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
  }
}
