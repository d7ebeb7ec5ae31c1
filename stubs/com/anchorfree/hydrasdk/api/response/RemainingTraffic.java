// Stand-in for the VPN SDK's remaining traffic answer: the subscriber's limit and what is left of it, in bytes.
package com.anchorfree.hydrasdk.api.response;

public class RemainingTraffic {
    private final long trafficLimit;
    private final long trafficRemaining;

    public RemainingTraffic(long trafficLimit, long trafficRemaining) {
        this.trafficLimit = trafficLimit;
        this.trafficRemaining = trafficRemaining;
    }

    public long getTrafficLimit() {
        return trafficLimit;
    }

    public long getTrafficRemaining() {
        return trafficRemaining;
    }
}
