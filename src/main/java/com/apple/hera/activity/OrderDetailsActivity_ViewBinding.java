/*
 * Wires an OrderDetailsActivity to its layout with ButterKnife. The constructor looks up each
 * annotated view by resource id and stores it straight into the activity's fields. It also
 * attaches a click listener to the back row that calls the activity's lly_back. The back row's
 * view is kept in this object because the activity has no field for it, and unbind must reach it
 * to detach the listener. unbind reverses the constructor by nulling every field it filled, and it
 * may run only once per instance.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

/**
 * Holds the activity being bound until unbind runs; a null target marks an instance that is
 * already unbound.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {

    private OrderDetailsActivity target;
    private View llyBackView;

    /**
     * Searches the window's decor view, which holds the content view, so the activity must have
     * called setContentView first or every lookup below fails.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is absent under source or the view is
        // not of the given class; the quoted text names the field in that error message.
        target.rcy_Order = Utils.findRequiredViewAsType(source, R.id.rcy_Order, "field 'rcy_Order'", RecyclerView.class);
        target.tv_order_sum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tv_order_sum'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unitPrice, "field 'unitPrice'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.fittingPic = Utils.findRequiredViewAsType(source, R.id.fittingPic, "field 'fittingPic'", TextView.class);
        target.sumPic = Utils.findRequiredViewAsType(source, R.id.sumPic, "field 'sumPic'", TextView.class);
        target.card_view1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'card_view1'", CardView.class);
        target.card_view2 = Utils.findRequiredViewAsType(source, R.id.card_view2, "field 'card_view2'", CardView.class);
        target.card_view3 = Utils.findRequiredViewAsType(source, R.id.card_view3, "field 'card_view3'", CardView.class);
        target.card_view4 = Utils.findRequiredViewAsType(source, R.id.card_view4, "field 'card_view4'", CardView.class);
        target.text_view1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'text_view1'", TextView.class);
        target.text_view2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'text_view2'", TextView.class);
        target.text_view3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'text_view3'", TextView.class);
        target.image_view1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'image_view1'", ImageView.class);
        target.image_view2 = Utils.findRequiredViewAsType(source, R.id.image_view2, "field 'image_view2'", ImageView.class);
        target.image_view3 = Utils.findRequiredViewAsType(source, R.id.image_view3, "field 'image_view3'", ImageView.class);
        target.image_view4 = Utils.findRequiredViewAsType(source, R.id.image_view4, "field 'image_view4'", ImageView.class);
        // The back row needs only a listener, so it is fetched untyped, and the activity method is
        // called from inside the debouncing listener.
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
        // Clearing this.target before the fields means a second unbind throws instead of touching
        // the views again.
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_Order = null;
        target.tv_order_sum = null;
        target.tv_order_number = null;
        target.tv_order_time = null;
        target.unitPrice = null;
        target.freight = null;
        target.fittingPic = null;
        target.sumPic = null;
        target.card_view1 = null;
        target.card_view2 = null;
        target.card_view3 = null;
        target.card_view4 = null;
        target.text_view1 = null;
        target.text_view2 = null;
        target.text_view3 = null;
        target.image_view1 = null;
        target.image_view2 = null;
        target.image_view3 = null;
        target.image_view4 = null;

        // Detaching the listener drops the anonymous listener's hold on the activity through the
        // target it captured.
        llyBackView.setOnClickListener(null);
        llyBackView = null;
    }
}
