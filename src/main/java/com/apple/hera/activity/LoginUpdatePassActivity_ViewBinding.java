/*
 * Connects LoginUpdatePassActivity to its layout: it looks up the required views, assigns them to
 * the activity's fields, and wires the code, back and modify views to the matching activity
 * methods. It keeps the clickable views so that unbind can detach their listeners and clear every
 * reference it set.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class LoginUpdatePassActivity_ViewBinding implements Unbinder {
  private LoginUpdatePassActivity target;

  private View tvCodeObtainView;

  private View llyBackView;

  private View tvModifyView;

  public LoginUpdatePassActivity_ViewBinding(LoginUpdatePassActivity target) {
    // When no source view is given, the window's decor view is used, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginUpdatePassActivity_ViewBinding(final LoginUpdatePassActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // This view is both stored as a field and given a click handler, so it is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_code_obtain, "field 'tv_code_obtain' and method 'tv_code_obtain'");
    target.tv_code_obtain = Utils.castView(view, R.id.tv_code_obtain, "field 'tv_code_obtain'", TextView.class);
    tvCodeObtainView = view;
    // DebouncingOnClickListener drops clicks that come in too soon after one another across views,
    // on top of the activity's own double-click guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_code_obtain();
      }
    });
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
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
    LoginUpdatePassActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_code_obtain = null;
    target.edit_code = null;
    target.edit_password = null;

    // Listeners are detached before the view references are dropped, because the anonymous
    // listeners hold the activity.
    tvCodeObtainView.setOnClickListener(null);
    tvCodeObtainView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
  }
}
