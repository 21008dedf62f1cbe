/*
 * Attaches an OrderActivity to its layout views and detaches it again. The constructor looks up
 * seventeen required views by id and stores them in the activity's fields. It then gives sixteen
 * more views click listeners, and each of those listeners calls the same target.onClick. unbind
 * reverses both steps, so each instance must be constructed once and unbound at most once; a
 * second unbind throws.
 */
package com.apple.hera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apple.hera.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. It is set to null by unbind, and that null is the only
   * record that unbinding has already happened.
   */
  private OrderActivity target;

  /**
   * The clickable views are kept only in this class and are never written into the activity, so
   * that unbind can later remove their listeners.
   */
  private View ll1Address;

  private View ll1Pay;

  private View ll1Order;

  private View ll2Address;

  private View ll2Pay;

  private View ll2Order;

  private View ll3Address;

  private View ll3Pay;

  private View ll3Order;

  private View llyBack;

  private View llAddAddress;

  private View addressSure;

  private View llPayWx;

  private View llPayZfb;

  private View paySure;

  private View orderSure;

  /**
   * This uses the window's decor view as the search root, so every id is looked up across the
   * whole window. The activity's content view must already be set, or the required lookups cannot
   * find their views.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id makes it fail with the quoted description (field or
   * method name) in the error message, so the layout must contain every id listed here.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the found view to the given class. The field type, the
    // class argument and the widget type in the layout must all agree.
    target.card_address = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'card_address'", CardView.class);
    target.card_pay = Utils.findRequiredViewAsType(source, R.id.card_pay, "field 'card_pay'", CardView.class);
    target.card_order = Utils.findRequiredViewAsType(source, R.id.card_order, "field 'card_order'", CardView.class);
    target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", RelativeLayout.class);
    target.layout_pay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layout_pay'", RelativeLayout.class);
    target.layout_order = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layout_order'", RelativeLayout.class);
    target.rcy_address = Utils.findRequiredViewAsType(source, R.id.rcy_address, "field 'rcy_address'", RecyclerView.class);
    target.image_pay_wx = Utils.findRequiredViewAsType(source, R.id.image_pay_wx, "field 'image_pay_wx'", ImageView.class);
    target.image_pay_zfb = Utils.findRequiredViewAsType(source, R.id.image_pay_zfb, "field 'image_pay_zfb'", ImageView.class);
    target.image_order_icon = Utils.findRequiredViewAsType(source, R.id.image_order_icon, "field 'image_order_icon'", ImageView.class);
    target.tv_order_icon = Utils.findRequiredViewAsType(source, R.id.tv_order_icon, "field 'tv_order_icon'", TextView.class);
    target.tv_pay_sum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tv_pay_sum'", TextView.class);
    target.tv_order_sum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tv_order_sum'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tv_order_phone'", TextView.class);
    target.tv_order_address = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tv_order_address'", TextView.class);
    target.rcy_shopping = Utils.findRequiredViewAsType(source, R.id.rcy_shopping, "field 'rcy_shopping'", RecyclerView.class);
    // The single local "view" is reused for every click target. Each value is copied into its own
    // field right away, before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll1_address, "method 'onClick'");
    ll1Address = view;
    // A debouncing listener drops a repeated click that arrives before the listener has re-enabled
    // itself after the previous one. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target routes to this one method with the clicked view as argument. The
        // activity has to tell the sixteen targets apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1_pay, "method 'onClick'");
    ll1Pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1_order, "method 'onClick'");
    ll1Order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2_address, "method 'onClick'");
    ll2Address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2_pay, "method 'onClick'");
    ll2Pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2_order, "method 'onClick'");
    ll2Order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3_address, "method 'onClick'");
    ll3Address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3_pay, "method 'onClick'");
    ll3Pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3_order, "method 'onClick'");
    ll3Order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back control is wired through the same shared onClick. It gets no dedicated handler.
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onClick'");
    llyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_address, "method 'onClick'");
    llAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three confirm targets (address, pay, order) follow the same pattern. Any step logic
    // lives entirely in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.address_sure, "method 'onClick'");
    addressSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_wx, "method 'onClick'");
    llPayWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_zfb, "method 'onClick'");
    llPayZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_sure, "method 'onClick'");
    paySure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_sure, "method 'onClick'");
    orderSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases every reference this class and the activity hold to the bound views.
   */
  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work. A second call then finds
    // null and throws instead of touching views that are already released.
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer keeps the view tree
    // reachable after this call.
    target.card_address = null;
    target.card_pay = null;
    target.card_order = null;
    target.layout_address = null;
    target.layout_pay = null;
    target.layout_order = null;
    target.rcy_address = null;
    target.image_pay_wx = null;
    target.image_pay_zfb = null;
    target.image_order_icon = null;
    target.tv_order_icon = null;
    target.tv_pay_sum = null;
    target.tv_order_sum = null;
    target.tv_order_name = null;
    target.tv_order_phone = null;
    target.tv_order_address = null;
    target.rcy_shopping = null;

    // Each listener is removed before its field is dropped. The anonymous listeners capture the
    // activity, so clearing them cuts the reference from view to activity as well.
    ll1Address.setOnClickListener(null);
    ll1Address = null;
    ll1Pay.setOnClickListener(null);
    ll1Pay = null;
    ll1Order.setOnClickListener(null);
    ll1Order = null;
    ll2Address.setOnClickListener(null);
    ll2Address = null;
    ll2Pay.setOnClickListener(null);
    ll2Pay = null;
    ll2Order.setOnClickListener(null);
    ll2Order = null;
    ll3Address.setOnClickListener(null);
    ll3Address = null;
    ll3Pay.setOnClickListener(null);
    ll3Pay = null;
    ll3Order.setOnClickListener(null);
    ll3Order = null;
    llyBack.setOnClickListener(null);
    llyBack = null;
    llAddAddress.setOnClickListener(null);
    llAddAddress = null;
    addressSure.setOnClickListener(null);
    addressSure = null;
    llPayWx.setOnClickListener(null);
    llPayWx = null;
    llPayZfb.setOnClickListener(null);
    llPayZfb = null;
    paySure.setOnClickListener(null);
    paySure = null;
    orderSure.setOnClickListener(null);
    orderSure = null;
  }
}
