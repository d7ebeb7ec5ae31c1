// Stand-in for the ad SDK's Native facade: only its native ad types.
package com.appodeal.ads;

public class Native {

    public enum NativeAdType {
        Video,
        NoVideo
    }
}
