/*
 * Binds LoginPasswordActivity's layout. The constructor finds four views for the activity's fields
 * and attaches debounced click listeners to five views, each calling the activity method of the
 * same name. Views with a listener are also kept privately so unbind() can detach them. unbind()
 * may be called once; a second call throws.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind() and serves as the already-unbound marker.
   */
  private LoginPasswordActivity target;

  private View tvCodeLoginView;

  private View tvSetPasswordView;

  private View llyBackView;

  private View tvLoginView;

  private View tvRegisteredView;

  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // The decor view is the root, so the activity's content view must be set before this runs, as
    // LoginPasswordActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_phone is missing from the layout or is not a TextView.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // Found once and then cast, so the activity field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tv_code_login' and method 'tv_code_login'");
    target.tv_code_login = Utils.castView(view, R.id.tv_code_login, "field 'tv_code_login'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_code_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_password, "field 'tv_set_password' and method 'tv_set_password'");
    target.tv_set_password = Utils.castView(view, R.id.tv_set_password, "field 'tv_set_password'", TextView.class);
    tvSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_set_password();
      }
    });
    target.tv_vsb_text = Utils.findRequiredViewAsType(source, R.id.tv_vsb_text, "field 'tv_vsb_text'", TextView.class);
    // lly_back, tv_login and tv_registered only get listeners; the activity has no bound fields
    // for them.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'tv_login'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registered, "method 'tv_registered'");
    tvRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_registered();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // Guards against a second unbind(), which would otherwise call setOnClickListener on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_code_login = null;
    target.tv_set_password = null;
    target.tv_vsb_text = null;

    // Detaching the listeners releases their captured reference to the activity.
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvSetPasswordView.setOnClickListener(null);
    tvSetPasswordView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisteredView.setOnClickListener(null);
    tvRegisteredView = null;
  }
}
