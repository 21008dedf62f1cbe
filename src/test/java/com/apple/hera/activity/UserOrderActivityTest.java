/*
 * Exercises the My orders screen against the seeded orders listed in the first test's comment: its
 * tab pages, the logistics sheet, the order detail screen, and a row rebound after two new orders
 * are placed. openOrders logs in and opens the screen. order picks a tab, waits for that tab's
 * page to hold enough orders and returns one laid-out row. page finds a tab's fragment by its
 * ARG_PARAM1 argument, and data reads that page's adapter size, returning -1 while the page or its
 * view is missing so that waits keep polling. logistics waits for the sheet and reads its two
 * title and content pairs into one string.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UserOrderActivityTest extends CartTestBase {

    /** Seed orders, newest first: …0004 unpaid and past its window, …0003 paid, …0002 shipped by courier, …0001 completed (fitter). */
    @Test
    public void myOrdersTabsShowEachStateWithItsButtonAndTheLogistics() {
        UserOrderActivity orders = openOrders();
        View unpaid = order(orders, 0, 0);
        // Position 0 of the all tab is …0004, whose button text marks it as timed out.
        assertEquals("单号 202405101800000004 已超时", text(unpaid, R.id.tv_order_number) + " " + text(unpaid, R.id.tv_but_title));
        // The paid order at position 1 shows no card_view.
        assertEquals(View.GONE, order(orders, 0, 1).findViewById(R.id.card_view).getVisibility());
        View shipped = order(orders, 0, 2);
        assertEquals("查看物流", text(shipped, R.id.tv_but_title));
        screens.shot(orders, "orders all");
        // The shipped order's button opens the logistics sheet with the courier's name and
        // tracking number.
        shipped.findViewById(R.id.tv_but_title).performClick();
        assertEquals("快递公司 顺丰速运 快递单号 SF1402938475610", logistics());
        screens.shot(orders, "logistics");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_all_brand).performClick();

        // Tab 4 holds only the completed order, and its button shows a contact name and phone
        // instead of courier details.
        View completed = order(orders, 4, 0);
        assertEquals(1, data(orders, 4));
        screens.shot(orders, "orders completed");
        completed.findViewById(R.id.tv_but_title).performClick();
        assertEquals("联系人 王师傅 联系电话 13700137000", logistics());
        // Tab 1 holds only the unpaid …0004.
        assertEquals("单号 202405101800000004", text(order(orders, 1, 0), R.id.tv_order_number));
        assertEquals(1, data(orders, 1));

        tap(orders, R.id.image_cart);
        assertEquals(UserShoppingActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rotating the screen with the logistics sheet open closes the sheet instead of crashing. */
    @Test
    public void logisticsSheetClosesWhenTheScreenIsRecreated() {
        UserOrderActivity orders = openOrders();
        order(orders, 0, 2).findViewById(R.id.tv_but_title).performClick();
        logistics();
        // recreate rebuilds the activity while the sheet is showing; idling the looper lets the
        // teardown run before the check.
        orders.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void orderDetailShowsItemsServerTotalsAndProgress() {
        UserOrderActivity orders = openOrders();
        // tv_more on the shipped …0002 opens its detail screen.
        order(orders, 0, 2).findViewById(R.id.tv_more).performClick();
        Activity detail = follow(orders);
        // The wait ends once sumPic holds more than one character, which means the detail's totals
        // are bound.
        waitFor("the detail", () -> text(detail, R.id.sumPic).length() > 1);
        screens.shot(detail, "order detail");
        assertEquals("2件商品 单号 202404081415300002", text(detail, R.id.tv_order_sum) + " " + text(detail, R.id.tv_order_number));
        assertFalse(text(detail, R.id.tv_order_time).isEmpty());
        // The total adds up as 797.00 goods + 20.00 freight + 0.00 fitting = 817.00.
        assertEquals("￥797.00 ￥20.00 ￥0.00 ￥817.00", text(detail, R.id.unitPrice) + " " + text(detail, R.id.freight) + " "
                + text(detail, R.id.fittingPic) + " " + text(detail, R.id.sumPic));
        // Progress icons are identified by the resource each drawable was created from.
        assertEquals(R.mipmap.img_car_white, image(detail, R.id.image_view3));
        assertEquals(R.mipmap.img_confirm_purple, image(detail, R.id.image_view4));
        View second = row(list(detail, R.id.rcy_Order), 1);
        assertEquals("真皮休闲鞋", text(second, R.id.tv_name));
        second.performClick();
        Intent product = shadowOf(detail).getNextStartedActivity();
        // The second item row opens the goods detail for id 5.
        assertEquals(DetailsActivity.class.getName() + " 5", product.getComponent().getClassName() + " " + product.getStringExtra("id"));
    }

    /** Two new orders move the timed-out …0004 onto the row that showed …0002's logistics button. */
    @Test
    public void aRowReboundToATimedOutOrderOffersNoAction() {
        UserOrderActivity orders = openOrders();
        assertEquals("查看物流", text(order(orders, 0, 2), R.id.tv_but_title));
        tap(orders, R.id.image_cart);
        // The cart is opened on top of orders, so orders is still there for the refresh at the
        // end.
        cart = (UserShoppingActivity) follow(orders);
        waitFor("the cart", () -> list(cart, R.id.rcy_shopping).getAdapter() != null);
        for (int i = 0; i < 2; i++) { // 西裤 alone (旗袍 unselected), then 旗袍
            row(list(cart, R.id.rcy_shopping), 0).findViewById(R.id.iv_check).performClick();
            tap(cart, R.id.tv_shopping);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_all_brand).performClick();
            OrderActivity checkout = (OrderActivity) follow(cart);
            // Checkout waits until at least one address is loaded before address_sure is tapped.
            waitFor("the addresses", () -> list(checkout, R.id.rcy_address).getAdapter().getItemCount() > 0);
            tap(checkout, R.id.address_sure);
            tap(checkout, R.id.pay_sure);
            reload(cart, R.id.rcy_shopping, () -> tap(checkout, R.id.order_sure));
        }
        // After the refresh, order(…, 0, 5) waits for six rows, which moves …0004 from position 0
        // down to 2.
        pullToRefresh(orders);
        order(orders, 0, 5); // the two new orders on top
        View timedOut = order(orders, 0, 2);
        assertEquals("单号 202405101800000004 已超时", text(timedOut, R.id.tv_order_number) + " " + text(timedOut, R.id.tv_but_title));
        // performClick returns false when no click listener ran, so the rebound row's button must
        // carry none.
        assertFalse(timedOut.findViewById(R.id.tv_but_title).performClick());
    }

    private UserOrderActivity openOrders() {
        // Stores the logged-in main activity in the inherited main field before opening My orders
        // from it.
        main = logIn(screens);
        tap(main, R.id.ll_order);
        return (UserOrderActivity) follow(main);
    }

    /** Taps a tab of My orders and returns an order row of its page once loaded. */
    static View order(UserOrderActivity orders, int tab, int position) {
        // The sliding tab's first child is the strip holding one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_SlidingTab)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pager's scroll to the page
        // Because data is -1 while the page is missing, this waits until the page exists and holds
        // more than position orders.
        waitFor("the orders", () -> data(orders, tab) > position);
        return row(page(orders, tab).getView().findViewById(R.id.rcy_Order), position);
    }

    private static Fragment page(UserOrderActivity orders, int tab) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Tabs map to pages by ARG_PARAM1 equal to tab - 1, so tab 0 matches page -1 and tab 4
            // matches page 3.
            if (String.valueOf(tab - 1).equals(f.getArguments().getString("ARG_PARAM1"))) return f;
        }
        // A null result lets data report -1 before the page is created.
        return null;
    }

    private static int data(UserOrderActivity orders, int tab) {
        Fragment page = page(orders, tab);
        if (page == null || page.getView() == null) return -1;
        RecyclerView list = page.getView().findViewById(R.id.rcy_Order);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String logistics() {
        // Also waits for tv_cont_1, so the sheet's content is inflated and not just the dialog
        // shown.
        waitFor("the logistics sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cont_1) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View v = sheet.getWindow().getDecorView();
        // The four texts are joined with single spaces: title 1, content 1, title 2, content 2.
        return text(v, R.id.tv_title_1) + " " + text(v, R.id.tv_cont_1) + " " + text(v, R.id.tv_title_2) + " " + text(v, R.id.tv_cont_2);
    }

    private static int image(Activity activity, int id) {
        // Returns the resource id the ImageView's drawable was created from, read through
        // Robolectric's drawable shadow.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
