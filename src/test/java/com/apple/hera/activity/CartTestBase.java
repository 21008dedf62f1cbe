package com.apple.hera.activity;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;

import org.robolectric.shadows.ShadowDialog;

/** The way to the cart and to checkout from the app's start, and list reloads. */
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

    /** Runs the action and waits until the list has a new adapter (the screens rebuild it on every load). */
    protected static void reload(Activity activity, int listId, Runnable action) {
        RecyclerView.Adapter<?> before = list(activity, listId).getAdapter();
        action.run();
        waitFor("a reload", () -> list(activity, listId).getAdapter() != before);
    }

    protected static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
