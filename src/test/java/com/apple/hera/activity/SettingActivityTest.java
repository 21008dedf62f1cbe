/*
 * Checks the settings screen reached from the logged-in main screen. It covers the version label,
 * the cache size and clearing, the about page, the version check against what the server reports,
 * logout, and account cancellation. Dialogs are found through ShadowDialog's latest dialog, and
 * each wait compares it with the one seen before the tap.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;
import com.apple.hera.net.AppValue;
import com.apple.hera.presenter.RetrofitClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {

    @Test
    public void settingsShowTheVersionClearTheCacheOpenAboutAndCheckForUpdates() throws IOException {
        // 300 KB of zeros in the app's image cache folder gives the cache label something to count
        // before it is cleared.
        File cached = new File("/sdcard/Hera/file/Huancun/Image/cached.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        Activity settings = openSettings();
        screens.shot(settings, "settings");
        assertEquals("V1.0.0", label(settings, R.id.tv_user_version));
        // The label is a number with optional decimals followed by KB, such as 300KB or 300.5KB,
        // and the exact value is not fixed.
        assertTrue(label(settings, R.id.tv_user_cache).matches("\\d+(\\.\\d+)?KB"));

        click(settings, R.id.ll_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveView).performClick();
        // After clearing, the label reads 0K, without the B, and the file is gone from disk.
        assertEquals("0K", label(settings, R.id.tv_user_cache));
        assertFalse(cached.exists());

        click(settings, R.id.ll_user_about);
        assertTrue(follow(settings) instanceof AboutActivity);

        // The dialog shown before the tap is kept so the wait can tell when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        click(settings, R.id.ll_user_version);
        waitFor("the version check", () -> ShadowDialog.getLatestDialog() != before);
        assertEquals("当前已是最新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        server.setVersion("0.10.1", "旧版本"); // older than 1.0.0, though its digits read 101
        Dialog first = ShadowDialog.getLatestDialog();
        // Two seconds of main-looper time pass before the row is tapped again, the same pause the
        // address tests take before each submit.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(settings, R.id.ll_user_version);
        waitFor("the version check", () -> ShadowDialog.getLatestDialog() != first);
        assertEquals("当前已是最新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        server.setVersion("1.2.0", "新增收藏夹");
        Dialog upToDate = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(settings, R.id.ll_user_version);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != upToDate);
        // A newer version opens the update dialog with the server's notes in its message.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString().contains("新增收藏夹"));
    }

    @Test
    public void logoutFinishesTheTrackedScreensAndOpensTheMallList() {
        Activity main = logIn(screens);
        click(main, R.id.ll_setting);
        Activity settings = follow(main);
        click(settings, R.id.tv_out);
        // Logout finishes both the main screen and settings, then starts the mall list.
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertEquals(HomeAllThemall.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledAccountIsRefusedAfterwards() {
        Activity settings = openSettings();
        // The token is saved before cancelling and put back afterwards, so the API calls below use
        // the cancelled account's token.
        String token = AppValue.api_token;
        click(settings, R.id.ll_cancellation);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveView).performClick();
        waitFor("the login screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertTrue(settings.isFinishing());
        assertEquals(LoginCodeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        AppValue.api_token = token;
        // With that token even the login API answers code 401, and a password login for the same
        // phone is refused with the cancellation message.
        assertEquals("401", RetrofitClient.getInstance().getApi("1.0.0").PostLogin().blockingFirst().getCode());
        assertEquals("该手机号已注销，30天内无法使用", RetrofitClient.getInstance().getApi("1.0.0").PostPassWordLogin("13800138000", "123456").blockingFirst().getMsg());
    }

    private Activity openSettings() {
        Activity main = logIn(screens);
        click(main, R.id.ll_setting);
        return follow(main);
    }

    /**
     * id must name a TextView in that activity, or the cast fails.
     */
    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
