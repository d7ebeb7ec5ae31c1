// Stand-in for the ad SDK's request params of a unified native ad.
package com.appodeal.ads.unified;

import androidx.annotation.NonNull;

import com.appodeal.ads.Native;

public interface UnifiedNativeParams {

    int getAdCountToLoad();

    @NonNull
    Native.NativeAdType getNativeAdType();
}
