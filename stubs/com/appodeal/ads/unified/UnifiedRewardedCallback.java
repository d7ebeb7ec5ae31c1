// Stand-in for the ad SDK's callback of a unified rewarded ad.
package com.appodeal.ads.unified;

import androidx.annotation.Nullable;

import com.appodeal.ads.LoadingError;

public interface UnifiedRewardedCallback {

    void onAdLoaded();

    void onAdLoadFailed(@Nullable LoadingError error);

    void onAdShown();

    void onAdShowFailed();

    void onAdClicked();

    void onAdFinished();

    void onAdClosed();

    void printError(@Nullable String message, @Nullable Object value);
}
