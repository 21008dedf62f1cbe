/*
 * Connects UserAddressAddActivity's annotated fields and click handlers to the views of its
 * layout. The constructors look up each required view by id and assign it to the activity's field.
 * For the address, back and confirm views they also install a debouncing click listener that
 * forwards to the matching activity method, and keep the view here so unbind can detach it. unbind
 * clears the activity fields and listeners, and a second call throws.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

/**
 * UserAddressAddActivity 的视图绑定
 */
public class UserAddressAddActivity_ViewBinding implements Unbinder {
    private UserAddressAddActivity target;

    private View tvAddressView;
    private View llyBackView;
    private View tvSureView;

    public UserAddressAddActivity_ViewBinding(UserAddressAddActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set with
        // setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public UserAddressAddActivity_ViewBinding(final UserAddressAddActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
        target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
        // tv_address is both a field and a click target, so it is looked up once as a plain View,
        // cast for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'tv_address'");
        target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_address();
            }
        });

        target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", EditText.class);
        target.switch_address = Utils.findRequiredViewAsType(source, R.id.switch_address, "field 'switch_address'", Switch.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lly_back();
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

    }

    @Override
    public void unbind() {
        UserAddressAddActivity target = this.target;
        // target is set to null next, and that makes any repeated call fail here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_title = null;
        target.edit_name = null;
        target.edit_phone = null;
        target.tv_address = null;
        target.edit_address = null;
        target.switch_address = null;

        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;

    }
}
