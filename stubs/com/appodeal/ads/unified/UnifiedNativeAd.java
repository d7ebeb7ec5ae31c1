// Stand-in for the ad SDK's unified native ad: holds the ad's texts and images; the adapter's
// subclass answers the rest.
package com.appodeal.ads.unified;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.NativeMediaView;

public abstract class UnifiedNativeAd {
    private final String title;
    private final String description;
    private final String callToAction;
    private final String imageUrl;
    private final String iconUrl;
    @Nullable
    private final Float rating;

    public UnifiedNativeAd(String title, String description, String callToAction,
                           String imageUrl, String iconUrl, @Nullable Float rating) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.rating = rating;
    }

    public abstract boolean containsVideo();

    public abstract int getAdId();

    public abstract boolean hasVideo();

    // Returns whether the ad filled the media view; by default it leaves it alone.
    public boolean onConfigureMediaView(@NonNull NativeMediaView nativeMediaView) {
        return false;
    }

    public void onDestroy() {
    }

    public void onRegisterForInteraction(@NonNull NativeAdView nativeAdView) {
    }

    public void onUnregisterForInteraction() {
    }
}
