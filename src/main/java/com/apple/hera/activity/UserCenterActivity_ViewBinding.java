/*
 * Connects a UserCenterActivity to its layout. The constructor looks up the cimg_item image and
 * the edit_name text field and stores them on the activity. It then attaches debounced click
 * listeners that forward taps on four views to the activity's lly_back, card_view, tv_sure and
 * tv_modify methods. The clickable views are kept in fields so that unbind can later detach their
 * listeners and drop every reference in one pass.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  private View llyBackView;

  private View cardViewView;

  private View tvSureView;

  private View tvModifyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or, for the typed lookups, if the
    // view is not the expected class; the quoted text names the field or method in that error.
    target.cimg_item = Utils.findRequiredViewAsType(source, R.id.cimg_item, "field 'cimg_item'", ImageView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view, "method 'card_view'");
    cardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.card_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'tv_sure'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'tv_modify'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_modify();
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // A null target marks a binding that was already released, so a second unbind fails fast
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cimg_item = null;
    target.edit_name = null;

    llyBackView.setOnClickListener(null);
    llyBackView = null;
    cardViewView.setOnClickListener(null);
    cardViewView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
  }
}
