/*
 * Drives the shared MobileNetworkForcer instance under Robolectric, where the main looper runs
 * only when a test advances its clock with idleMainLooper. Each test asks for a mobile network for
 * a local URL. It then moves time forward and checks the text that the callback has added to a
 * list. The second test stands in for the system by calling onAvailable on the callbacks that the
 * shadow ConnectivityManager holds.
 */
package com.unicom.xiaowo.login.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.apple.hera.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MobileNetworkForcerTest extends AppTestBase {

    /** Job 11: without a mobile network the request reports false after three seconds; release() ends a pending one. */
    @Test
    public void forceMobileNetTimesOutAndReleaseEndsIt() {
        List<String> results = new ArrayList<>();
        MobileNetworkForcer forcer = MobileNetworkForcer.getInstance();
        forcer.forceMobileNet(RuntimeEnvironment.getApplication(), "http://127.0.0.1/", (ok, network) -> results.add(ok + " " + network));
        // Two seconds is short of the timeout, so the list stays empty; the next two seconds (four
        // in all) pass it, and the callback runs once with false and a null network.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("[]", results.toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("[false null]", results.toString());

        forcer.forceMobileNet(RuntimeEnvironment.getApplication(), "http://127.0.0.1/", (ok, network) -> results.add("late"));
        forcer.release();
        // Five seconds is well past the timeout, so the unchanged list shows that after release()
        // the second callback never ran.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("[false null]", results.toString());
    }

    /** Job 11: a mobile network that comes up after a timed-out request answers the request that is still waiting. */
    @Test
    public void aNetworkAfterATimeoutAnswersTheWaitingRequest() {
        List<String> results = new ArrayList<>();
        MobileNetworkForcer forcer = MobileNetworkForcer.getInstance();
        Context app = RuntimeEnvironment.getApplication();
        forcer.forceMobileNet(app, "http://127.0.0.1/", (ok, network) -> results.add("first " + ok));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        forcer.forceMobileNet(app, "http://127.0.0.1/", (ok, network) -> results.add("second " + ok));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Two requests were made but only one callback is registered, so the loop below answers
        // through that single callback.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        // The callbacks are copied into a new list first, so the loop does not walk the shadow's
        // own collection while onAvailable runs.
        for (ConnectivityManager.NetworkCallback c : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) c.onAvailable(ShadowNetwork.newInstance(1));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The first request has already answered false on its timeout; the network that comes up
        // later reaches only the second request.
        assertEquals("[first false, second true]", results.toString());
        forcer.release();
    }
}
