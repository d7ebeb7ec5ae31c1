// Stand-in for the ad SDK's unified native ad that a network adapter extends.
package com.appodeal.ads.unified;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class UnifiedNative<NetworkRequestParams> {

    public abstract void load(@NonNull Activity activity,
                              @NonNull UnifiedNativeParams params,
                              @NonNull NetworkRequestParams serverParams,
                              @NonNull UnifiedNativeCallback callback) throws Exception;

    public abstract void onDestroy();
}
