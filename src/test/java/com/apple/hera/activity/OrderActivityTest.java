/*
 * Exercises the three-step checkout that openCheckout opens from the cart: choose an address,
 * choose a payment way, then confirm the order. Taps move between the address, payment and order
 * panels of one OrderActivity, whose rows are read through the RecyclerView helpers of
 * CartTestBase. Payment outcomes are checked through toasts, through whether checkout finishes,
 * and through the cart list, which reload waits on while a tap runs. answerAsWeChat sends the pay
 * response WeChat would, so the entry activity's handling can be seen reaching checkout and the
 * cart.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.App;
import com.apple.hera.R;
import com.apple.hera.net.AppValue;
import com.apple.hera.wxapi.WXPayEntryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderActivityTest extends CartTestBase {

    @Test
    public void checkoutStepsAddressPaymentAndConfirm() {
        OrderActivity checkout = openCheckout();
        screens.shot(checkout, "checkout address");
        tap(checkout, R.id.address_sure);
        // address_sure moves on only when an address is chosen, and the payment panel then becomes
        // the visible one.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.layout_pay).getVisibility());
        assertEquals("￥2097.0", text(checkout, R.id.tv_pay_sum));
        screens.shot(checkout, "checkout payment");
        tap(checkout, R.id.pay_sure);
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.layout_order).getVisibility());
        // The order panel joins the chosen address's name, the payment way's label and the sum. By
        // default the first address and WeChat Pay are chosen.
        assertEquals("演示用户 微信支付 ￥2097.0", text(checkout, R.id.tv_order_name) + " "
                + text(checkout, R.id.tv_order_icon) + " " + text(checkout, R.id.tv_order_sum));
        assertEquals("四川省成都市锦江区春熙路街道 红星路三段1号", text(checkout, R.id.tv_order_address));
        assertEquals("改良真丝旗袍", text(row(list(checkout, R.id.rcy_shopping), 0), R.id.tv_name));
        screens.shot(checkout, "checkout confirm");
        row(list(checkout, R.id.rcy_shopping), 0).performClick();
        Intent product = shadowOf(checkout).getNextStartedActivity();
        // Tapping an order row opens the product page with its id as a String extra, 9 for this
        // item.
        assertEquals(DetailsActivity.class.getName() + " 9", product.getComponent().getClassName() + " " + product.getStringExtra("id"));

        // Back at the address step, tapping iv_default on row 1 chooses that address. ll_pay_zfb
        // switches to the other payment way, so the order shows the second address's name and
        // label.
        tap(checkout, R.id.ll3_address);
        row(list(checkout, R.id.rcy_address), 1).findViewById(R.id.iv_default).performClick();
        tap(checkout, R.id.address_sure);
        tap(checkout, R.id.ll_pay_zfb);
        tap(checkout, R.id.pay_sure);
        assertEquals("李四 支付宝", text(checkout, R.id.tv_order_name) + " " + text(checkout, R.id.tv_order_icon));

        tap(checkout, R.id.ll3_address);
        tap(checkout, R.id.ll_add_address);
        Intent add = shadowOf(checkout).getNextStartedActivity();
        // The add button starts the address editor with type 0, while tapping an existing row
        // opens it for editing.
        assertEquals(UserAddressAddActivity.class.getName() + " 0", add.getComponent().getClassName() + " " + add.getIntExtra("type", -1));
        row(list(checkout, R.id.rcy_address), 0).performClick();
        Activity editor = follow(checkout);
        ((TextView) editor.findViewById(R.id.edit_name)).setText("王五");
        tap(editor, R.id.tv_sure);
        // Saving in the editor makes checkout reload its address list, and the wait ends when row
        // 0 shows the new name.
        waitFor("the reloaded list", () -> text(row(list(checkout, R.id.rcy_address), 0), R.id.tv_name).equals("王五"));
    }

    @Test
    public void deletingEveryAddressLeavesTheNextStepsRefused() {
        OrderActivity checkout = openCheckout();
        // Deletes row 0 twice, starting from two addresses: one is left after the first delete and
        // none after the second.
        for (int left = 1; left >= 0; left--) {
            row(list(checkout, R.id.rcy_address), 0).findViewById(R.id.iv_close).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveView).performClick();
            // left changes on each pass, so it is copied into an effectively final local that the
            // lambda can capture.
            int expected = left;
            waitFor("the delete", () -> ((BaseQuickAdapter<?, ?>) list(checkout, R.id.rcy_address).getAdapter()).getData().size() == expected);
        }
        tap(checkout, R.id.address_sure);
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion prove that the order step shows its own
        // refusal, not the one left from address_sure.
        ShadowToast.reset();
        tap(checkout, R.id.ll1_order);
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
        // Neither tap leaves the address panel while no address exists.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.layout_address).getVisibility());
    }

    @Test
    public void deletingTheChosenAddressTakesItOffTheOrder() {
        OrderActivity checkout = openCheckout();
        tap(checkout, R.id.address_sure);
        tap(checkout, R.id.pay_sure);
        assertEquals("演示用户", text(checkout, R.id.tv_order_name));
        tap(checkout, R.id.ll3_address);
        row(list(checkout, R.id.rcy_address), 0).findViewById(R.id.iv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveView).performClick();
        // Deleting the chosen address, row 0, leaves one address, and that address is not chosen
        // in its place.
        waitFor("the delete", () -> ((BaseQuickAdapter<?, ?>) list(checkout, R.id.rcy_address).getAdapter()).getData().size() == 1);
        tap(checkout, R.id.address_sure);
        tap(checkout, R.id.pay_sure);
        // With the chosen address gone, the order panel has no name and no address text.
        assertEquals("", text(checkout, R.id.tv_order_name) + text(checkout, R.id.tv_order_address));
    }

    @Test
    public void confirmingMakesOneUnpaidOrderAndWeChatPayEndsUnpaidHere() {
        OrderActivity checkout = openCheckout();
        // The sum is read before confirming so it can be compared with the order detail later.
        double sum = AppValue.sumPic;
        tap(checkout, R.id.address_sure);
        tap(checkout, R.id.pay_sure);
        // reload runs the tap and waits for the cart list to reload, because confirming empties
        // the cart even though payment cannot start.
        reload(cart, R.id.rcy_shopping, () -> tap(checkout, R.id.order_sure));
        // WeChat is not installed under the test, so the app shows this toast and checkout stays
        // open.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(checkout.isFinishing());
        assertTrue(((BaseQuickAdapter<?, ?>) list(cart, R.id.rcy_shopping).getAdapter()).hasEmptyView());

        tap(main, R.id.ll_order);
        UserOrderActivity orders = (UserOrderActivity) follow(main);
        View order = UserOrderActivityTest.order(orders, 1, 0);
        // The order stays unpaid: its button offers payment, and it holds both cart items.
        assertEquals("支付", text(order, R.id.tv_but_title));
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.rcy_Orders)).getAdapter().getItemCount());
        // Counting toasts first makes the wait end on a new toast, since the text alone would
        // match the earlier one.
        int toasts = ShadowToast.shownToastCount();
        order.findViewById(R.id.tv_but_title).performClick();
        waitFor("the payment again", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.tv_more).performClick();
        Activity detail = follow(orders);
        waitFor("the detail", () -> text(detail, R.id.sumPic).length() > 1);
        // substring(1) drops the currency sign. The detail must show exactly the sum read before
        // confirming, with a delta of 0.
        assertEquals(sum, Double.parseDouble(text(detail, R.id.sumPic).substring(1)), 0);
    }

    @Test
    public void alipayEndsUnpaidHereAndCheckoutStaysOpen() {
        OrderActivity checkout = openCheckout();
        tap(checkout, R.id.address_sure);
        tap(checkout, R.id.ll_pay_zfb);
        tap(checkout, R.id.pay_sure);
        reload(cart, R.id.rcy_shopping, () -> tap(checkout, R.id.order_sure));
        // The other payment way also ends here with the cancelled message, and checkout stays
        // open.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(checkout.isFinishing());
    }

    @Test
    public void weChatPayResultsReachCheckoutAndCart() {
        OrderActivity checkout = openCheckout();
        tap(checkout, R.id.address_sure);
        tap(checkout, R.id.pay_sure);
        reload(cart, R.id.rcy_shopping, () -> tap(checkout, R.id.order_sure));

        // A cancel answer closes the entry activity and leaves checkout open for another try.
        WXPayEntryActivity cancelled = answerAsWeChat(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertFalse(checkout.isFinishing());
        // A success answer reloads the cart and finishes checkout.
        reload(cart, R.id.rcy_shopping, () -> answerAsWeChat(BaseResp.ErrCode.ERR_OK));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(checkout.isFinishing());
    }

    /** Acts as WeChat: sends a pay response to the app's WXPayEntryActivity the way the Open SDK's channel does. */
    private WXPayEntryActivity answerAsWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes errCode and the other response fields into the bundle that the channel
        // sends.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.apple.hera";
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The content carries the app id from AppValue, so the response is addressed to the id the
        // app uses.
        args.content = "weixin://sendresp?appid=" + AppValue.WxAppId;
        args.bundle = bundle;
        // send returns false when nothing could be sent. The activity it started is then collected
        // through follow(cart).
        assertTrue(MMessageActV2.send(App.getContext(), args));
        return (WXPayEntryActivity) follow(cart);
    }
}
