/*
 * Looks up two required RecyclerViews in an inflated view and writes them into the target
 * fragment's address and brand fields, then nulls both fields on unbind. The constructor has to
 * run first, and unbind can be called only once per binding.
 */
package com.apple.hera.fragment.HomeDetailed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class HmDetailtPpFragment_ViewBinding implements Unbinder {
  private HmDetailtPpFragment target;

  public HmDetailtPpFragment_ViewBinding(HmDetailtPpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout lacks the id
    // or holds another view type.
    target.rcy_menu_address = Utils.findRequiredViewAsType(source, R.id.rcy_menu_address, "field 'rcy_menu_address'", RecyclerView.class);
    target.rcy_home_brand = Utils.findRequiredViewAsType(source, R.id.rcy_home_brand, "field 'rcy_home_brand'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HmDetailtPpFragment target = this.target;
    // The first unbind clears the stored target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_menu_address = null;
    target.rcy_home_brand = null;
  }
}
