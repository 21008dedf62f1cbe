package com.apple.hera;

import com.apple.hera.activity.LoginCodeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstStartShowsTheTermsOnceAndEndsOnTheLoginScreen() {
        List<String> shown = new ArrayList<>();
        assertTrue(launch(true, (activity, name) -> shown.add(name)) instanceof LoginCodeActivity);
        assertTrue(launch(true, (activity, name) -> shown.add(name)) instanceof LoginCodeActivity);
        assertEquals("[splash, terms, splash]", shown.toString());
    }
}
