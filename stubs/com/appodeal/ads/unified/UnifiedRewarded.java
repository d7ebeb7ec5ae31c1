// Stand-in for the ad SDK's unified rewarded ad that a network adapter extends.
package com.appodeal.ads.unified;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class UnifiedRewarded<NetworkRequestParams> {

    public abstract void load(@NonNull Activity activity,
                              @NonNull UnifiedRewardedParams params,
                              @NonNull NetworkRequestParams serverParams,
                              @NonNull UnifiedRewardedCallback callback) throws Exception;

    public abstract void show(@NonNull Activity activity, @NonNull UnifiedRewardedCallback callback);

    public abstract void onDestroy();
}
