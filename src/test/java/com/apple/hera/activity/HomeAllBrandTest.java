/*
 * Drives the all-brands screen from the home screen in a Robolectric activity test, checking the
 * brand count, the first title and what a brand tap starts. It then checks the offline path. A
 * cached copy of the brand list is edited and the stub server is stopped, so the next visit can
 * only show the cache. The server is then restarted and a pull to refresh must bring back the
 * server's data.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;
import com.apple.hera.net.ACache;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeAllBrandTest extends AppTestBase {

    @Test
    public void allBrands() {
        Activity main = logIn(screens);
        tap(main.findViewById(R.id.tv_all_Shop));
        // getNextStartedActivity removes the intent it returns, so this shop-tap intent cannot be
        // mistaken for the brand-screen intent picked up after the next tap.
        assertEquals(HomeAllBrand.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.tv_all_brand));
        Activity brands = follow(main);
        RecyclerView list = brands.findViewById(R.id.rcy_home_brand);
        waitFor("the brands", () -> count(list) > 0);
        assertEquals(12, count(list));
        assertEquals("都市型男", text(row(list, 0), R.id.tv_title));
        // Row 2 is the third brand; its intent carries the name and the id as string extras.
        tap(row(list, 2).findViewById(R.id.ll_onclick));
        Intent goods = shadowOf(brands).getNextStartedActivity();
        assertEquals(CommodityActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("步履鞋坊", goods.getStringExtra("name"));
        assertEquals("3", goods.getStringExtra("id"));

        // The next visit draws the cached list at once (the server is away); a pull to refresh reloads it.
        ACache.get(brands).put("/brand/query", ACache.get(brands).getAsString("/brand/query").replace("都市型男", "缓存里的品牌"));
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = server.port();
        server.stop();
        Activity again = start(HomeAllBrand.class, null);
        RecyclerView cached = again.findViewById(R.id.rcy_home_brand);
        // One second of main-looper time lets the new screen bind the cached list while no server
        // is reachable.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("缓存里的品牌", text(row(cached, 0), R.id.tv_title));
        // The server comes back only after the cached title has been seen, so the refresh below is
        // the only thing that can restore the original title.
        server = stubserver.StubServer.start(port);
        pullToRefresh(again);
        assertEquals("都市型男", text(row(again, R.id.rcy_home_brand, 0), R.id.tv_title));
    }
}
