// Stand-in for the VPN SDK's country: its code and how many servers it has.
package com.anchorfree.hydrasdk.api.data;

import androidx.annotation.NonNull;

public class Country {
    @NonNull
    private final String country;
    private final int servers;

    public Country(@NonNull String country, int servers) {
        this.country = country;
        this.servers = servers;
    }

    @NonNull
    public String getCountry() {
        return country;
    }

    public int getServers() {
        return servers;
    }
}
