/*
 * Attaches UserAddressActivity's refresh layout and address list to its fields. Taps on the back
 * row go to lly_back and taps on the add-address text go to onClick. unbind clears both fields,
 * detaches both listeners and refuses a second call.
 */
package com.apple.hera.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserAddressActivity_ViewBinding implements Unbinder {

    private UserAddressActivity target;
    private View llyBackView;
    private View tvAddressView;

    public UserAddressActivity_ViewBinding(UserAddressActivity target) {
        // The decor view holds the layout only after setContentView, which UserAddressActivity
        // calls before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public UserAddressActivity_ViewBinding(final UserAddressActivity target, View source) {
        this.target = target;

        View view;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rcy_address = Utils.findRequiredViewAsType(source, R.id.rcy_address, "field 'rcy_address'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lly_back();
            }
        });
        // onClick receives the tapped view itself, so its switch on getId selects the tv_address
        // case.
        view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rcy_address = null;

        // Both listeners capture the final target, so they are removed before their views are
        // dropped.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
    }
}
