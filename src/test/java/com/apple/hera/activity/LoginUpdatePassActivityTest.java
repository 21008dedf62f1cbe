/*
 * Walks the forgotten-password flow from the login screen to the reset screen and back. The reset
 * screen must refuse a missing code and a missing password with toasts and accept the code the
 * server sent. It must finish after the reset, and the still-open login screen must then accept
 * only the new password.
 */
package com.apple.hera.activity;

import android.app.Activity;

import com.apple.hera.AppTestBase;
import com.apple.hera.MainActivity;
import com.apple.hera.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.apple.hera.activity.LoginCodeActivityTest.answer;
import static com.apple.hera.activity.LoginCodeActivityTest.tapAgain;
import static com.apple.hera.activity.LoginCodeActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginUpdatePassActivityTest extends AppTestBase {

    /** Job 7: code and new password reset the password; the old one then fails and the new one logs in. */
    @Test
    public void resetAForgottenPassword() {
        Activity login = launch(true, screens);
        type(login, R.id.tv_phone, "13800138000");
        click(login, R.id.tv_code_login);
        click(login, R.id.tv_set_password);
        Activity reset = follow(login);
        // The phone carries over from the login screen but is shown with spaces between groups, so
        // they are removed before comparing.
        assertEquals("13800138000", text(reset, R.id.tv_phone).replace(" ", ""));
        click(reset, R.id.tv_modify);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(reset, R.id.tv_code_obtain);
        waitFor("the countdown", () -> text(reset, R.id.tv_code_obtain).equals("验证码(60秒)"));
        assertEquals("", text(reset, R.id.edit_code)); // the code comes by SMS only
        type(reset, R.id.edit_code, server.sentCode("13800138000"));
        // tapAgain is used for every later tap on the same button.
        tapAgain(reset, R.id.tv_modify);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edit_password, "654321");
        tapAgain(reset, R.id.tv_modify);
        waitFor("the reset", reset::isFinishing);
        assertEquals("完成", ShadowToast.getTextOfLatestToast());

        // 123456 was the password before the reset and must now be refused.
        type(login, R.id.edit_password, "123456");
        assertEquals("密码错误", answer(login, R.id.tv_login));
        type(login, R.id.edit_password, "654321");
        assertEquals(MainActivity.class.getName(), answer(login, R.id.tv_login));
    }
}
