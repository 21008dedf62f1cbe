/*
 * Wires LoginCodeActivity's layout to its fields and click handlers. The constructor looks up each
 * required view under a root view and stores eleven of them in the activity's fields. It also
 * attaches a debounced click listener to nine views, and each listener calls the activity method
 * of the same name. Views that carry a listener are also kept in private fields so that unbind()
 * can detach them later. unbind() may run only once after construction: it clears the activity's
 * view fields and listeners and drops the reference to the activity.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. unbind() sets it to null, and that null is how a second
   * unbind() is detected.
   */
  private LoginCodeActivity target;

  /**
   * Kept only so unbind() can remove the listener; the same view instance is also stored in
   * target.tv_code_login.
   */
  private View tvCodeLoginView;

  private View tvSetPasswordView;

  private View llyBackView;

  private View tvCodeObtainView;

  private View tvRegisteredView;

  private View imageWeixinView;

  private View tvUserProtocolView;

  private View tvProtocolView;

  private View tvLoginView;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole content. The activity
   * must already have its content view set, or the required lookups throw.
   */
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing under source or the view is not a TextView. A layout mismatch therefore fails at
    // bind time rather than as a later NullPointerException.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tv_code_login' and method 'tv_code_login'");
    target.tv_code_login = Utils.castView(view, R.id.tv_code_login, "field 'tv_code_login'", TextView.class);
    tvCodeLoginView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so one tap
    // runs the activity handler once.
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
    view = Utils.findRequiredView(source, R.id.lly_back, "field 'lly_back' and method 'lly_back'");
    // lly_back is bound as an ImageView here; castView throws if the layout's view at this id has
    // a different type.
    target.lly_back = Utils.castView(view, R.id.lly_back, "field 'lly_back'", ImageView.class);
    llyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lly_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_obtain, "field 'tv_code_obtain' and method 'tv_code_obtain'");
    target.tv_code_obtain = Utils.castView(view, R.id.tv_code_obtain, "field 'tv_code_obtain'", TextView.class);
    tvCodeObtainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_code_obtain();
      }
    });
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.tv_code_name = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tv_code_name'", TextView.class);
    target.card_code = Utils.findRequiredViewAsType(source, R.id.card_code, "field 'card_code'", CardView.class);
    target.card_password = Utils.findRequiredViewAsType(source, R.id.card_password, "field 'card_password'", CardView.class);
    // From here on the bindings are method-only: no activity field is set, and the view is held
    // only in the private field for unbind().
    view = Utils.findRequiredView(source, R.id.tv_registered, "method 'tv_registered'");
    tvRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_registered();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_weixin, "method 'image_weixin'");
    imageWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_weixin();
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
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'tv_login'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference lets the activity be collected even if the binding object outlives
    // it.
    this.target = null;

    // Nulling the activity's fields releases the view hierarchy; any code reading these fields
    // after unbind() gets null.
    target.tv_phone = null;
    target.tv_code_login = null;
    target.tv_set_password = null;
    target.tv_vsb_text = null;
    target.lly_back = null;
    target.tv_code_obtain = null;
    target.edit_code = null;
    target.edit_password = null;
    target.tv_code_name = null;
    target.card_code = null;
    target.card_password = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target.
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvSetPasswordView.setOnClickListener(null);
    tvSetPasswordView = null;
    llyBackView.setOnClickListener(null);
    llyBackView = null;
    tvCodeObtainView.setOnClickListener(null);
    tvCodeObtainView = null;
    tvRegisteredView.setOnClickListener(null);
    tvRegisteredView = null;
    imageWeixinView.setOnClickListener(null);
    imageWeixinView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
