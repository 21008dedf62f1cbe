/*
 * Looks up the address, floor and brand RecyclerViews in an inflated view and assigns them to the
 * guide fragment's fields, then nulls all three on unbind. The constructor must run before unbind,
 * and a second unbind throws.
 */
package com.apple.hera.fragment.HomeDetailed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class HmGuideFragment_ViewBinding implements Unbinder {
  private HmGuideFragment target;

  public HmGuideFragment_ViewBinding(HmGuideFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or names
    // a view of another type.
    target.rcy_menu_address = Utils.findRequiredViewAsType(source, R.id.rcy_menu_address, "field 'rcy_menu_address'", RecyclerView.class);
    target.rcy_menu_floor = Utils.findRequiredViewAsType(source, R.id.rcy_menu_floor, "field 'rcy_menu_floor'", RecyclerView.class);
    target.rcy_home_brand = Utils.findRequiredViewAsType(source, R.id.rcy_home_brand, "field 'rcy_home_brand'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HmGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_menu_address = null;
    target.rcy_menu_floor = null;
    target.rcy_home_brand = null;
  }
}
