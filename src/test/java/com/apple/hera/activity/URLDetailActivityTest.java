/*
 * Opens each of the login screen's two document links in turn. For each it checks the title and
 * the page the WebView last loaded, then checks that back closes the page.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class URLDetailActivityTest extends AppTestBase {

    /** Job 8: the login screen's agreement and privacy links show their title and page; back closes. */
    @Test
    public void webPagesShowTitleAndPageAndBackCloses() {
        Activity login = launch(true, screens);
        String[][] links = {{"用户协议", "user_agreement.html"}, {"隐私政策", "privacy_policy.html"}};
        int[] ids = {R.id.tv_user_protocol, R.id.tv_protocol};
        // links and ids pair up by index: ids[i] opens the page titled links[i][0], which loads
        // links[i][1].
        for (int i = 0; i < 2; i++) {
            click(login, ids[i]);
            Activity page = follow(login);
            assertEquals(links[i][0], text(page, R.id.tv_title));
            // The WebView is the first child of the FrameLayout holder and has no id of its own.
            WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.article_detail_web_view)).getChildAt(0);
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/hera/" + links[i][1]));
            click(page, R.id.lly_back);
            assertTrue(page.isFinishing());
        }
    }
}
