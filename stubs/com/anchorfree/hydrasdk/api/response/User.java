// Stand-in for the VPN SDK's signed-in user: the subscriber id and the access token that the backend issued.
package com.anchorfree.hydrasdk.api.response;

import androidx.annotation.NonNull;

public class User {
    @NonNull
    private final String subscriberId;
    @NonNull
    private final String accessToken;

    public User(@NonNull String subscriberId, @NonNull String accessToken) {
        this.subscriberId = subscriberId;
        this.accessToken = accessToken;
    }

    @NonNull
    public String getSubscriberId() {
        return subscriberId;
    }

    @NonNull
    public String getAccessToken() {
        return accessToken;
    }
}
