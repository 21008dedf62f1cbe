/*
 * Checks the shopping cart screen against the two seeded rows described above
 * selectingRowsAndSelectAllMoveTheTotals. It covers selection, select all, quantity and service
 * changes, edit-mode deletion, the pay sheet and its hand-off to checkout, a failed refresh and
 * recreation with the sheet open. The screen exposes its state through static AppValue fields:
 * CommodityID holds the selected ids, and unitPrice, freight, fittingPic and sumPic hold the
 * totals. totals joins those four into one string so each step is compared in a single assertion.
 */
package com.apple.hera.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.apple.hera.App;
import com.apple.hera.MainActivity;
import com.apple.hera.R;
import com.apple.hera.net.ACache;
import com.apple.hera.bean.ShoppingOrderBean;
import com.apple.hera.dialog.dialog.CProgressDialog;
import com.apple.hera.net.AppValue;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserShoppingActivityTest extends CartTestBase {

    @Test
    public void cartListsItsRowsAllSelectedWithTheirServiceWays() {
        // Red_Dian is set to 1 before opening; after the cart opens it reads as an empty string,
        // as the last assertion checks.
        ACache.get(App.getContext()).put("Red_Dian", "1");
        UserShoppingActivity cart = openCart();
        screens.shot(cart, "cart");
        // Both rows load selected, so CommodityID lists both ids and the totals count both rows.
        assertEquals(2, list(cart, R.id.rcy_shopping).getAdapter().getItemCount());
        View first = row(list(cart, R.id.rcy_shopping), 0);
        assertEquals("改良真丝旗袍", text(first, R.id.tv_name));
        assertEquals("HR-5001", text(first, R.id.tv_description));
        assertEquals("2x", text(first, R.id.tv_quantity));
        assertEquals("￥899.0", text(first, R.id.tv_money));
        // Service row 1 of the first cart row is 上门试衣 at 30.0.
        View way = row(first.findViewById(R.id.rcy_theWay), 1);
        assertEquals("上门试衣 ￥30.0", text(way, R.id.tv_name) + " " + text(way, R.id.tv_pic));
        assertEquals("2,1", AppValue.CommodityID);
        // 2097.0 = 899 × 2 + 259 + 10 freight + 30 fitting.
        assertEquals(2097.0, AppValue.sumPic, 0);
        assertEquals("", ACache.get(App.getContext()).getAsString("Red_Dian"));
    }

    /** Rows: 旗袍 899 x2 with 上门试衣 30, then 西裤 259 x1 with 快递 10. */
    @Test
    public void selectingRowsAndSelectAllMoveTheTotals() {
        UserShoppingActivity cart = openCart();
        // Unchecking 旗袍 leaves only 西裤: 259 plus 10 freight, no fitting, 269 in all.
        row(list(cart, R.id.rcy_shopping), 0).findViewById(R.id.iv_check).performClick();
        assertEquals("1", AppValue.CommodityID);
        assertEquals("259.0 10.0 0.0 269.0", totals());
        row(list(cart, R.id.rcy_shopping), 0).findViewById(R.id.iv_check).performClick();
        // Ids are appended in the order rows are checked, so checking 旗袍 again gives 1,2 rather
        // than 2,1.
        assertEquals("1,2", AppValue.CommodityID);
        assertEquals("2057.0 10.0 30.0 2097.0", totals());
        // With everything selected, tv_all clears the selection and relabels itself 全选, and every
        // total drops to zero.
        reload(cart, R.id.rcy_shopping, () -> tap(cart, R.id.tv_all));
        assertEquals("全选", text(cart, R.id.tv_all));
        assertEquals("", AppValue.CommodityID);
        assertEquals("0.0 0.0 0.0 0.0", totals());
        // A second tap selects both rows again, relabels the button and restores 2097.0.
        reload(cart, R.id.rcy_shopping, () -> tap(cart, R.id.tv_all));
        assertEquals("取消全选", text(cart, R.id.tv_all));
        assertEquals("2057.0 10.0 30.0 2097.0", totals());
    }

    @Test
    public void quantityAndServiceWayAreStoredAndAReloadShowsThem() {
        UserShoppingActivity cart = openCart();
        View trousers = row(list(cart, R.id.rcy_shopping), 1);
        trousers.findViewById(R.id.tv_less).performClick(); // at 1: nothing is sent
        // Each quantity change is waited for before the next tap, so no two saves overlap.
        trousers.findViewById(R.id.tv_add).performClick();
        waitFor("the + save", () -> text(trousers, R.id.tv_quantity).equals("2x"));
        trousers.findViewById(R.id.tv_add).performClick();
        waitFor("the + save", () -> text(trousers, R.id.tv_quantity).equals("3x"));
        trousers.findViewById(R.id.tv_less).performClick();
        waitFor("the - save", () -> text(trousers, R.id.tv_quantity).equals("2x"));
        // Switching 西裤 to service row 1 drops its 10 freight and raises fitting to 60.
        row(trousers.findViewById(R.id.rcy_theWay), 1).findViewById(R.id.ll_check).performClick();
        waitFor("the service save", () -> AppValue.fittingPic == 60);
        // 2316 = 899 × 2 + 259 × 2, and 2376 = 2316 + 0 freight + 60 fitting.
        assertEquals("2316.0 0.0 60.0 2376.0", totals());

        // A fresh cart activity must show the stored quantity 2x and the same totals.
        UserShoppingActivity again = start(UserShoppingActivity.class, new Intent());
        waitFor("the cart", () -> list(again, R.id.rcy_shopping).getAdapter() != null);
        assertEquals("2x", text(row(list(again, R.id.rcy_shopping), 1), R.id.tv_quantity));
        assertEquals("2316.0 0.0 60.0 2376.0", totals());
    }

    @Test
    public void editModeDeletesTheSelectedRowsAndAnEmptyCartLeadsHome() {
        UserShoppingActivity cart = openCart();
        // Edit mode turns the bottom button into 删除.
        tap(cart, R.id.tv_edit);
        assertEquals("删除", text(cart, R.id.tv_shopping));
        // Unchecks 西裤, so only 旗袍 stays selected and is the row deleted.
        row(list(cart, R.id.rcy_shopping), 1).findViewById(R.id.iv_check).performClick();
        tap(cart, R.id.tv_shopping);
        Dialog confirm = ShadowDialog.getLatestDialog();
        reload(cart, R.id.rcy_shopping, () -> confirm.findViewById(R.id.positiveView).performClick());
        assertEquals(1, list(cart, R.id.rcy_shopping).getAdapter().getItemCount());
        assertEquals("休闲直筒西裤", text(row(list(cart, R.id.rcy_shopping), 0), R.id.tv_name));

        tap(cart, R.id.tv_shopping); // nothing is selected after the reload
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // Checks the remaining 西裤 and deletes it too, which empties the cart.
        row(list(cart, R.id.rcy_shopping), 0).findViewById(R.id.iv_check).performClick();
        tap(cart, R.id.tv_shopping);
        Dialog last = ShadowDialog.getLatestDialog();
        reload(cart, R.id.rcy_shopping, () -> last.findViewById(R.id.positiveView).performClick());
        assertTrue(((BaseQuickAdapter<?, ?>) list(cart, R.id.rcy_shopping).getAdapter()).hasEmptyView());
        // On an empty cart the bottom button reads 去挑选商品 and leads to the main screen.
        assertEquals("去挑选商品", text(cart, R.id.tv_shopping));
        tap(cart, R.id.tv_shopping);
        assertEquals(MainActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkoutSheetShowsTheTotalsAndOpensCheckoutWithTheSelectedRows() {
        UserShoppingActivity cart = openCart();
        // Clears the selection, so the next tap only toasts: the latest dialog is still the one
        // from before.
        reload(cart, R.id.rcy_shopping, () -> tap(cart, R.id.tv_all));
        Dialog before = ShadowDialog.getLatestDialog();
        tap(cart, R.id.tv_shopping);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        reload(cart, R.id.rcy_shopping, () -> tap(cart, R.id.tv_all));
        tap(cart, R.id.tv_shopping);
        Dialog sheet = ShadowDialog.getLatestDialog();
        screens.shot(cart, "pay sheet");
        View v = sheet.getWindow().getDecorView();
        assertEquals("￥2057.0 ￥10.0 ￥30.0 ￥2097.0", text(v, R.id.unitPrice) + " " + text(v, R.id.freight) + " "
                + text(v, R.id.fittingPic) + " " + text(v, R.id.sumPic));
        sheet.findViewById(R.id.tv_all_brand).performClick();
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), checkout.getComponent().getClassName());
        // The rows cross over as the serializable extra shoppingOrder; 2/9 and 1/2 are row id over
        // commodity id, with 旗袍 first.
        List<ShoppingOrderBean.RecordBean> rows = (List<ShoppingOrderBean.RecordBean>) checkout.getSerializableExtra("shoppingOrder");
        assertEquals("2/9 1/2", rows.get(0).getId() + "/" + rows.get(0).getCommodity_id() + " "
                + rows.get(1).getId() + "/" + rows.get(1).getCommodity_id());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aQuantityChangedOnASelectedRowReachesCheckout() {
        UserShoppingActivity cart = openCart();
        View trousers = row(list(cart, R.id.rcy_shopping), 1);
        // Raises 西裤 to 2 while it stays selected; checkout must carry the new quantity, not the
        // loaded one.
        trousers.findViewById(R.id.tv_add).performClick();
        waitFor("the + save", () -> text(trousers, R.id.tv_quantity).equals("2x"));
        tap(cart, R.id.tv_shopping);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_all_brand).performClick();
        List<ShoppingOrderBean.RecordBean> rows = (List<ShoppingOrderBean.RecordBean>) shadowOf(cart).getNextStartedActivity().getSerializableExtra("shoppingOrder");
        assertEquals("1 x2", rows.get(1).getId() + " x" + rows.get(1).getQuantity());
    }

    @Test
    public void tappingTheCheckedServiceLeavesTheTotals() {
        UserShoppingActivity cart = openCart();
        // Service row 0 of 西裤 is the one already checked, so tapping it must leave the loaded
        // totals unchanged.
        row(row(list(cart, R.id.rcy_shopping), 1).findViewById(R.id.rcy_theWay), 0).findViewById(R.id.ll_check).performClick();
        // The progress dialog's instance is cleared once the save has been answered.
        waitFor("the service save", () -> CProgressDialog.instance == null);
        assertEquals("2057.0 10.0 30.0 2097.0", totals());
    }

    @Test
    public void aFailedRefreshKeepsTheTotalsOfTheRowsShownChecked() {
        UserShoppingActivity cart = openCart();
        server.stop(); // the network goes away
        // The refresh fails, yet the rows still shown as checked keep counting: unchecking 旗袍 then
        // gives 259 + 10 = 269.
        pullToRefresh(cart);
        row(list(cart, R.id.rcy_shopping), 0).findViewById(R.id.iv_check).performClick();
        assertEquals("1", AppValue.CommodityID);
        assertEquals("259.0 10.0 0.0 269.0", totals());
    }

    /** Rotating the screen with the pay sheet open closes the sheet (its rows are gone) instead of crashing. */
    @Test
    public void paySheetClosesWhenTheScreenIsRecreated() {
        UserShoppingActivity cart = openCart();
        // With both rows selected, the bottom button opens the pay sheet.
        tap(cart, R.id.tv_shopping);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        cart.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String totals() {
        // Joined with single spaces, so 259.0 10.0 0.0 269.0 reads as unit price, freight, fitting
        // and sum.
        return AppValue.unitPrice + " " + AppValue.freight + " " + AppValue.fittingPic + " " + AppValue.sumPic;
    }
}
