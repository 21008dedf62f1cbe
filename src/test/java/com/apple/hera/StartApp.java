package com.apple.hera;

import android.app.Activity;

import com.apple.hera.activity.LoginCodeActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * The app's start (README): launches SplashActivity under Robolectric against the stub server, answers the first-run
 * terms dialog and the permission request as a user would, and saves a PNG of each screen it reaches to screens/ (files start-NN-name.png).
 */
public class StartApp extends AppTestBase {
    private final Screenshots screens = new Screenshots("start");

    @Test
    public void start() {
        Activity login = launch(true, screens);
        assertTrue(login instanceof LoginCodeActivity);
        screens.shot(login, "login");
    }
}
