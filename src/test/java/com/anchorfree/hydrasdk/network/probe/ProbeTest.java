/*
 * Tests NetworkInterfaceProbe over a fake NetworkStateProvider, the JSON form of ProbeResult, and
 * ProbeTaskContinuation. The last check also reads Robolectric's captured log to see what
 * ProbeSupport wrote.
 */
package com.anchorfree.hydrasdk.network.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.anchorfree.hydrasdk.network.NetworkStateProvider;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import bolts.Task;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {

    /**
     * The fake provider's assertNull checks that the probe asks for the active network's type by
     * passing null, never a specific NetworkInfo.
     */
    private static Task<ProbeResult> probe(boolean online, int type) {
        return new NetworkInterfaceProbe(new NetworkStateProvider() {
            public boolean isOnline() {
                return online;
            }

            public int getNetworkType(NetworkInfo info) {
                assertNull(info);
                return type;
            }
        }).probe();
    }

    @Test
    public void interfaceProbe() {
        // Offline wins over any type: the result is no and isConnected is false, even though the
        // type is wifi.
        ProbeResult offline = probe(false, ConnectivityManager.TYPE_WIFI).getResult();
        assertEquals("no", offline.getResult());
        assertFalse(offline.isConnected());
        assertEquals("wifi", probe(true, ConnectivityManager.TYPE_WIFI).getResult().getResult());
        // TYPE_MOBILE_HIPRI maps to mobile, so mobile subtypes are grouped; an unknown type such
        // as 99 gives other.
        assertEquals("mobile", probe(true, ConnectivityManager.TYPE_MOBILE_HIPRI).getResult().getResult());
        assertEquals("other", probe(true, 99).getResult().getResult());
    }

    @Test
    public void toJson() {
        // The interface probe's JSON has only type and result, while a result built with url u
        // puts url between type and result.
        assertEquals("{\"type\":\"network interface\",\"result\":\"no\"}",
                probe(false, 0).getResult().toJson().toString());
        assertEquals("{\"type\":\"http\",\"url\":\"u\",\"result\":\"200\"}",
                new ProbeResult("http", "200", "u", true).toJson().toString());
    }

    @Test
    public void continuation() {
        Task<Object> held = Task.forResult(null);
        // The continuation's result is the very task it was given, and the probe's JSON is the
        // first line logged under the ProbeSupport tag.
        assertSame(held, probe(true, ConnectivityManager.TYPE_WIFI).continueWith(new ProbeTaskContinuation(held)).getResult());
        assertEquals("{\"type\":\"network interface\",\"result\":\"wifi\"}", ShadowLog.getLogsForTag("ProbeSupport").get(0).msg);
        IOException down = new IOException("down");
        // A faulted probe task makes the continuation fail with the same exception object, not a
        // wrapper.
        assertSame(down, Task.<ProbeResult>forError(down).continueWith(new ProbeTaskContinuation(held)).getError());
    }
}
