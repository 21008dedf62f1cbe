/*
 * Covers the change-password screen reached from the account centre. A successful change is proved
 * by logging in through the app's API client with the old and the new password. Each empty field
 * and each server refusal is checked by its toast. submit fills all three fields and taps confirm,
 * so every case goes through the same path.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.widget.TextView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;
import com.apple.hera.presenter.RetrofitClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UserUpPassActivityTest extends AppTestBase {

    @Test
    public void changedPasswordIsNeededAtTheNextLogin() {
        Activity pass = openFromTheAccountCentre();
        submit(pass, "123456", "654321", "654321");
        waitFor("the change", pass::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The old password is now refused with 密码错误 and the new one returns code 200, so the
        // change was stored.
        assertEquals("密码错误", RetrofitClient.getInstance().getApi("1.0.0").PostPassWordLogin("13800138000", "123456").blockingFirst().getMsg());
        assertEquals("200", RetrofitClient.getInstance().getApi("1.0.0").PostPassWordLogin("13800138000", "654321").blockingFirst().getCode());
    }

    @Test
    public void emptyFieldsAndServerRefusalsAreShown() {
        Activity pass = openFromTheAccountCentre();
        submit(pass, "", "654321", "654321");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // A single space counts as no new password.
        submit(pass, "123456", " ", "654321");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        submit(pass, "123456", "654321", "");
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        submit(pass, "000000", "654321", "654321");
        // Polled rather than asserted at once, since these refusals follow a request.
        waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(pass, "123456", "654321", "654322");
        waitFor("the refusal", () -> "两次输入的新密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        // None of the failed submits may close the screen.
        assertFalse(pass.isFinishing());
    }

    private Activity openFromTheAccountCentre() {
        Activity main = logIn(screens);
        click(main, R.id.ll_user_info);
        Activity center = follow(main);
        click(center, R.id.tv_modify);
        return follow(center);
    }

    private static void submit(Activity pass, String original, String password, String confirm) {
        ((TextView) pass.findViewById(R.id.edit_original)).setText(original);
        ((TextView) pass.findViewById(R.id.edit_new)).setText(password);
        ((TextView) pass.findViewById(R.id.edit_confirm)).setText(confirm);
        // Runs two seconds of queued main-thread work so the field changes settle before the tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(pass, R.id.tv_sure);
    }
}
