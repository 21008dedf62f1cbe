/*
 * Binds URLDetailActivity's title text and the frame layout with id article_detail_web_view to its
 * fields. Taps on the back row go to lly_back through a debouncing listener. unbind clears those
 * fields and the listener, and throws if called again.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class URLDetailActivity_ViewBinding implements Unbinder {

    private URLDetailActivity target;
    private View llyBackView;

    public URLDetailActivity_ViewBinding(URLDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public URLDetailActivity_ViewBinding(final URLDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The field name differs from the resource id, and the view is bound as a plain
        // FrameLayout container.
        target.articleDetailWebView = Utils.findRequiredViewAsType(source, R.id.article_detail_web_view, "field 'articleDetailWebView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'lly_back'");
        llyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lly_back();
            }
        });
    }

    @Override
    public void unbind() {
        URLDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind fail fast.
        this.target = null;

        target.tv_title = null;
        target.articleDetailWebView = null;

        llyBackView.setOnClickListener(null);
        llyBackView = null;
    }
}
