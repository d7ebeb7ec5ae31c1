// Stand-in for the ad SDK's restricted user data: the caller hands in the agent string and the IP.
package com.appodeal.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RestrictedData {
    @Nullable
    private final String httpAgent;
    @Nullable
    private final String ip;

    public RestrictedData(@Nullable String httpAgent, @Nullable String ip) {
        this.httpAgent = httpAgent;
        this.ip = ip;
    }

    @Nullable
    public String getHttpAgent(@NonNull Context context) {
        return httpAgent;
    }

    @Nullable
    public String getIp() {
        return ip;
    }
}
