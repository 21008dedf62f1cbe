package com.apple.hera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.apple.hera.AppTestBase;
import com.apple.hera.MainActivity;
import com.apple.hera.R;
import com.apple.hera.net.AppValue;

import org.junit.Test;

import static com.apple.hera.activity.LoginCodeActivityTest.answer;
import static com.apple.hera.activity.LoginCodeActivityTest.getCode;
import static com.apple.hera.activity.LoginCodeActivityTest.tapAgain;
import static com.apple.hera.activity.LoginCodeActivityTest.type;
import static com.apple.hera.activity.LoginRegisteredActivityTest.pickAvatar;
import static com.apple.hera.activity.LoginRegisteredActivityTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginPerfectUserActivityTest extends AppTestBase {

    /** A code login with a phone the server does not know: the profile completion screen. */
    private Activity newPhoneLogin(String phone) {
        Activity login = launch(true, screens);
        getCode(login, phone);
        tapAgain(login, R.id.tv_login);
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Job 6 (and job 1's supplement branch): nickname, password and a camera avatar are stored and supplement is cleared. */
    @Test
    public void completeTheProfile() {
        assertTrue(newPhoneLogin("13900000002") instanceof LoginPerfectUserActivity);
        AppValue.api_token = "";
        Activity perfect = launch(true, screens); // the automatic login of a user who still has to complete the profile
        assertTrue(perfect instanceof LoginPerfectUserActivity);

        type(perfect, R.id.edit_nickname, "小红");
        type(perfect, R.id.edit_password, "abc123");
        shadowOf(perfect.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent camera = pickAvatar(perfect, R.id.card_shoot);
        shadowOf(perfect).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", picture()));
        screens.shot(perfect, "profile");
        assertEquals(MainActivity.class.getName(), answer(perfect, R.id.tv_complete));

        AppValue.api_token = "";
        assertTrue(launch(true, screens) instanceof MainActivity);
        assertEquals("小红", AppValue.UserName);
        assertTrue(AppValue.UserAvatar.contains("/user/"));
    }

    /** Job 6: the agreement and privacy links open their pages; skip opens the main screen. */
    @Test
    public void readTheTermsOrSkip() {
        Activity perfect = newPhoneLogin("13900000004");
        click(perfect, R.id.tv_user_protocol);
        assertEquals("用户协议", shadowOf(perfect).getNextStartedActivity().getStringExtra("title"));
        click(perfect, R.id.tv_protocol);
        assertEquals("隐私政策", shadowOf(perfect).getNextStartedActivity().getStringExtra("title"));
        click(perfect, R.id.tv_pass);
        assertEquals(MainActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        assertTrue(perfect.isFinishing());
    }
}
