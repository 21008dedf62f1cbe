/*
 * Connects a SettingActivity to its layout with ButterKnife. Three text views are looked up and
 * written into the activity's fields. Seven rows get debouncing click listeners that call the
 * matching activity methods. Each clickable view is remembered in its own field because the
 * activity holds no reference to it, and unbind needs all of them to detach the listeners. unbind
 * clears the text fields and the listeners, and it can run only once.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;
    private View llyBackView;
    private View tvOutView;
    private View llUserInfoView;
    private View llCacheView;
    private View llUserAboutView;
    private View llUserVersionView;
    private View llCancellationView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the window's decor view, which does not contain the layout until setContentView
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * ButterKnife.bind(this) in SettingActivity finds this class by name and calls this form with
     * the decor view. Any id missing from the layout throws IllegalStateException here, naming the
     * field or method given in the quoted text.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_user_cache = Utils.findRequiredViewAsType(source, R.id.tv_user_cache, "field 'tv_user_cache'", TextView.class);
        target.tv_user_version = Utils.findRequiredViewAsType(source, R.id.tv_user_version, "field 'tv_user_version'", TextView.class);
        // One local view variable is reused for each clickable row; the row is stored in its field
        // before the next lookup overwrites the local.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lly_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_out, "method 'tv_out'");
        tvOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_out();
            }
        });
        // The ll_user_info row is routed to the tv_user_info method, so the id and the method name
        // differ here.
        view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'tv_user_info'");
        llUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_user_info();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cache, "method 'll_cache'");
        llCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_cache();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_about, "method 'll_user_about'");
        llUserAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_user_about();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_version, "method 'll_user_version'");
        llUserVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_user_version();
            }
        });
        // The listener calls straight into the activity; the dialog and the fast-repeat guard live
        // in ll_cancellation itself.
        view = Utils.findRequiredView(source, R.id.ll_cancellation, "method 'll_cancellation'");
        llCancellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_cancellation();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target already null and throws, since the row fields below would
        // already be null too.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_user_cache = null;
        target.tv_user_version = null;

        // Each listener holds the final target from the constructor, so it is detached before the
        // row reference is dropped.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
        tvOutView.setOnClickListener(null);
        tvOutView = null;
        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        llCacheView.setOnClickListener(null);
        llCacheView = null;
        llUserAboutView.setOnClickListener(null);
        llUserAboutView = null;
        llUserVersionView.setOnClickListener(null);
        llUserVersionView = null;
        llCancellationView.setOnClickListener(null);
        llCancellationView = null;
    }
}
