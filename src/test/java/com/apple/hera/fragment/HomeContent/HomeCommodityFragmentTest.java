/*
 * Tests the home screen's goods grid on the first category tab: the default and price-sorted
 * order, the filter screen and its result, and the heart that adds an item to favourites. firstTab
 * and names are public statics that the favourites test also uses. firstTab waits for the tab's
 * fragment to hold goods and returns its view, and names lays the grid out and reads every title.
 * The filter helpers section, settle, choose, clearShown and drag work on HomeSpFilter's section
 * list, forcing a 6000 px layout so every section's view holder exists before it is read or
 * tapped.
 */
package com.apple.hera.fragment.HomeContent;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.apple.hera.activity.HomeSpFilter;
import com.apple.hera.adapter.HomeFilterViewHolder;
import com.apple.hera.bean.BeanCommodity;
import com.apple.hera.dialog.dialog.CProgressDialog;
import com.apple.hera.dialog.seekbar.DoubleHeadedDragonBar;
import com.apple.hera.net.AppValue;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods grid of the home screen's first category tab (上衣). */
public class HomeCommodityFragmentTest extends AppTestBase {

    /** The first tab's grid, once its goods have arrived. */
    public static View firstTab(Activity main) {
        // Looks for the fragment whose ARG_PARAM3 is 1 and waits until it has a view and at least
        // one goods item.
        waitFor("the goods of the first tab", () -> {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeCommodityFragment && "1".equals(f.getArguments().getString("ARG_PARAM3")) && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.rcy_frag_commodity)).getAdapter().getItemCount() > 0) return true;
            }
            return false;
        });
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCommodityFragment && "1".equals(f.getArguments().getString("ARG_PARAM3"))) return f.getView();
        }
        // Reached only if that fragment is gone by the time of this second search.
        throw new AssertionError();
    }

    public static List<String> names(View grid) {
        RecyclerView rcy = grid.findViewById(R.id.rcy_frag_commodity);
        // 720 px wide and up to 20000 px tall so every row is bound, because the loop below reads
        // a view holder for each adapter position.
        rcy.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rcy.layout(rcy.getLeft(), rcy.getTop(), rcy.getLeft() + 720, rcy.getTop() + rcy.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rcy.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rcy.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return names;
    }

    @Test
    public void sortGoodsGrid() {
        Activity main = logIn(screens);
        View grid = firstTab(main);
        assertEquals("[修身商务衬衫, 通勤针织开衫, 速干运动T恤, 潮流印花卫衣, 真丝印花衬衫, 牛津纺长袖衬衫]", names(grid).toString());
        // ll_Sort opens the sort sheet, and idling lets it show before it is fetched.
        grid.findViewById(R.id.ll_Sort).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        screens.shot(main, "sort-sheet");
        // ll_3 picks price low to high, which also relabels tv_sort.
        sheet.findViewById(R.id.ll_3).performClick();
        // Captured after the tap, so the wait ends on the first changed order.
        List<String> before = names(grid);
        waitFor("the sorted goods", () -> !names(grid).equals(before));
        assertEquals("价格由低到高", ((TextView) grid.findViewById(R.id.tv_sort)).getText().toString());
        assertEquals("[速干运动T恤, 牛津纺长袖衬衫, 通勤针织开衫, 修身商务衬衫, 潮流印花卫衣, 真丝印花衬衫]", names(grid).toString());
        shotOfGrid(main, "sorted");
    }

    /** The app bar scrolled away (as a user scrolls up to the goods), then a screenshot. */
    private void shotOfGrid(Activity main, String name) {
        ((com.google.android.material.appbar.AppBarLayout) main.findViewById(R.id.app_bar)).setExpanded(false, false);
        // Collapsed without animation, then a full layout, so the screenshot shows the grid.
        layout(main);
        screens.shot(main, name);
    }

    /** Lays the window out as a frame would, so every list binds its rows. */
    static void layout(Activity a) {
        // Lets a second of pending work run, then measures and lays out the decor view at exactly
        // 720 × 1440.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 720, 1440);
    }

    private static HomeFilterViewHolder section(Activity filter, int i) {
        RecyclerView sections = filter.findViewById(R.id.rcy_sp_filter);
        sections.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 720, 6000); // every section bound, as if scrolled to
        // The cast holds because the section list's view holders are HomeFilterViewHolder.
        return (HomeFilterViewHolder) sections.findViewHolderForAdapterPosition(i);
    }

    private static void settle(Activity filter) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Re-lays the sections through section so views changed by the last tap are bound.
        section(filter, 0);
    }

    /** Taps option i of a section's list (category rows, colour swatches, size and sex chips). */
    private static void choose(Activity filter, int section, int listId, int i) {
        // Settles before the tap so the option list is bound, and after it so the section has
        // reacted.
        settle(filter);
        RecyclerView list = section(filter, section).itemView.findViewById(listId);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        settle(filter);
    }

    private static boolean clearShown(Activity filter, int section) {
        // A section counts as chosen when its clear link shows and its tv_all is hidden.
        return section(filter, section).tv_clear.getVisibility() == View.VISIBLE && section(filter, section).tv_all.getVisibility() == View.GONE;
    }

    private static void drag(DoubleHeadedDragonBar bar, int from, int to, int max) {
        // The thumb range runs 20 px inside the padding on each side, and a value maps to left +
        // (right - left) × value / max; with max 899, value 89 sits about 9.9% along and 260 about
        // 28.9%.
        float left = bar.getPaddingLeft() + 20, right = bar.getWidth() - bar.getPaddingRight() - 20;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp and y of 100, dragging a single thumb from its
        // current value to the target.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + (right - left) * from / max, 100, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, left + (right - left) * to / max, 100, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, left + (right - left) * to / max, 100, 0));
    }

    @Test
    public void filterScreen() {
        Activity main = logIn(screens);
        View grid = firstTab(main);
        grid.findViewById(R.id.ll_filter).performClick();
        Intent asked = shadowOf(main).peekNextStartedActivity();
        Activity filter = follow(main);
        assertTrue(filter instanceof HomeSpFilter);
        // The options are loaded once the progress dialog's instance is cleared.
        waitFor("the filter options", () -> CProgressDialog.instance == null);
        settle(filter);
        // Taps each of the five section headers; section 2 ends up open, and the next two taps
        // close and reopen it.
        for (int i = 0; i < 5; i++) {
            section(filter, i).ll_table_but.performClick();
            settle(filter);
        }
        assertEquals(View.VISIBLE, section(filter, 2).rcy_sp_filter.getVisibility());
        section(filter, 2).ll_table_but.performClick();
        settle(filter);
        assertEquals(View.GONE, section(filter, 2).rcy_sp_filter.getVisibility());
        section(filter, 2).ll_table_but.performClick();

        // a colour, then the section's 清除
        choose(filter, 2, R.id.rcy_filter_color, 0);
        // Colour option 0 sets ColorID to 1.
        assertEquals("1", AppValue.ColorID);
        assertTrue(clearShown(filter, 2));
        section(filter, 2).tv_clear.performClick();
        settle(filter);
        assertEquals("", AppValue.ColorID);
        assertFalse(clearShown(filter, 2));
        // a category, then 重置
        choose(filter, 1, R.id.rcy_filter_class, 1);
        // Category option 1 sets CategoryID to 2; 重置 reloads the options and clears it.
        assertEquals("2", AppValue.CategoryID);
        click(filter, R.id.card_reset);
        waitFor("the options again", () -> CProgressDialog.instance == null);
        assertEquals("", AppValue.CategoryID);
        settle(filter);

        // on the 上衣 tab: 裤装 (the filter's category is sent), 黑色, M, 男士 and ￥80-260
        choose(filter, 1, R.id.rcy_filter_class, 1);
        choose(filter, 2, R.id.rcy_filter_color, 0);
        choose(filter, 3, R.id.rcy_filter_color, 1);
        choose(filter, 4, R.id.rcy_filter_color, 0);
        DoubleHeadedDragonBar bar = section(filter, 0).itemView.findViewById(R.id.bar1);
        // The price bar's top value is AppValue.priceMax, 899 here.
        assertEquals(899, AppValue.priceMax);
        // Moves the low thumb from 89 to 80, then the high thumb from 899 to 260.
        drag(bar, 89, 80, 899);
        drag(bar, 899, 260, 899);
        settle(filter);
        assertTrue(clearShown(filter, 0) && clearShown(filter, 1) && clearShown(filter, 3) && clearShown(filter, 4));
        assertEquals("￥" + AppValue.priceMax, ((TextView) section(filter, 0).itemView.findViewById(R.id.tv_pic_max)).getText().toString());
        // requestLayout followed by layout rebinds the sections before the screenshot.
        filter.findViewById(R.id.rcy_sp_filter).requestLayout();
        layout(filter);
        screens.shot(filter, "filter-open");
        click(filter, R.id.card_sure);
        // card_sure finishes the filter and leaves the choices in AppValue: price 80,260 and ids
        // 2/1/2/1.
        assertTrue(filter.isFinishing());
        assertEquals("80,260 2/1/2/1", AppValue.priceSum + " " + AppValue.CategoryID + "/" + AppValue.ColorID + "/" + AppValue.MeasureID + "/" + AppValue.SexID);
        // Robolectric does not deliver activity results on its own, so the filter's result code
        // and intent are handed to main here.
        shadowOf(main).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Two trousers match even on the 上衣 tab, because the filter's category is the one sent.
        waitFor("the filtered goods", () -> names(grid).size() == 2);
        assertEquals("[休闲直筒西裤, 宽松休闲短裤]", names(grid).toString());
        assertEquals("5", ((TextView) grid.findViewById(R.id.tv_sum)).getText().toString());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.card_filter_left).getVisibility());
        shotOfGrid(main, "filtered");

        // back from the filter screen: no reload
        grid.findViewById(R.id.ll_filter).performClick();
        asked = shadowOf(main).peekNextStartedActivity();
        Activity again = follow(main);
        // lly_back finishes the filter, and its result, delivered the same way, must leave the
        // grid as it was.
        click(again, R.id.lly_back);
        assertTrue(again.isFinishing());
        shadowOf(main).receiveResult(asked, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[休闲直筒西裤, 宽松休闲短裤]", names(grid).toString());
    }

    @Test
    public void heartOnGoodsItem() {
        Activity main = logIn(screens);
        View grid = firstTab(main);
        // Lays the grid out so position 0's view holder exists.
        names(grid);
        RecyclerView rcy = grid.findViewById(R.id.rcy_frag_commodity);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<BeanCommodity.RecordBean, ?> adapter = (BaseQuickAdapter<BeanCommodity.RecordBean, ?>) rcy.getAdapter();
        View item = rcy.findViewHolderForAdapterPosition(0).itemView;
        // The first item does not start in favourites.
        assertFalse(adapter.getData().get(0).isCollect());
        item.findViewById(R.id.rr_like).performClick();
        waitFor("the favourite", () -> adapter.getData().get(0).isCollect());
        ImageView heart = rcy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_like);
        // The drawables are compared by constant state, which matches when both come from the same
        // resource.
        assertEquals(main.getDrawable(R.mipmap.img_heart_selected).getConstantState(), heart.getDrawable().getConstantState());

        // the server remembers it: a reload (智能排序) shows it again; a second tap removes it
        grid.findViewById(R.id.ll_Sort).performClick();
        ShadowLooper.idleMainLooper();
        // Clearing the flag locally means only a reload that brings it back from the server can
        // end the next wait.
        adapter.getData().get(0).setCollect(false);
        // ll_1 picks 智能排序, which reloads the goods.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_1).performClick();
        waitFor("the reload", () -> adapter.getData().get(0).isCollect());
        // Lays the grid out again so the reloaded position 0 is bound before its heart is tapped.
        names(grid);
        rcy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rr_like).performClick();
        waitFor("the removal", () -> !adapter.getData().get(0).isCollect());
        heart = rcy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_like);
        assertEquals(main.getDrawable(R.mipmap.img_heart).getConstantState(), heart.getDrawable().getConstantState());
    }
}
