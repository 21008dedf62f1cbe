/*
 * Opens the product detail from the first home tab and works through its parts: text, swatch,
 * banner, favourite, spec picker, add to cart, buy now and leaving early. Picker sheets are
 * dialogs that only get view holders after they are measured and laid out by hand, so every pick
 * goes through the private tap(Dialog, int, int). Cart results are checked against the server
 * itself with a plain HTTP request carrying the login's api_token. The add-to-cart banner is read
 * from the private popUtil field by reflection, because it is a PopupWindow and not a dialog.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apple.hera.AppTestBase;
import com.apple.hera.R;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static com.apple.hera.fragment.HomeContent.HomeCommodityFragmentTest.firstTab;
import static com.apple.hera.fragment.HomeContent.HomeCommodityFragmentTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail of the first goods item of the home screen's first tab (修身商务衬衫). */
public class DetailsActivityTest extends AppTestBase {

    private Activity openDetail(Activity main) {
        View grid = firstTab(main);
        names(grid);
        ((RecyclerView) grid.findViewById(R.id.rcy_frag_commodity)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = follow(main);
        // The detail's data arrives after the screen opens, and a non-empty name marks that it has
        // loaded.
        waitFor("the detail", () -> ((TextView) details.findViewById(R.id.tv_commodity_name)).length() > 0);
        return details;
    }

    private static int swatch(Activity a) {
        // The card's default background colour is an int, so it can be compared directly with
        // Color.parseColor values.
        return ((CardView) a.findViewById(R.id.card_color)).getCardBackgroundColor().getDefaultColor();
    }

    /** Taps item i of a list in the picker, after laying the sheet out. */
    private static void tap(Dialog sheet, int listId, int i) {
        View root = sheet.getWindow().getDecorView();
        // A dialog's window is not laid out under Robolectric by itself: measuring at 720 wide and
        // up to 1440 high, then laying out, is what makes the RecyclerView create holders. Without
        // it, findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        ((RecyclerView) sheet.findViewById(listId)).findViewHolderForAdapterPosition(i).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the picker (it is open already when asked for), picks size i and colour j and confirms. */
    private static Dialog pick(Activity details, int size, int colour) {
        // Two seconds of idling let the sheet's size and colour lists fill before the latest
        // dialog is taken.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet, R.id.rcy_pup_norm, size);
        tap(sheet, R.id.rcy_pup_color, colour);
        return sheet;
    }

    private JSONObject cart() throws Exception {
        // The hera.api system property must end with a slash, since "cart/query" is appended to it
        // directly.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("hera.api") + "cart/query").openConnection();
        c.setRequestProperty("api_token", AppValue.api_token);
        try (InputStream in = c.getInputStream()) {
            // Only the reply's "data" object is returned; callers read "record" and "total" from
            // it.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    @Test
    public void productDetail() {
        Activity main = logIn(screens);
        Activity details = openDetail(main);
        assertEquals("修身商务衬衫", text(details, R.id.tv_commodity_name));
        assertEquals("199.00", text(details, R.id.tv_commodity_price));
        assertEquals("都市型男 · 成都市锦江区", text(details, R.id.tv_commodity_address));
        assertEquals(Color.parseColor("#222222"), swatch(details));
        assertEquals("<p>精选棉质面料，修身剪裁，适合商务与日常。</p>",
                shadowOf((android.webkit.WebView) details.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        ViewPager banner = details.findViewById(R.id.viewpager);
        assertTrue(banner.getAdapter().getCount() > 1);
        // A single DOWN touch on view_2 is enough to move the banner to item 1.
        details.findViewById(R.id.view_2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(1, banner.getCurrentItem());
        screens.shot(details, "detail");

        ImageView heart = details.findViewById(R.id.iv_like);
        heart.performClick();
        // The heart's state can only be seen through its drawable, so the check compares constant
        // states with the red-heart mipmap.
        waitFor("the favourite", () -> heart.getDrawable().getConstantState() == details.getDrawable(R.mipmap.img_button_like_red).getConstantState());
        // Reopening the same product shows the red heart again, which shows the favourite is kept
        // beyond the first screen.
        Activity again = openDetail(main);
        assertEquals(details.getDrawable(R.mipmap.img_button_like_red).getConstantState(),
                ((ImageView) again.findViewById(R.id.iv_like)).getDrawable().getConstantState());
    }

    @Test
    public void specPicker() {
        Activity details = openDetail(logIn(screens));
        click(details, R.id.ll_check_cont);
        // Size 1 and colour 2 become label L, swatch #2F5FA7 and ids 3/4 after confirming.
        Dialog sheet = pick(details, 1, 2);
        screens.shot(details, "spec-picker");
        sheet.findViewById(R.id.tv_all_brand).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("L", text(details, R.id.tv_norm));
        assertEquals(Color.parseColor("#2F5FA7"), swatch(details));
        assertEquals("3/4", AppValue.UserNormId + "/" + AppValue.UserColorId);

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(details, R.id.ll_check_cont);
        Dialog second = ShadowDialog.getLatestDialog();
        // tv_clear empties both ids, so joining them with "/" leaves just "/".
        second.findViewById(R.id.tv_clear).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("/", AppValue.UserNormId + "/" + AppValue.UserColorId);
        // After clearing, colour 0 is picked, and colour 2 loses its check mark, which shows one
        // mark at a time.
        tap(second, R.id.rcy_pup_color, 0);
        assertEquals(View.INVISIBLE, ((RecyclerView) second.findViewById(R.id.rcy_pup_color)).findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.image_view).getVisibility());
    }

    /** Rotating the screen with the picker open closes the picker (its lists are gone) instead of crashing. */
    @Test
    public void specPickerClosesWhenTheScreenIsRecreated() {
        Activity details = openDetail(logIn(screens));
        click(details, R.id.ll_check_cont);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        details.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addToCart() throws Exception {
        Activity details = openDetail(logIn(screens));
        click(details, R.id.tv_all_brand);
        Dialog sheet = pick(details, 0, 0);
        sheet.findViewById(R.id.tv_all_brand).performClick();
        // popUtil stays null until the add request is answered, so a non-null value marks the
        // reply.
        Field f = DetailsActivity.class.getDeclaredField("popUtil");
        f.setAccessible(true);
        waitFor("the banner", () -> { try { return f.get(details) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        PopupWindow banner = (PopupWindow) f.get(details);
        assertTrue(banner.isShowing());
        assertEquals("修身商务衬衫", ((TextView) banner.getContentView().findViewById(R.id.tv_pop_name)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.rr_red_dian).getVisibility());
        screens.shot(details, "cart-banner");
        // Four seconds idle is enough for the banner to hide itself.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(banner.isShowing());
        JSONObject row = cart().getJSONArray("record").getJSONObject(0);
        // Size 0 and colour 0 are sent as M and #222222, with quantity 1, for commodity 1.
        assertEquals("1 #222222 M 1", row.getString("commodity_id") + " " + row.getString("color") + " " + row.getString("size") + " " + row.getString("quantity"));

        // a second add of the same product, colour and size raises the quantity; the banner's button opens the cart
        click(details, R.id.tv_all_brand);
        waitFor("the second add", () -> { try { return cart().getJSONArray("record").getJSONObject(0).getIntValue("quantity") == 2; } catch (Exception e) { throw new AssertionError(e); } });
        assertEquals(3, cart().getIntValue("total"));
        // Each add makes a new PopupWindow, so the wait needs a showing banner that is not the
        // first one.
        waitFor("the banner", () -> { try { return ((PopupWindow) f.get(details)).isShowing() && f.get(details) != banner; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        ((PopupWindow) f.get(details)).getContentView().findViewById(R.id.tv_pop_cart).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(UserShoppingActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyNow() throws Exception {
        Activity details = openDetail(logIn(screens));
        click(details, R.id.tv_all_pay);
        // Size 2 and colour 1 give XL and #F5F5F5. Buy now also writes the item to the server
        // cart, as the row check shows.
        pick(details, 2, 1).findViewById(R.id.tv_all_brand).performClick();
        // The next screen is only peeked at here; follow() below takes the same intent.
        waitFor("the cart", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent next = shadowOf(details).peekNextStartedActivity();
        assertEquals(1, next.getIntExtra("payType", 0));
        JSONObject row = cart().getJSONArray("record").getJSONObject(0);
        assertEquals("1 #F5F5F5 XL", row.getString("commodity_id") + " " + row.getString("color") + " " + row.getString("size"));
        Activity shopping = follow(details);
        assertTrue(shopping instanceof UserShoppingActivity);
    }

    /** The user goes back right after an add: the banner goes with the screen, and a reply that comes later shows none. */
    @Test
    public void leaveAfterAddingToCart() throws Exception {
        Activity main = logIn(screens);
        Activity details = openDetail(main);
        click(details, R.id.tv_all_brand);
        pick(details, 0, 0).findViewById(R.id.tv_all_brand).performClick();
        Field f = DetailsActivity.class.getDeclaredField("popUtil");
        f.setAccessible(true);
        waitFor("the banner", () -> { try { return f.get(details) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        PopupWindow banner = (PopupWindow) f.get(details);
        click(details, R.id.lly_back);
        // The destroy is called by hand because a back click only finishes the activity, and the
        // banner must go away with the destroyed screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(details);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(banner.isShowing());

        Activity again = openDetail(main);
        ACache.get(main).put("Red_Dian", "");
        click(again, R.id.tv_all_brand);
        pick(again, 0, 0).findViewById(R.id.tv_all_brand).performClick();
        again.findViewById(R.id.lly_back).performClick();
        waitFor("the reply", () -> "1".equals(ACache.get(main).getAsString("Red_Dian")));
        // The reply came after the screen was left, so no banner was ever stored on it.
        assertEquals(null, f.get(again));
    }
}
