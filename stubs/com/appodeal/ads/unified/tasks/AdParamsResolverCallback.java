// Stand-in for the ad SDK's callback of a server-to-server params resolver.
package com.appodeal.ads.unified.tasks;

import androidx.annotation.NonNull;

public interface AdParamsResolverCallback<ResultType> {

    void onResolveSuccess(@NonNull ResultType result);
}
