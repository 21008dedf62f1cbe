package com.apple.hera;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.apple.hera.activity.LoginCodeActivity;
import com.apple.hera.net.AppValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstStartShowsTheTermsOnceAndEndsOnTheLoginScreen() {
        List<String> shown = new ArrayList<>();
        assertTrue(launch(true, (activity, name) -> shown.add(name)) instanceof LoginCodeActivity);
        assertTrue(launch(true, (activity, name) -> shown.add(name)) instanceof LoginCodeActivity);
        assertEquals("[splash, terms, splash]", shown.toString());
    }

    /** Job 1: a first start closed while the terms are shown, unanswered, shows them again at the next start. */
    @Test
    public void termsLeftUnansweredAreShownAgain() {
        start(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().dismiss(); // the app is closed with the terms open
        List<String> shown = new ArrayList<>();
        launch(true, (activity, name) -> shown.add(name));
        assertEquals("[splash, terms]", shown.toString());
    }

    /** Job 1: back within the splash's first second ends the start: no terms, no login. */
    @Test
    public void backDuringTheSplashEndsTheStart() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** Job 1: a saved login the server knows opens the main screen, even with the permissions denied; a refused one the login screen. */
    @Test
    public void startWithASavedLogin() {
        assertTrue(logIn(screens) instanceof MainActivity);
        AppValue.api_token = ""; // a cold start: the session is only in the login cache
        assertTrue(launch(false, screens) instanceof MainActivity);
        assertEquals("演示用户", AppValue.UserName);

        int port = server.port();
        server.stop();
        server = StubServer.start(port); // a server that no longer knows the token
        AppValue.api_token = "";
        assertTrue(launch(true, screens) instanceof LoginCodeActivity);
    }

    /** Job 1: the terms dialog's two links open the agreement and the privacy page. */
    @Test
    public void termsLinksOpenTheirPages() {
        Activity splash = start(SplashActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cont_but);
        Spanned terms = (Spanned) text.getText();
        String[][] pages = {{"用户协议", "user_agreement.html"}, {"隐私政策", "privacy_policy.html"}};
        for (String[] page : pages) {
            int at = terms.toString().indexOf("《" + page[0]);
            terms.getSpans(at, at + 2, ClickableSpan.class)[0].onClick(text);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(page[0], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("WebUrl").endsWith(page[1]));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
    }
}
