/*
 * Contract for one asynchronous network check whose outcome arrives as a ProbeResult inside a
 * Task.
 */
package com.anchorfree.hydrasdk.network.probe;

import androidx.annotation.NonNull;

import bolts.Task;

public interface ProbeSource {

    @NonNull
    Task<ProbeResult> probe();
}
