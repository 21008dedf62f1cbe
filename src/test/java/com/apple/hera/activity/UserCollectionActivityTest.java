/*
 * Drives the favourites screen end to end under Robolectric: a goods item is liked on the home
 * grid, then the favourites list is opened from the main screen and its rows are read, opened and
 * deleted through the confirm dialog. The static helpers build on one another. list forces a
 * layout of the collection RecyclerView so its children exist, titles reads those children, and
 * delete uses both. Any row read therefore goes through list first, so it sees bound rows.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.apple.hera.fragment.HomeContent.HomeCommodityFragmentTest.firstTab;
import static com.apple.hera.fragment.HomeContent.HomeCommodityFragmentTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCollectionActivityTest extends AppTestBase {

    /**
     * Measures 720 px wide exactly and up to 20000 px tall, then lays out at that size, so rows
     * are bound without a real frame; rows past 20000 px would stay unbound.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView rcy = a.findViewById(R.id.rcy_collection);
        rcy.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rcy.layout(rcy.getLeft(), rcy.getTop(), rcy.getLeft() + 720, rcy.getTop() + rcy.getMeasuredHeight());
        return rcy;
    }

    private static List<String> titles(Activity a) {
        RecyclerView rcy = list(a);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rcy.getChildCount(); i++) {
            TextView t = rcy.getChildAt(i).findViewById(R.id.tv_title);
            // Children without a tv_title are skipped, so an emptied list whose only child is the
            // empty view yields [] while getChildCount is 1.
            if (t != null) names.add(t.getText().toString());
        }
        return names;
    }

    private static void delete(Activity a, int i) {
        list(a).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除?", ((TextView) confirm.findViewById(R.id.contentView)).getText().toString());
        // Counted before confirming, so the wait below can demand exactly one row fewer.
        int before = titles(a).size();
        confirm.findViewById(R.id.positiveView).performClick();
        waitFor("the removal", () -> titles(a).size() == before - 1);
        // Advances the main looper clock two seconds, more than the 1100 ms the second test treats
        // as the delete icon's debounce, so a following delete tap is not dropped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void favouritesScreen() {
        Activity main = logIn(screens);
        View grid = firstTab(main);
        // Lays the grid out so the view holder at position 0 exists for the like tap below.
        names(grid);
        ((RecyclerView) grid.findViewById(R.id.rcy_frag_commodity)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rr_like).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(main, R.id.ll_favorites);
        Activity favourites = follow(main);
        assertTrue(favourites instanceof UserCollectionActivity);
        // The liked first item of the first tab heads the list, followed by two other favourites.
        waitFor("the favourites", () -> titles(favourites).size() == 3);
        assertEquals("[修身商务衬衫, 碎花雪纺连衣裙, 复古直筒牛仔裤]", titles(favourites).toString());
        screens.shot(favourites, "favourites");

        list(favourites).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping row 1 opens the goods detail, passing the goods id 3 as the string extra id.
        assertEquals("3", shadowOf(favourites).getNextStartedActivity().getStringExtra("id"));

        // Edit mode relabels tv_edit and shows each row's delete icon.
        click(favourites, R.id.tv_edit);
        assertEquals("完成", ((TextView) favourites.findViewById(R.id.tv_edit)).getText().toString());
        assertEquals(View.VISIBLE, list(favourites).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_delete).getVisibility());
        delete(favourites, 0);
        pullToRefresh(favourites);
        assertEquals("[碎花雪纺连衣裙, 复古直筒牛仔裤]", titles(favourites).toString());
        delete(favourites, 0);
        delete(favourites, 0);
        pullToRefresh(favourites);
        assertEquals("[]", titles(favourites).toString());
        assertEquals(1, list(favourites).getChildCount()); // the empty view
        screens.shot(favourites, "favourites-empty");
    }

    /** Two deletes confirmed before the first is answered remove the two items tapped. */
    @Test
    public void twoDeletesOnTheirWayRemoveTheirOwnItems() {
        Activity main = logIn(screens);
        click(main, R.id.ll_favorites);
        Activity favourites = follow(main);
        // At least two rows are needed, because the loop below deletes positions 0 and 1.
        waitFor("the favourites", () -> titles(favourites).size() > 1);
        List<String> left = titles(favourites);
        click(favourites, R.id.tv_edit);
        // Neither delete is waited for, so position 1 still names the second original row when it
        // is tapped; the list has not changed yet.
        for (int i = 0; i < 2; i++) {
            list(favourites).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveView).performClick();
            ShadowSystemClock.advanceBy(Duration.ofMillis(1100)); // past the delete icon's debounce, nothing answered yet
        }
        // count reads the row count of rcy_collection itself, and the wait ends once both removals
        // have landed.
        waitFor("the removals", () -> count(favourites.findViewById(R.id.rcy_collection)) == left.size() - 2);
        assertEquals(left.subList(2, left.size()), titles(favourites));
    }
}
