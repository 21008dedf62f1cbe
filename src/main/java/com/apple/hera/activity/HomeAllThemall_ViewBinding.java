/*
 * Connects HomeAllThemall's annotated fields and click methods to views in its layout, in the form
 * of ButterKnife's generated bindings. The one-argument constructor uses the window's decor view
 * as the lookup root. The two-argument one finds each id and fails if it is missing, then sets the
 * list and red-dot fields and routes three clickable views to lly_back, image_cart and
 * ll_all_themall. unbind undoes all of this and may run only once.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class HomeAllThemall_ViewBinding implements Unbinder {
  private HomeAllThemall target;

  private View llyBackView;

  private View imageCartView;

  private View llAllThemallView;

  public HomeAllThemall_ViewBinding(HomeAllThemall target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeAllThemall_ViewBinding(final HomeAllThemall target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's type, and the quoted text names the field in
    // its error message.
    target.rcy_home_themall = Utils.findRequiredViewAsType(source, R.id.rcy_home_themall, "field 'rcy_home_themall'", RecyclerView.class);
    target.rr_red_dian = Utils.findRequiredViewAsType(source, R.id.rr_red_dian, "field 'rr_red_dian'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    // DebouncingOnClickListener ignores further clicks right after one has been handled, on top of
    // the activity's own fast-click checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cart, "method 'image_cart'");
    imageCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_cart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_themall, "method 'll_all_themall'");
    llAllThemallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_all_themall();
      }
    });
  }

  @Override
  public void unbind() {
    HomeAllThemall target = this.target;
    // The first call sets target to null, so a second call throws here rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_home_themall = null;
    target.rr_red_dian = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep.
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    imageCartView.setOnClickListener(null);
    imageCartView = null;
    llAllThemallView.setOnClickListener(null);
    llAllThemallView = null;
  }
}
