// Stand-in for the ad SDK's callback of a unified native ad; each loaded ad is reported on its own.
package com.appodeal.ads.unified;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.LoadingError;

public interface UnifiedNativeCallback {

    void onAdLoaded(@NonNull UnifiedNativeAd ad);

    void onAdLoadFailed(@Nullable LoadingError error);

    void onAdClicked(int adId, @Nullable Object value);

    void printError(@Nullable String message, @Nullable Object value);
}
