/*
 * Opens the second brand (花漾女装) from the home brand row. It checks the merchant screen's title and
 * its two goods, saves a screenshot, and checks that the back control finishes the screen.
 */
package com.apple.hera.activity;

import android.app.Activity;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommodityActivityTest extends AppTestBase {

    @Test
    public void merchantGoods() {
        Activity main = logIn(screens);
        waitFor("the home feed", () -> count(main.findViewById(R.id.rcy_menu_recommend)) > 0);
        tap(row(main, R.id.rcy_menu_recommend, 1));
        Activity goods = follow(main);
        assertEquals("花漾女装", text(goods, R.id.tv_title));
        // The goods list loads after the title is set, so it is waited for separately.
        waitFor("the merchant's goods", () -> count(goods.findViewById(R.id.rcy_frag_commodity)) > 0);
        screens.shot(goods, "merchant_goods");
        assertEquals("[碎花雪纺连衣裙, 通勤针织开衫]", texts(goods.findViewById(R.id.rcy_frag_commodity), R.id.tv_title).toString());

        tap(goods.findViewById(R.id.lly_back));
        assertTrue(goods.isFinishing());
    }
}
