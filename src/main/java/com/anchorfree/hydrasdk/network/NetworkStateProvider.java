/*
 * Abstracts connectivity for the probes: whether the device is online, and the ConnectivityManager
 * type of a given or the active network.
 */
package com.anchorfree.hydrasdk.network;

import android.net.NetworkInfo;

import androidx.annotation.Nullable;

/**
 * Connectivity state as the probes see it. The probe's caller supplies the implementation.
 */
public interface NetworkStateProvider {

    boolean isOnline();

    /**
     * Returns a ConnectivityManager.TYPE_* value for the given network, or for the active one when
     * null.
     */
    int getNetworkType(@Nullable NetworkInfo networkInfo);
}
