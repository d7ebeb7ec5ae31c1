/*
 * A Bolts continuation that passes a finished probe task, together with the Task given to its
 * constructor, to ProbeSupport.handleProbeResult, and then returns that same Task.
 */
package com.anchorfree.hydrasdk.network.probe;

import androidx.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;

public final class ProbeTaskContinuation implements Continuation<ProbeResult, Object> {

    @NonNull
    private final Task<Object> task;

    public ProbeTaskContinuation(@NonNull Task<Object> task) {
        this.task = task;
    }

    @Override
    public final Object then(Task<ProbeResult> probeTask) throws Exception {
        ProbeSupport.handleProbeResult(task, probeTask);
        return task;
    }
}
