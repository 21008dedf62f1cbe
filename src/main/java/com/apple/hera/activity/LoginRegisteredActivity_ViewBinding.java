/*
 * Binds LoginRegisteredActivity's layout. Six views fill the activity's fields, and five views get
 * debounced click listeners that call the activity method of the same name. cimg_item and
 * tv_code_obtain are each both a field and a click target, so each is looked up once and shared.
 * unbind() clears the fields and listeners and may run only once.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;
import com.apple.hera.utils.ZpPhoneEditText;

public class LoginRegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a later unbind() sees the null and throws.
   */
  private LoginRegisteredActivity target;

  private View cimgItemView;

  private View tvCodeObtainView;

  private View llyBackView;

  private View tvRightTitleView;

  private View tvRegisteredView;

  public LoginRegisteredActivity_ViewBinding(LoginRegisteredActivity target) {
    // Uses the window's decor view as the root, which requires the activity's content view to be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegisteredActivity_ViewBinding(final LoginRegisteredActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once, then cast to ImageView for the field; the same instance gets the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.cimg_item, "field 'cimg_item' and method 'cimg_item'");
    target.cimg_item = Utils.castView(view, R.id.cimg_item, "field 'cimg_item'", ImageView.class);
    cimgItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cimg_item();
      }
    });
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    // The field is typed as ZpPhoneEditText, so the layout must use that view class at tv_phone; a
    // plain EditText there makes the cast throw IllegalStateException.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", ZpPhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_obtain, "field 'tv_code_obtain' and method 'tv_code_obtain'");
    target.tv_code_obtain = Utils.castView(view, R.id.tv_code_obtain, "field 'tv_code_obtain'", TextView.class);
    tvCodeObtainView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches tv_code_obtain() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_code_obtain();
      }
    });
    // lly_back, tv_right_title and tv_registered only get listeners; no activity field is assigned
    // for them.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'tv_right_title'");
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right_title();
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
    LoginRegisteredActivity target = this.target;
    // Throws on a repeated call, because the first call already nulled target and the listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cimg_item = null;
    target.edit_name = null;
    target.edit_code = null;
    target.edit_password = null;
    target.tv_phone = null;
    target.tv_code_obtain = null;

    // Clearing each listener removes the view's path back to the activity through the captured
    // target.
    cimgItemView.setOnClickListener(null);
    cimgItemView = null;
    tvCodeObtainView.setOnClickListener(null);
    tvCodeObtainView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvRegisteredView.setOnClickListener(null);
    tvRegisteredView = null;
  }
}
