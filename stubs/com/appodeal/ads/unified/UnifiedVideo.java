// Stand-in for the ad SDK's unified video ad that a network adapter extends.
package com.appodeal.ads.unified;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class UnifiedVideo<NetworkRequestParams> {

    public abstract void load(@NonNull Activity activity,
                              @NonNull UnifiedVideoParams params,
                              @NonNull NetworkRequestParams serverParams,
                              @NonNull UnifiedVideoCallback callback) throws Exception;

    public abstract void show(@NonNull Activity activity, @NonNull UnifiedVideoCallback callback);

    public abstract void onDestroy();
}
