/*
 * Shared result handling for finished probe tasks, meant to run inside a continuation chained on a
 * probe. It takes the probe's task and, depending on whether it failed, rethrows its error or logs
 * its result through one Logger tagged ProbeSupport.
 */
package com.anchorfree.hydrasdk.network.probe;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.utils.Logger;

import bolts.Task;

final class ProbeSupport {

    @NonNull
    private static final Logger log = Logger.create("ProbeSupport");

    /**
     * The one place a finished probe is handled: its result is logged as JSON. A failed probe's
     * error is logged and rethrown, so the task chained on the probe fails with it.
     */
    static void handleProbeResult(@NonNull Task<Object> task, @NonNull Task<ProbeResult> probeTask) throws Exception {
        if (probeTask.isFaulted()) {
            Exception error = probeTask.getError();
            log.error(error);
            throw error;
        }
        ProbeResult result = probeTask.getResult();
        // A successful task whose result is null logs nothing, and the method returns normally.
        if (result != null) {
            log.info(result.toJson().toString());
        }
    }
}
