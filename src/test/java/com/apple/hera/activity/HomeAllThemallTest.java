/*
 * Exercises the all-markets screen: the first list, the area sheet with multiple choice, the
 * filtered list and the tap into a market's detail. The area sheet depends on the areas cache. A
 * tap while nothing is cached only loads the areas, so each test taps twice with a wait on the
 * cache entry in between. The second test recreates the activity with the sheet open and expects
 * the sheet to be dismissed.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;
import com.apple.hera.net.ACache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeAllThemallTest extends AppTestBase {

    @Test
    public void allMarketsWithTheAreaSheet() {
        Activity main = logIn(screens);
        tap(main.findViewById(R.id.tv_all_themall));
        Activity markets = follow(main);
        RecyclerView list = markets.findViewById(R.id.rcy_home_themall);
        waitFor("the markets", () -> count(list) > 0);
        assertEquals(6, count(list));

        // The first tap only fetches the areas (nothing cached yet); the next one opens the sheet.
        tap(markets.findViewById(R.id.ll_all_themall));
        // The wait polls the cache rather than the view, because this tap changes nothing on
        // screen.
        waitFor("the areas", () -> ACache.get(markets).getAsString("/area/query") != null);
        tap(markets.findViewById(R.id.ll_all_themall));
        // getLatestDialog returns the most recently shown dialog, which is the area sheet opened
        // by the tap just above.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView areas = sheet.findViewById(R.id.rcy_pup_city);
        assertEquals("[成都市, 绵阳市, 广州市, 深圳市, 杭州市]", texts(areas, R.id.tv_name).toString());
        // Rows 2 and 4 select two areas. The three markets expected after confirming are those of
        // these two areas together.
        tap(row(areas, 2).findViewById(R.id.rl_background));
        tap(row(areas, 4).findViewById(R.id.rl_background));
        screens.shot(markets, "all_markets_area_sheet");
        // In this sheet layout the view with id tv_all_brand is the confirm control: tapping it
        // dismisses the sheet and reloads the markets.
        tap(sheet.findViewById(R.id.tv_all_brand));
        assertFalse(sheet.isShowing());
        // The wait asks for exactly three rows, so it also fails if the list is left unfiltered.
        waitFor("the markets of the chosen areas", () -> count(markets.findViewById(R.id.rcy_home_themall)) == 3);
        RecyclerView chosen = markets.findViewById(R.id.rcy_home_themall);
        assertEquals("[天河服饰城, 越秀步行街商场, 西湖女装市场]", texts(chosen, R.id.tv_title).toString());

        // Row 2 of the filtered list is the third market. Its id reaches the detail screen as the
        // string extra "6".
        tap(row(chosen, 2).findViewById(R.id.linear_item));
        Intent detail = shadowOf(markets).getNextStartedActivity();
        assertEquals(HomeDetailedThemall.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("market_id"));
        assertEquals("西湖女装市场", detail.getStringExtra("title"));
    }

    /** Rotating the screen with the area sheet open closes the sheet (its areas are gone) instead of crashing. */
    @Test
    public void areaSheetClosesWhenTheScreenIsRecreated() {
        Activity main = logIn(screens);
        tap(main.findViewById(R.id.tv_all_themall));
        Activity markets = follow(main);
        tap(markets.findViewById(R.id.ll_all_themall));
        waitFor("the areas", () -> ACache.get(markets).getAsString("/area/query") != null);
        tap(markets.findViewById(R.id.ll_all_themall));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // recreate rebuilds the activity. No new dialog is shown afterwards, so getLatestDialog
        // below still returns the old sheet, now expected to be closed.
        markets.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
