/*
 * Tests the profile screen opened from the main screen: a new nickname and a new avatar.
 * pickAndCropAvatar answers the permission request if one comes, returns a red image from the
 * picker and a blue one from the crop app, and leaves the screen ready to save. The avatar tests
 * then either save and check the stored URL and the drawer's picture, or stop the server to see
 * the upload refused. After each save, a fresh launch with the AppValue field cleared shows that
 * the value comes back at the next login.
 */
package com.apple.hera.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apple.hera.AppTestBase;
import com.apple.hera.R;
import com.apple.hera.net.AppValue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterActivityTest extends AppTestBase {
    /**
     * Set by pickAndCropAvatar so the avatar test can resume and inspect the screen it came from.
     */
    private Activity main;

    @Test
    public void newNicknameIsStoredShownInTheDrawerAndBackAtTheNextLogin() {
        Activity main = logIn(screens);
        click(main, R.id.ll_user_info);
        Activity center = follow(main);
        TextView name = center.findViewById(R.id.edit_name);
        assertEquals("演示用户", name.getText().toString());
        // Spaces around the name are dropped on saving, so ' 新昵称 ' is stored as '新昵称'.
        name.setText(" 新昵称 ");
        click(center, R.id.tv_sure);
        waitFor("the profile update", center::isFinishing);
        // Resuming the main screen by hand makes it show the changed name.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("新昵称", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        // Clearing the name first means the value after the new launch must come from the login.
        AppValue.UserName = "";
        launch(true, screens);
        assertEquals("新昵称", AppValue.UserName);
    }

    @Test
    public void newAvatarIsPickedCroppedUploadedAndStored() throws IOException {
        UserCenterActivity center = pickAndCropAvatar();
        screens.shot(center, "new-avatar");
        click(center, R.id.tv_sure);
        waitFor("the upload and the profile update", center::isFinishing);
        String uploaded = AppValue.UserAvatar;
        // The assertion's message is the URL itself. The URL must lie under the media address
        // given by the hera.media property, in user/.
        assertTrue(uploaded, uploaded.startsWith(System.getProperty("hera.media") + "user/"));

        // Right after the upload the drawer shows the cropped (blue) picture, fetched from the stub server.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitFor("the new avatar in the drawer", () -> showsBlue(main.findViewById(R.id.iv_herd)));

        AppValue.UserAvatar = "";
        launch(true, screens);
        assertEquals(uploaded, AppValue.UserAvatar);
    }

    /** Whether the view shows the blue picture at its centre (JPEG-encoded on the way, so nearly pure blue). */
    private static boolean showsBlue(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        // Only the centre pixel is read. Red and green below 16 with blue above 240 allow for JPEG
        // changes while still telling blue from the red picked image.
        int c = b.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        return Color.blue(c) > 240 && Color.red(c) < 16 && Color.green(c) < 16;
    }

    @Test
    public void refusedUploadShowsUploadFailed() throws IOException {
        UserCenterActivity center = pickAndCropAvatar();
        // Stopping the server after the avatar is chosen makes the upload fail.
        server.stop();
        click(center, R.id.tv_sure);
        waitFor("the failed upload", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the failure.
        assertFalse(center.isFinishing());
    }

    /** From the drawer: the avatar card, the permission answer, the picker and the crop app's answers. */
    private UserCenterActivity pickAndCropAvatar() throws IOException {
        main = logIn(screens);
        click(main, R.id.ll_user_info);
        UserCenterActivity center = (UserCenterActivity) follow(main);
        click(center, R.id.card_view);
        waitFor("the permission request", () -> shadowOf(center).peekNextStartedActivity() != null);
        Intent next = shadowOf(center).peekNextStartedActivity();
        // When the first intent starts a BridgeActivity, the test follows it, grants what it asked
        // for and answers for it. Otherwise the picker is already the first intent.
        if (next.getComponent() != null && next.getComponent().getClassName().endsWith("BridgeActivity")) {
            Activity bridge = follow(center);
            shadowOf(bridge).getNextStartedActivity(); // the system's permission dialog
            String[] asked = shadowOf(bridge).getLastRequestedPermission().requestedPermissions;
            shadowOf(bridge.getApplication()).grantPermissions(asked);
            // Every requested permission is answered as granted, one entry per name in asked.
            int[] answers = new int[asked.length];
            java.util.Arrays.fill(answers, PackageManager.PERMISSION_GRANTED);
            bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode, asked, answers);
            waitFor("the picker", () -> shadowOf(center).peekNextStartedActivity() != null);
        }
        Intent picker = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = new File(center.getCacheDir(), "picked.png");
        write(picked, Color.RED);
        // The red image is what the picker returns, and the screen then starts the crop step.
        shadowOf(center).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(center).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output file in EXTRA_OUTPUT. Writing blue there plays the crop
        // app, so blue in the drawer later shows the cropped file was the one uploaded.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(out.getPath()), Color.BLUE);
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // A drawable on cimg_item shows the crop result was loaded into the screen.
        assertNotNull(((ImageView) center.findViewById(R.id.cimg_item)).getDrawable());
        return center;
    }

    private static void write(File file, int color) throws IOException {
        // A 200 by 200 picture in one colour, saved as PNG. The parent folders are made first
        // because the crop output's folder may not exist yet.
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
