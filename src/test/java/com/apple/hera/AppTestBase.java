package com.apple.hera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.hera.net.AppValue;
import com.apple.hera.utils.ButtonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts a fresh stub server for every test, points the app's settings at it and clears the app's global state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    /** With -Dscreens=true every test saves the screens it passes to screens/. */
    protected final Screens screens = Boolean.getBoolean("screens") ? new Screenshots(getClass().getSimpleName()) : Screens.NONE;
    private static int port;
    protected StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Runs before the Application is created, so App builds its OSS client for this port. */
    @BeforeClass
    public static void pointSettingsAtServer() throws Exception {
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        }
        String host = "http://127.0.0.1:" + port;
        System.setProperty("hera.api", host + "/");
        System.setProperty("hera.oss", host);
        System.setProperty("versionchecklib.host", host);
        System.setProperty("hera.media", host + "/hera-test/");
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(port);
        for (Field f : AppValue.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == String.class
                    && !f.getName().equals("appVersion")) f.set(null, ""); // appVersion: the installed version App set
        }
        Field lastClick = ButtonUtils.class.getDeclaredField("lastClickTime"); // the clock starts anew each test
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : started) {
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * The app's start: SplashActivity, its one-second wait, the first-run terms dialog (confirmed), the permission
     * request (answered as the user would: granted or denied), then the screen the automatic login leads to.
     */
    protected Activity launch(boolean grant, Screens screens) {
        Activity splash = start(SplashActivity.class, null);
        screens.shot(splash, "splash");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms != null && terms.isShowing()) {
            screens.shot(splash, "terms");
            terms.findViewById(R.id.tv_confirm).performClick();
        }
        waitFor("a screen after the splash", () -> shadowOf(splash).peekNextStartedActivity() != null);
        if (shadowOf(splash).peekNextStartedActivity().getComponent().getClassName().endsWith("BridgeActivity")) {
            Activity bridge = follow(splash);
            shadowOf(bridge).getNextStartedActivity(); // the system's permission dialog
            String[] asked = shadowOf(bridge).getLastRequestedPermission().requestedPermissions;
            int[] answers = new int[asked.length];
            Arrays.fill(answers, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (grant) shadowOf(bridge.getApplication()).grantPermissions(asked);
            bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode, asked, answers);
            waitFor("the automatic login", () -> shadowOf(splash).peekNextStartedActivity() != null);
        }
        return follow(splash);
    }

    /** From the app's start, logs the demo user in with phone and password on the login screen; returns the screen it opens. */
    protected Activity logIn(Screens screens) {
        Activity login = launch(true, screens);
        ((TextView) login.findViewById(R.id.tv_phone)).setText("13800138000");
        click(login, R.id.tv_code_login);
        ((TextView) login.findViewById(R.id.edit_password)).setText("123456");
        click(login, R.id.tv_login);
        waitFor("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Taps a view, then runs the main looper (ButterKnife takes no second tap before it has run). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Where the start saves its screens; tests pass NONE. */
    protected interface Screens {
        Screens NONE = (activity, name) -> { };
        void shot(Activity activity, String name);
    }

    /** Starts the activity that the given one asked for last. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row at a position of a list, laid out first. */
    protected static View row(RecyclerView rv, int position) {
        int w = rv.getWidth() > 0 ? rv.getWidth() : 720;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + rv.getMeasuredHeight());
        rv.requestLayout(); // the next pass puts it back in its place
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(Activity a, int list, int position) {
        return row((RecyclerView) a.findViewById(list), position);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of one view id over all rows of a list. */
    protected static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) l.add(text(row(rv, i), id));
        return l;
    }

    protected static int count(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps a view after ButtonUtils' one second, then lets scrolls and the drawer settle. */
    protected static void tap(View v) {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        v.performClick();
        settle(v.getRootView());
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Runs the looper a second on, drawing each frame: pagers and drawers scroll while they draw. */
    protected static void settle(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Pulls the screen's list down and runs the looper (and its clock, for the header's animations) until the
     * refresh it started has been answered and the header has closed again.
     */
    protected static void pullToRefresh(Activity activity) {
        SmartRefreshLayout layout = activity.findViewById(R.id.smart_refresh_layout);
        boolean[] started = {false};
        // Noted as it happens: a fast answer can start and end the refresh within one looper run.
        layout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                started[0] = true;
            }
        });
        assertTrue(layout.autoRefresh());
        waitFor("the refresh to end", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return started[0] && layout.getState() == RefreshState.None;
        });
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
