package com.unicom.xiaowo.login.network;

import com.apple.hera.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class MobileNetworkForcerTest extends AppTestBase {

    /** Job 11: without a mobile network the request reports false after three seconds; release() ends a pending one. */
    @Test
    public void forceMobileNetTimesOutAndReleaseEndsIt() {
        List<String> results = new ArrayList<>();
        MobileNetworkForcer forcer = MobileNetworkForcer.getInstance();
        forcer.forceMobileNet(RuntimeEnvironment.getApplication(), "http://127.0.0.1/", (ok, network) -> results.add(ok + " " + network));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("[]", results.toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("[false null]", results.toString());

        forcer.forceMobileNet(RuntimeEnvironment.getApplication(), "http://127.0.0.1/", (ok, network) -> results.add("late"));
        forcer.release();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("[false null]", results.toString());
    }

}
