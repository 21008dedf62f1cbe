/*
 * Renders the current screen into a PNG file. The activity's decor view is drawn into an ARGB
 * bitmap first, then each showing dialog over a half-transparent black wash and centred, then this
 * activity's panel windows at their own offsets. The instance counter numbers the files in the
 * order shot() is called, so one Screenshots object keeps a run's files in sequence.
 */
package com.apple.hera;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Saves each screen as screens/prefix-NN-name.png (run under Robolectric's native graphics mode). */
public class Screenshots implements AppTestBase.Screens {
    private final String prefix;
    /**
     * This starts at 0 and is incremented before use, so the first file is 01. With %02d, numbers
     * past 99 grow to three digits.
     */
    private int count;

    public Screenshots(String prefix) {
        this.prefix = prefix;
    }

    /** Draws the activity's window and every dialog shown over it into screens/NN-name.png. */
    @Override
    public void shot(Activity activity, String name) {
        // Pending layout and posted work run first, so the bitmap shows the settled screen.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // The size comes from the decor view. If it has not been laid out, the width is 0 and
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that were later dismissed, so those are skipped.
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.save();
            // Centring works like this: with a 720-wide bitmap and a 600-wide dialog, the dialog
            // is shifted right by 60.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        drawPopups(activity, canvas);
        File dir = new File("screens");
        dir.mkdirs();
        // For PNG the quality argument has no effect, since the format is lossless.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%s-%02d-%s.png", prefix, ++count, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** PopupWindows (e.g. the add-to-cart banner) are windows of their own: drawn where they were placed. */
    private static void drawPopups(Activity activity, Canvas canvas) {
        // WindowManagerGlobal keeps every attached window's root view in mViews and its
        // LayoutParams in mParams. Both lists are read by reflection, and index i describes the
        // same window in both.
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object wm = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews"), params = global.getDeclaredField("mParams");
            views.setAccessible(true);
            params.setAccessible(true);
            java.util.List<?> v = (java.util.List<?>) views.get(wm), p = (java.util.List<?>) params.get(wm);
            for (int i = 0; i < v.size(); i++) {
                android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) p.get(i);
                View root = (View) v.get(i);
                // PopupWindow uses TYPE_APPLICATION_PANEL by default. Panels from other activities
                // are left out by comparing the root view's context.
                if (lp.type != android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL || root.getContext() != activity) continue;
                canvas.save();
                canvas.translate(lp.x, lp.y);
                root.draw(canvas);
                canvas.restore();
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the shot instead of saving a picture without its
            // popups.
            throw new IllegalStateException(e);
        }
    }
}
