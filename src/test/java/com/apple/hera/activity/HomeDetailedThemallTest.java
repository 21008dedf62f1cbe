/*
 * Covers the market detail screen reached from the first row of the home feed, tab by tab.
 * market() performs the login and navigation, and returns a FragmentActivity. tab() finds a tab's
 * root view by the fragment's class, and show() taps the tab strip and takes a screenshot. The
 * home tab test checks the header, the brand and store taps, the favourite heart and the photo
 * viewer. The heart is checked against the server across a relaunch and while the screen is being
 * destroyed. The second test filters the brand and guide tabs by zone and floor, then checks the
 * goods tab.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;
import com.apple.hera.fragment.HomeContent.HomeCommodityFragment;
import com.apple.hera.fragment.HomeDetailed.HmDetailtMenuFragment;
import com.apple.hera.fragment.HomeDetailed.HmDetailtPpFragment;
import com.apple.hera.fragment.HomeDetailed.HmGuideFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Market detail (HomeDetailedThemall) opened from the home screen's first market, 春熙路时尚广场. */
public class HomeDetailedThemallTest extends AppTestBase {

    /**
     * Returns the root view of the first attached fragment of the given class. Lookup is by class,
     * not by pager position, so it does not depend on the tab order. An absent tab fails the test
     * with an AssertionError naming the class.
     */
    private static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no tab " + type);
    }

    /** Taps a tab of the strip, as the user does. */
    private void show(FragmentActivity market, int position, String name) {
        // Child 0 of the tab layout is the strip holding one view per tab, so position indexes a
        // tab directly.
        ViewGroup strip = (ViewGroup) ((ViewGroup) market.findViewById(R.id.tl_SlidingTab)).getChildAt(0);
        tap(strip.getChildAt(position));
        // Checking the pager's current item proves the tap switched pages, not only that a view
        // was clicked.
        assertEquals(position, ((ViewPager) market.findViewById(R.id.viewPager)).getCurrentItem());
        screens.shot(market, name);
    }

    private FragmentActivity market() {
        Activity main = logIn(screens);
        // The feed must have rows before row 0 can be tapped, so the test waits for it.
        waitFor("the home feed", () -> count(main.findViewById(R.id.rcy_address_cont)) > 0);
        tap(row(main, R.id.rcy_address_cont, 0));
        FragmentActivity market = (FragmentActivity) follow(main);
        // The name is read through the whole window's decor view, so the check does not depend on
        // which tab is shown.
        assertEquals("春熙路时尚广场", text(market.getWindow().getDecorView(), R.id.tv_name));
        return market;
    }

    private static int heart(View home) {
        // Robolectric's shadow records the resource a drawable was created from, so the heart
        // state is compared as an R.mipmap id rather than as pixels.
        return shadowOf(((ImageView) home.findViewById(R.id.image_like)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeTab() throws Exception {
        FragmentActivity market = market();
        View home = tab(market, HmDetailtMenuFragment.class);
        waitFor("the market home", () -> count(home.findViewById(R.id.rcy_shop_recommend)) > 0);
        settle(home.getRootView());
        screens.shot(market, "market_home");
        assertEquals("春熙路时尚广场", text(home, R.id.tv_name));
        assertEquals("3", text(home, R.id.tv_number));
        assertEquals("成都市锦江区春熙路88号", text(home, R.id.tv_address));
        assertEquals("营业时间 10:00-22:00", text(home, R.id.tv_time));
        assertEquals("[都市型男, 花漾女装, 牛仔工坊]", texts(home.findViewById(R.id.rcy_menu_recommend), R.id.tv_title).toString());
        assertEquals(4, count(home.findViewById(R.id.rcy_shop_recommend)));

        // A brand or a store opens its goods, like every other brand or store tap.
        tap(row(home.findViewById(R.id.rcy_menu_recommend), 1).findViewById(R.id.ll_table_but));
        Intent brand = shadowOf(market).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("花漾女装", brand.getStringExtra("name"));
        assertEquals("2", brand.getStringExtra("id"));
        tap(row(home.findViewById(R.id.rcy_shop_recommend), 2).findViewById(R.id.ll_table_but));
        Intent store = shadowOf(market).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("步履鞋坊", store.getStringExtra("name"));
        assertEquals("3", store.getStringExtra("id"));

        // The demo user has this market among the favourites; the heart removes and adds it, and the server keeps it.
        assertEquals(R.mipmap.img_heart_selected, heart(home));
        tap(home.findViewById(R.id.rr_like));
        // The toast appears only after the server replies, so the icon check below sees the result
        // of the request.
        waitFor("the removal", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.img_heart, heart(home));
        // A new instance started with the same intent reloads the market, so its empty heart shows
        // the removal was stored by the server.
        FragmentActivity again = start(HomeDetailedThemall.class, market.getIntent());
        View home2 = tab(again, HmDetailtMenuFragment.class);
        waitFor("the market home", () -> count(home2.findViewById(R.id.rcy_shop_recommend)) > 0);
        assertEquals(R.mipmap.img_heart, heart(home2));
        tap(home2.findViewById(R.id.rr_like));
        waitFor("the addition", () -> "添加收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.img_heart_selected, heart(home2));
        // a tap, then the screen is left before the reply: the closed screen takes no answer
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        home2.findViewById(R.id.rr_like).performClick();
        // Destroying the activity right after the click and before any reply has been handled sets
        // up the case where the answer arrives after the screen is gone.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(again);
        // Fifty rounds of 20 ms give about one second of real time for the network reply, and each
        // round drains the main looper so a late callback would run.
        for (int i = 0; i < 50; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        // The heart stays selected, so the reply to this last click did not change the destroyed
        // screen.
        assertEquals(R.mipmap.img_heart_selected, heart(home2));

        // The image count opens the market's pictures; a tap on one closes them.
        tap(home.findViewById(R.id.rr_img_aggregate));
        Activity photos = follow(market);
        assertTrue(photos instanceof PhotoViewActivity);
        ViewPager pager = photos.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        ImageView photo = (ImageView) pager.getChildAt(0);
        waitFor("the picture", () -> photo.getDrawable() != null);
        settle(photo.getRootView());
        // A down at the photo's centre and an up 50 ms later at the same point form a single short
        // tap.
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(photo.getRootView());
        // isFinishing shows the tap closed the photo viewer.
        assertTrue(photos.isFinishing());
    }

    @Test
    public void brandGuideAndGoodsTabs() {
        FragmentActivity market = market();
        View brands = tab(market, HmDetailtPpFragment.class);
        // Both lists are waited on, since each needs rows before it can be tapped or counted.
        waitFor("the zones", () -> count(brands.findViewById(R.id.rcy_menu_address)) > 0 && count(brands.findViewById(R.id.rcy_home_brand)) > 0);
        show(market, 1, "market_brands");
        RecyclerView zones = brands.findViewById(R.id.rcy_menu_address);
        // Row 0 is the all-zones entry, so row 1 is the first real zone, and choosing it cuts the
        // brands from 4 to 2.
        assertEquals("[所有分区, A区, B区]", texts(zones, R.id.tv_address).toString());
        assertEquals(4, count(brands.findViewById(R.id.rcy_home_brand)));
        tap(row(zones, 1).findViewById(R.id.card_view));
        waitFor("the zone's brands", () -> count(brands.findViewById(R.id.rcy_home_brand)) == 2);
        RecyclerView zoneBrands = brands.findViewById(R.id.rcy_home_brand);
        assertEquals("[都市型男, 花漾女装]", texts(zoneBrands, R.id.tv_title).toString());
        tap(row(zoneBrands, 1).findViewById(R.id.ll_onclick));
        Intent goods = shadowOf(market).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("花漾女装", goods.getStringExtra("name"));

        View guide = tab(market, HmGuideFragment.class);
        waitFor("the guide", () -> count(guide.findViewById(R.id.rcy_menu_address)) > 0 && count(guide.findViewById(R.id.rcy_home_brand)) > 0);
        RecyclerView guideZones = guide.findViewById(R.id.rcy_menu_address);
        // The floor list is hidden until a zone is chosen.
        assertEquals(View.GONE, guide.findViewById(R.id.rcy_menu_floor).getVisibility());
        // Row 2 is the third zone. Its floors appear at once, while its merchants come later,
        // hence the separate wait.
        tap(row(guideZones, 2).findViewById(R.id.card_view));
        RecyclerView floors = guide.findViewById(R.id.rcy_menu_floor);
        assertEquals(View.VISIBLE, floors.getVisibility());
        assertEquals("[所有楼层, 1F, 3F]", texts(floors, R.id.tv_address).toString());
        waitFor("the zone's merchants", () -> count(guide.findViewById(R.id.rcy_home_brand)) == 2);
        // Row 2 of the floors is the second real floor after the all-floors entry, which narrows
        // the two merchants to one.
        tap(row(floors, 2).findViewById(R.id.rr_Layout));
        waitFor("the floor's merchants", () -> count(guide.findViewById(R.id.rcy_home_brand)) == 1);
        assertEquals("[牛仔工坊]", texts(guide.findViewById(R.id.rcy_home_brand), R.id.tv_title).toString());
        show(market, 2, "market_guide");
        tap(row((RecyclerView) guide.findViewById(R.id.rcy_home_brand), 0).findViewById(R.id.ll_onclick));
        // The single remaining merchant opens its goods with id "4".
        assertEquals("4", shadowOf(market).getNextStartedActivity().getStringExtra("id"));

        View goodsTab = tab(market, HomeCommodityFragment.class);
        waitFor("the market's goods", () -> count(goodsTab.findViewById(R.id.rcy_frag_commodity)) > 0);
        show(market, 3, "market_goods");
        List<String> names = texts(goodsTab.findViewById(R.id.rcy_frag_commodity), R.id.tv_title);
        assertEquals(8, names.size());
        // One item is expected in the market's goods and the other is expected to be absent.
        assertTrue(names.contains("真皮休闲鞋") && !names.contains("改良真丝旗袍"));
    }
}
