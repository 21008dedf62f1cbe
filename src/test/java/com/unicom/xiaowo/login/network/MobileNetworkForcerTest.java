package com.unicom.xiaowo.login.network;

import com.apple.hera.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

    /** Job 11: the host part of a URL, and an IPv4 address as requestRouteToHost takes it. */
    @Test
    public void hostAddressUtils() {
        assertEquals("www.example.com", HostAddressUtils.extractHost("https://user@www.example.com:8080/a?b#c"));
        assertNull(HostAddressUtils.extractHost("www.example.com"));
        assertEquals(0x0100007f, HostAddressUtils.lookupHost("127.0.0.1"));
        assertEquals(-1, HostAddressUtils.lookupHost("::1"));
    }
}
