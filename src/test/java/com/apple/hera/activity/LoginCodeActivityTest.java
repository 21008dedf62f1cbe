package com.apple.hera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.apple.hera.AppTestBase;
import com.apple.hera.MainActivity;
import com.apple.hera.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginCodeActivityTest extends AppTestBase {

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a button again after the one-second debounce. */
    static void tapAgain(Activity activity, int id) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(activity, id);
    }

    /** Asks for a code for this phone and waits until the server's code is filled in. */
    static String getCode(Activity activity, String phone) {
        type(activity, R.id.tv_phone, phone);
        type(activity, R.id.edit_code, "");
        tapAgain(activity, R.id.tv_code_obtain);
        waitFor("the code", () -> text(activity, R.id.edit_code).length() > 0);
        return text(activity, R.id.edit_code);
    }

    /** Taps the button and waits for a toast or the next screen: the toast's text or the screen's class name. */
    static String answer(Activity activity, int button) {
        ShadowToast.reset();
        tapAgain(activity, button);
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next.getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
    }

    /** Job 2: empty phone, a phone that is not 11 digits, then a valid one: the server's code and the countdown. */
    @Test
    public void getCodeOnTheLoginScreen() {
        Activity login = launch(true, screens);
        screens.shot(login, "login");
        click(login, R.id.tv_code_obtain);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.tv_phone, "1380013800");
        tapAgain(login, R.id.tv_code_obtain);
        assertEquals("手机号错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleView)).getText());

        String code = getCode(login, "13800138000");
        assertEquals(server.sentCode("13800138000"), code);
        assertEquals("验证码(60秒)", text(login, R.id.tv_code_obtain));
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新获取", text(login, R.id.tv_code_obtain));
        // Job 9: the app's version equals the server's: no update dialog.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bb));
    }

    /** Job 3: a wrong code or password shows the server's message and stays; the right one opens the main screen. */
    @Test
    public void logInWithCodeOrPassword() {
        Activity login = launch(true, screens);
        String code = getCode(login, "13800138000");
        type(login, R.id.edit_code, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1)));
        assertEquals("验证码错误", answer(login, R.id.tv_login));
        type(login, R.id.edit_code, code);
        assertEquals(MainActivity.class.getName(), answer(login, R.id.tv_login));

        click(login, R.id.tv_code_login);
        assertEquals("密码", text(login, R.id.tv_code_name));
        type(login, R.id.edit_password, "654321");
        assertEquals("密码错误", answer(login, R.id.tv_login));
        type(login, R.id.edit_password, "123456");
        assertEquals(MainActivity.class.getName(), answer(login, R.id.tv_login));
    }

    /** Job 4: without a mobile network the one-tap login ends quietly and the screen stays usable. */
    @Test
    public void oneTapLoginWithoutMobileNetwork() {
        Activity login = launch(true, screens);
        click(login, R.id.image_weixin);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        String code = getCode(login, "13800138000");
        assertEquals(server.sentCode("13800138000"), code);
    }

    /** Job 9: a newer version on the server: the update dialog, the download with its progress dialog, then the installer. */
    @Test
    public void updateCheckDownloadsAndInstalls() {
        server.setVersion("1.0.1", "新增会员功能");
        Activity login = launch(true, screens);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_bb) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.0.1" + login.getString(R.string.update_title), ((TextView) update.findViewById(R.id.tv_bb)).getText());
        assertEquals("新增会员功能", ((TextView) update.findViewById(R.id.tv_msg)).getText());
        screens.shot(login, "update");

        update.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("the installer", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "Hera/file/V1.0.1_2024-05-20.apk");
        assertEquals(new File("stubs/server/files/hera.apk").length(), apk.length());
    }
}
