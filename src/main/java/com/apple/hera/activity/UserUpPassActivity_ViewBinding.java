/*
 * Wires a UserUpPassActivity to its layout with Butter Knife. The constructor looks up the three
 * EditText fields and the two clickable views in the source view tree, and sends their debounced
 * clicks to the activity's lly_back and tv_sure methods. unbind reverses this and may run only
 * once; a second call throws because target is already null.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class UserUpPassActivity_ViewBinding implements Unbinder {
    private UserUpPassActivity target;

    private View llyBackView;
    private View tvSureView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set, or the required lookups throw.
     */
    public UserUpPassActivity_ViewBinding(UserUpPassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserUpPassActivity_ViewBinding(final UserUpPassActivity target, View source) {
        this.target = target;

        View view;
        target.edit_original = Utils.findRequiredViewAsType(source, R.id.edit_original, "field 'edit_original'", EditText.class);
        target.edit_new = Utils.findRequiredViewAsType(source, R.id.edit_new, "field 'edit_new'", EditText.class);
        target.edit_confirm = Utils.findRequiredViewAsType(source, R.id.edit_confirm, "field 'edit_confirm'", EditText.class);
        // The click views are kept in fields so that unbind can detach their listeners later.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lly_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'tv_sure'");
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_sure();
            }
        });
    }

    @Override
    public void unbind() {
        UserUpPassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_original = null;
        target.edit_new = null;
        target.edit_confirm = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
