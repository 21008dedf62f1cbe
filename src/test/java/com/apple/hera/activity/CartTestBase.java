package com.apple.hera.activity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The way to the cart from the app's start, and taps on list rows. */
abstract class CartTestBase extends AppTestBase {
    protected Activity main;
    protected UserShoppingActivity cart;

    /** Logs the demo user in, taps the home screen's cart icon and waits for the cart's rows. */
    protected UserShoppingActivity openCart() {
        main = logIn(screens);
        tap(main, R.id.image_cart);
        cart = (UserShoppingActivity) follow(main);
        waitFor("the cart", () -> list(cart, R.id.rcy_shopping).getAdapter() != null);
        return cart;
    }

    /** The cart with all rows selected, 去结算, the pay sheet's button: checkout, with its addresses loaded. */
    protected OrderActivity openCheckout() {
        openCart();
        tap(cart, R.id.tv_shopping);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_all_brand).performClick();
        OrderActivity checkout = (OrderActivity) follow(cart);
        waitFor("the addresses", () -> list(checkout, R.id.rcy_address).getAdapter().getItemCount() > 0);
        return checkout;
    }

    /** Taps after more than a second, so the app's double-click guards let it through. */
    protected static void tap(Activity activity, int id) {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        click(activity, id);
    }

    /** Runs the action and waits until the list has a new adapter (the screens rebuild it on every load). */
    protected static void reload(Activity activity, int listId, Runnable action) {
        RecyclerView.Adapter<?> before = list(activity, listId).getAdapter();
        action.run();
        waitFor("a reload", () -> list(activity, listId).getAdapter() != before);
    }

    protected static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The row view at a position of a list, laid out. */
    protected static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : 720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 4000), View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
