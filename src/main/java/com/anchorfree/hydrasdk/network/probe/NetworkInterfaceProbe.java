/*
 * Reports which kind of network interface the device is using, as a probe result built
 * synchronously from a NetworkStateProvider and returned in an already-completed Task.
 */
package com.anchorfree.hydrasdk.network.probe;

import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import bolts.Task;
import com.anchorfree.hydrasdk.network.NetworkStateProvider;

public class NetworkInterfaceProbe implements ProbeSource {

    @NonNull
    private final NetworkStateProvider connectivity;

    public NetworkInterfaceProbe(@NonNull NetworkStateProvider connectivity) {
        this.connectivity = connectivity;
    }

    @Override
    public @NonNull
    Task<ProbeResult> probe() {
        ProbeResult probeResult;
        // When the device is offline, no network type is read; the result is "no" with connected
        // set to false.
        if (!connectivity.isOnline()) {
            probeResult = new ProbeResult("network interface", "no", "", false);
        } else {
            int networkType = connectivity.getNetworkType(null);
            // The url is empty, so ProbeResult.toJson leaves the "url" key out of this probe's
            // JSON.
            probeResult = new ProbeResult("network interface", typeName(networkType), "", true);
        }
        return Task.forResult(probeResult);
    }

    private @NonNull
    String typeName(int type) {
        // Every mobile subtype collapses to "mobile", and any constant not listed here falls to
        // "other"; for example, TYPE_BLUETOOTH gives "other".
        switch (type) {
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            default:
                return "other";
        }
    }
}
