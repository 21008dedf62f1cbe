/*
 * Opens screens that the normal login flow does not reach and checks each of their buttons.
 * Starting from the password login screen with a phone extra, each button must start its expected
 * activity. The code-login button must finish the screen, and the code login screen must then
 * start with content.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.content.Intent;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginPasswordActivityTest extends AppTestBase {

    /** Job 10: the orphan screens open; the old password screen's buttons lead where its code says. */
    @Test
    public void orphanScreensOpenAndLeadOn() {
        Activity password = start(LoginPasswordActivity.class, new Intent().putExtra("phone", "13800138000"));
        // The two arrays run in parallel: button i must start screen i. The local screens array
        // hides the inherited screens field inside this method.
        int[] buttons = {R.id.tv_login, R.id.tv_set_password, R.id.tv_registered};
        Class<?>[] screens = {LoginPerfectUserActivity.class, LoginUpdatePassActivity.class, LoginRegisteredActivity.class};
        for (int i = 0; i < 3; i++) {
            click(password, buttons[i]);
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // intent started by its own click.
            Intent next = shadowOf(password).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        click(password, R.id.tv_code_login);
        assertTrue(password.isFinishing());
        assertNotNull(start(LoginActivity.class, null).findViewById(android.R.id.content));
    }
}
