package com.apple.hera.activity;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;
import com.apple.hera.net.ACache;

import org.junit.Test;

import static com.apple.hera.MainActivityTest.count;
import static com.apple.hera.MainActivityTest.row;
import static com.apple.hera.MainActivityTest.tap;
import static com.apple.hera.MainActivityTest.text;
import static com.apple.hera.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommodityActivityTest extends AppTestBase {

    @Test
    public void merchantGoods() {
        Activity main = logIn(screens);
        waitFor("the home feed", () -> count(main.findViewById(R.id.rcy_menu_recommend)) > 0);
        tap(row(main, R.id.rcy_menu_recommend, 1));
        Activity goods = follow(main);
        assertEquals("花漾女装", text(goods.getWindow().getDecorView(), R.id.tv_title));
        waitFor("the merchant's goods", () -> count(goods.findViewById(R.id.rcy_frag_commodity)) > 0);
        screens.shot(goods, "merchant_goods");
        assertEquals("[碎花雪纺连衣裙, 通勤针织开衫]", texts(goods.findViewById(R.id.rcy_frag_commodity), R.id.tv_title).toString());

        assertEquals(View.GONE, goods.findViewById(R.id.rr_red_dian).getVisibility());
        ACache.get(goods).put("Red_Dian", "1");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(goods);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(goods);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.rr_red_dian).getVisibility());
        tap(goods.findViewById(R.id.image_cart));
        assertEquals(UserShoppingActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        tap(goods.findViewById(R.id.lly_back));
        assertTrue(goods.isFinishing());
    }
}
