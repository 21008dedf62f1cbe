/*
 * Drives the logged-in home screen under Robolectric against the stub server and checks what it
 * draws and where its taps lead. Every test starts from home(), which logs in and then waits for
 * both the brand row and the goods grid of category "4" to have rows. The goods helper finds a
 * tab's grid by scanning the support fragment manager for a HomeCommodityFragment whose ARG_PARAM3
 * argument matches the category id. Each tap that opens a screen is followed by one
 * getNextStartedActivity read, which takes the oldest recorded intent off the shadow's queue. The
 * tests share the static AppValue fields, the ACache store and the server field, which homeFeed
 * stops and restarts on the same port.
 */
package com.apple.hera;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.apple.hera.activity.CommodityActivity;
import com.apple.hera.activity.HomeDetailedThemall;
import com.apple.hera.activity.LoginCodeActivity;
import com.apple.hera.activity.SettingActivity;
import com.apple.hera.activity.URLDetailActivity;
import com.apple.hera.activity.UserAddressActivity;
import com.apple.hera.activity.UserCenterActivity;
import com.apple.hera.activity.UserCollectionActivity;
import com.apple.hera.activity.UserOrderActivity;
import com.apple.hera.activity.UserShoppingActivity;
import com.apple.hera.fragment.HomeContent.HomeCommodityFragment;
import com.apple.hera.net.ACache;
import com.apple.hera.net.AppValue;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen (MainActivity) from the app's start: feed, category tabs, brand filter, drawer. */
public class MainActivityTest extends AppTestBase {

