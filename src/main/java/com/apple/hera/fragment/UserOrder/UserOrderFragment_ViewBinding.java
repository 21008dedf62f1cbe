/*
 * Looks up the refresh layout and the order RecyclerView in an inflated view and stores them in
 * the order fragment's fields, then nulls both on unbind. The constructor must come first, and
 * calling unbind a second time throws IllegalStateException.
 */
package com.apple.hera.fragment.UserOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apple.hera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserOrderFragment_ViewBinding implements Unbinder {
  private UserOrderFragment target;

  public UserOrderFragment_ViewBinding(UserOrderFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the quoted field name in the
    // message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcy_Order = Utils.findRequiredViewAsType(source, R.id.rcy_Order, "field 'rcy_Order'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcy_Order = null;
  }
}
