// Stand-in for the ad SDK's unified interstitial ad that a network adapter extends.
package com.appodeal.ads.unified;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class UnifiedInterstitial<NetworkRequestParams> {

    public abstract void load(@NonNull Activity activity,
                              @NonNull UnifiedInterstitialParams params,
                              @NonNull NetworkRequestParams serverParams,
                              @NonNull UnifiedInterstitialCallback callback) throws Exception;

    public abstract void show(@NonNull Activity activity, @NonNull UnifiedInterstitialCallback callback);

    public abstract void onDestroy();
}