    /** The goods grid of each home tab, by category id (null while the tabs are not there yet). */
    private static RecyclerView goods(FragmentActivity a, String category) {
        // The fragment list is read again on every call, so a tab that appears later is found by a
        // later poll. Matches are checked in getFragments order, and the first one wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Rule: each HomeCommodityFragment must carry arguments with its category id under
            // ARG_PARAM3. A fragment whose view is not built yet is skipped, so its grid cannot be
            // read too early.
            if (f instanceof HomeCommodityFragment && category.equals(f.getArguments().getString("ARG_PARAM3")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rcy_frag_commodity);
            }
        }
        // Callers such as home() pass the result straight to count inside their wait conditions.
        return null;
    }

    /**
     * The cast means the login flow must end on MainActivity; otherwise it fails with a
     * ClassCastException before any waiting.
     */
    private MainActivity home() {
        MainActivity main = (MainActivity) logIn(screens);
        // Both lists come from separate loads, so the test waits for each of them and not just the
        // first.
        waitFor("the home feed", () -> count(main.findViewById(R.id.rcy_menu_recommend)) > 0 && count(goods(main, "4")) > 0);
        return main;
    }

    @Test
    public void homeFeed() {
        MainActivity main = home();
        screens.shot(main, "home_expanded");
        assertEquals("[都市型男, 花漾女装, 锦绣旗袍, 潮牌实验室, 岭南丝绸, 江南裙裳]", texts(main.findViewById(R.id.rcy_menu_recommend), R.id.tv_title).toString());
        assertEquals("[成都市, 广州市, 杭州市]", texts(main.findViewById(R.id.rcy_menu_address), R.id.tv_address).toString());
        assertEquals(3, count(main.findViewById(R.id.rcy_address_cont)));
        assertEquals(5, count(main.findViewById(R.id.rcy_shop_recommend)));
        ViewPager tabs = main.findViewById(R.id.viewPager);
        // Pager index 3 is titled 鞋靴, and the grid for category "4" holds the shoes below it, so
        // index 3 here corresponds to category id "4".
        assertEquals(4, tabs.getAdapter().getCount());
        assertEquals("鞋靴", tabs.getAdapter().getPageTitle(3));
        assertEquals("[真皮休闲鞋, 小白板鞋, 手工牛津皮鞋]", texts(goods(main, "4"), R.id.tv_title).toString());
        // The category "2" grid fills after the first wait has passed, so it gets its own
        // condition with an exact count of four.
        waitFor("the second goods tab", () -> count(goods(main, "2")) == 4);

        // The banner starts on the second of three adverts; a tap on one opens its page.
        ViewPager banner = main.findViewById(R.id.viewpager);
        assertEquals(1, banner.getCurrentItem());
        assertEquals(3, banner.getAdapter().getCount());
        // getChildAt(0) is the first attached page view, not necessarily adapter item 0, so any of
        // the three adverts must lead to URLDetailActivity.
        banner.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(URLDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("WebUrl").contains("/page/"));
        assertEquals("正文", ad.getStringExtra("title"));

        // Next start, with the server gone: the cached page is drawn; a pull to refresh then draws the fresh one.
        String cached = ACache.get(main).getAsString("/home/index");
        ACache.get(main).put("/home/index", cached.replace("都市型男", "缓存里的品牌"));
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = server.port();
        server.stop();
        MainActivity again = start(MainActivity.class, null);
        // One second of idling lets the cached page be drawn while the request to the stopped
        // server gets no answer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("缓存里的品牌", text(row(again, R.id.rcy_menu_recommend, 0), R.id.tv_title));
        server = stubserver.StubServer.start(port);
        ((TextView) again.findViewById(R.id.tv_all_pp)).setText("都市型男");
        pullToRefresh(again);
        assertEquals("都市型男", text(row(again, R.id.rcy_menu_recommend, 0), R.id.tv_title));
        assertEquals("全部品牌", ((TextView) again.findViewById(R.id.tv_all_pp)).getText().toString());
    }

    @Test
    public void brandStoreCityAndMarketTaps() {
        MainActivity main = home();
        // Row 1 is 花漾女装, so the brand screen gets name 花漾女装 and id "2".
        tap(row(main, R.id.rcy_menu_recommend, 1));
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("花漾女装", brand.getStringExtra("name"));
        assertEquals("2", brand.getStringExtra("id"));
        tap(row(main, R.id.rcy_shop_recommend, 0));
        // Only the extras are checked for the store; its target class is not asserted.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("步履鞋坊", store.getStringExtra("name"));
        assertEquals("3", store.getStringExtra("id"));

        // Tapping the second city card (广州市) replaces the three market rows with that city's two
        // markets.
        tap(row(main, R.id.rcy_menu_address, 1).findViewById(R.id.card_view));
        RecyclerView markets = main.findViewById(R.id.rcy_address_cont);
        assertEquals("[天河服饰城, 越秀步行街商场]", texts(markets, R.id.tv_title).toString());
        // The click listener sits on linear_item inside the row, so the row view itself is not
        // tapped.
        tap(row(markets, 0).findViewById(R.id.linear_item));
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDetailedThemall.class.getName(), market.getComponent().getClassName());
        assertEquals("4", market.getStringExtra("market_id"));
        assertEquals("天河服饰城", market.getStringExtra("title"));
    }

    @Test
    public void brandFilterInTheCollapsedBar() {
        MainActivity main = home();
        View logo = main.findViewById(R.id.image_logo), filter = main.findViewById(R.id.ll_all_brand);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, filter.getVisibility());
        ((AppBarLayout) main.findViewById(R.id.app_bar)).setExpanded(false, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, logo.getVisibility());
        assertEquals(View.VISIBLE, filter.getVisibility());
        screens.shot(main, "home_collapsed");

        // The user leaves the screen and comes back: the goods tabs still follow the filter.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);

        tap(filter);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rcy_pup_brand);
        waitFor("the brands", () -> count(sheet) > 0);
        // Taps on rows 0, 3, 1, 3: the second tap on row 3 unselects it, which leaves rows 0 and
        // 1, and so BrandID becomes "1,2".
        tap(row(sheet, 0));
        tap(row(sheet, 3));
        tap(row(sheet, 1));
        tap(row(sheet, 3));
        assertEquals("1,2", AppValue.BrandID);
        screens.shot(main, "brand_sheet");
        // tv_all_brand inside the sheet is its confirm button. It applies the chosen ids and joins
        // the brand names with commas into the bar label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_all_brand).performClick();
        assertEquals("都市型男,花漾女装", ((TextView) main.findViewById(R.id.tv_all_pp)).getText().toString());
        // With brands 1 and 2, the shoe tab empties, tab "3" keeps one item and tab "1" keeps two.
        waitFor("the filtered goods", () -> count(goods(main, "4")) == 0 && count(goods(main, "3")) == 1 && count(goods(main, "1")) == 2);
        assertEquals("[修身商务衬衫, 通勤针织开衫]", texts(goods(main, "1"), R.id.tv_title).toString());
        assertEquals("[碎花雪纺连衣裙]", texts(goods(main, "3"), R.id.tv_title).toString());
    }

    /** Rotating the screen with the brand sheet open closes the sheet (its callback is gone) instead of crashing. */
    @Test
    public void brandSheetClosesWhenTheScreenIsRecreated() {
        MainActivity main = home();
        tap(main.findViewById(R.id.ll_all_brand));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // recreate() replaces the activity while getLatestDialog() still returns the old sheet
        // object, and that object must end up not showing.
        main.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerCartAndBack() {
        MainActivity main = home();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        tap(main.findViewById(R.id.lly_back));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The name and phone views are looked up from the window's root view, which takes in the
        // open drawer.
        assertEquals("演示用户", text(main.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("13800138000", text(main.getWindow().getDecorView(), R.id.tv_phone));
        screens.shot(main, "drawer");
        // The two arrays pair up by index: the tap on items[i] must start screensOpened[i], and
        // each intent is taken off the queue before the next tap.
        int[] items = {R.id.ll_order, R.id.ll_user_info, R.id.ll_favorites, R.id.ll_address, R.id.ll_setting, R.id.image_cart};
        Class<?>[] screensOpened = {UserOrderActivity.class, UserCenterActivity.class, UserCollectionActivity.class,
                UserAddressActivity.class, SettingActivity.class, UserShoppingActivity.class};
        for (int i = 0; i < items.length; i++) {
            tap(main.findViewById(items[i]));
            assertEquals(screensOpened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // ll_home closes the drawer without starting a screen.
        tap(main.findViewById(R.id.ll_home));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The cart's red dot follows the "Red_Dian" cache entry on every resume.
        assertEquals(View.GONE, main.findViewById(R.id.rr_red_dian).getVisibility());
        // A cache value of "1" is what turns the dot on; the pause and resume below make the
        // screen read it again.
        ACache.get(main).put("Red_Dian", "1");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rr_red_dian).getVisibility());

        // Back: once shows the toast, twice within 2 seconds goes to the launcher.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出赫拉", ShadowToast.getTextOfLatestToast());
        // The first back press only shows the toast and starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press sends a HOME-category intent instead of finishing, which is why the
        // activity is not finishing afterwards.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());

        // 退出 finishes the tracked screens and opens the login screen.
        tap(main.findViewById(R.id.lly_back));
        tap(main.findViewById(R.id.ll_out));
        // 退出 is in the drawer, so the drawer is opened first; this time the screen does finish.
        assertTrue(main.isFinishing());
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
