/*
 * Drives the registration screen end to end under Robolectric. registration() opens it from the
 * login screen and fills the phone, nickname and password. pickAvatar() walks the avatar sheet to
 * the intent it starts, and picture() supplies the image that is handed back as the picker's
 * result. Typing, the code request and the submit tap come from LoginCodeActivityTest's static
 * helpers. The outcome is read from AppValue, which the app fills once registration succeeds.
 */
package com.apple.hera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.apple.hera.AppTestBase;
import com.apple.hera.MainActivity;
import com.apple.hera.R;
import com.apple.hera.net.AppValue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.apple.hera.activity.LoginCodeActivityTest.answer;
import static com.apple.hera.activity.LoginCodeActivityTest.getCode;
import static com.apple.hera.activity.LoginCodeActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginRegisteredActivityTest extends AppTestBase {

    /** Opens the avatar sheet and taps one of its two ways; returns the intent that way starts. */
    static Intent pickAvatar(Activity activity, int way) {
        click(activity, R.id.cimg_item);
        // The sheet is a dialog, so its buttons are reached through the latest dialog rather than
        // the activity. way must be an id inside that dialog, such as card_picture or card_shoot.
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        // The intent may be started only after more work on the main thread, so the helper waits
        // for it. peek leaves it queued, and getNextStartedActivity then takes it, so a second
        // call would not see it again.
        waitFor("the picker", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A small picture in one solid colour, as the camera or the picker hands it. */
    static Bitmap picture() {
        // Eight by eight pixels is enough for a valid image, and eraseColor fills every pixel with
        // the one colour.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(230, 120, 40));
        return picture;
    }

    private Activity registration(String phone, String nickname) {
        // The code field is not filled here. Each test fills it itself, through getCode or by
        // typing a code, because the tests need different codes.
        Activity login = launch(true, screens);
        click(login, R.id.tv_registered);
        Activity registration = follow(login);
        type(registration, R.id.tv_phone, phone);
        type(registration, R.id.edit_name, nickname);
        type(registration, R.id.edit_password, "abc123");
        return registration;
    }

    /** Job 5: phone, the server's code, nickname, password and a picked avatar uploaded to the object storage. */
    @Test
    public void registerWithAnAvatar() throws IOException {
        Activity registration = registration("13900000001", "新用户");
        // Requests the code for the same number already typed into the form, so the number passed
        // here must match it.
        getCode(registration, "13900000001");
        Intent pick = pickAvatar(registration, R.id.card_picture);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked image is written as a real PNG file in the cache directory and returned as a
        // file Uri in the RESULT_OK data, the form a content picker hands back.
        File image = new File(registration.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing the result to the pick intent itself routes it to the request that started it.
        shadowOf(registration).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        screens.shot(registration, "registration");

        assertEquals(MainActivity.class.getName(), answer(registration, R.id.tv_registered));
        assertEquals("新用户", AppValue.UserName);
        // The stored avatar must be a URL the object storage actually serves: opening it has to
        // answer HTTP 200, not just be non-empty.
        assertEquals(200, ((HttpURLConnection) new URL(AppValue.UserAvatar).openConnection()).getResponseCode());
    }

    /** Job 5: a known phone and a wrong code are refused; the camera way starts the camera; no avatar is sent empty. */
    @Test
    public void registrationRefusalsAndNoAvatar() {
        Activity registration = registration("13800138000", "重复用户");
        type(registration, R.id.edit_code, "123456");
        // 13800138000 is the account the reset and settings tests log in with, so registering it
        // is refused before any code is requested. 123456 only keeps the code field from being
        // empty.
        assertEquals("该手机号已注册，请直接登录", answer(registration, R.id.tv_registered));

        String code = getCode(registration, "13900000003");
        // Picks a wrong code whatever the real one is: if the server sent 000000 the test types
        // 111111, otherwise it types 000000, so the two never match.
        type(registration, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", answer(registration, R.id.tv_registered));

        // With CAMERA already granted, the camera way starts the capture intent directly, and
        // pickAvatar finds ACTION_IMAGE_CAPTURE.
        shadowOf(registration.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pickAvatar(registration, R.id.card_shoot).getAction());

        // The real code is typed last. No picture was returned to the camera intent, so the
        // registration goes through without an avatar.
        type(registration, R.id.edit_code, code);
        assertEquals(MainActivity.class.getName(), answer(registration, R.id.tv_registered));
        // Without an avatar the stored value is an empty string, not an uploaded URL.
        assertEquals("", AppValue.UserAvatar);
    }
}
