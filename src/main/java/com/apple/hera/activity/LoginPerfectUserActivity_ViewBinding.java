/*
 * Binds LoginPerfectUserActivity's layout. Three views go into the activity's fields, and six
 * views get debounced click listeners that call the activity method of the same name. cimg_item is
 * both a field and a click target; the other five targets are held only privately. unbind()
 * reverses all of this and throws if it is called again.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class LoginPerfectUserActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null to mark the binding as cleared.
   */
  private LoginPerfectUserActivity target;

  private View cimgItemView;

  private View llyBackView;

  private View tvCompleteView;

  private View tvUserProtocolView;

  private View tvProtocolView;

  private View tvPassView;

  public LoginPerfectUserActivity_ViewBinding(LoginPerfectUserActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPerfectUserActivity_ViewBinding(final LoginPerfectUserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has the wrong type, so layout mismatches fail at bind time.
    target.edit_nickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'edit_nickname'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    // One lookup serves both the ImageView field and its listener.
    view = Utils.findRequiredView(source, R.id.cimg_item, "field 'cimg_item' and method 'cimg_item'");
    target.cimg_item = Utils.castView(view, R.id.cimg_item, "field 'cimg_item'", ImageView.class);
    cimgItemView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cimg_item();
      }
    });
    // From here on only listeners are attached; these views are kept privately just so unbind()
    // can remove them.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'tv_complete'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'tv_user_protocol'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'tv_protocol'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'tv_pass'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pass();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPerfectUserActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_nickname = null;
    target.edit_password = null;
    target.cimg_item = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    cimgItemView.setOnClickListener(null);
    cimgItemView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
  }
}
