// Stand-in for the ad SDK's server-to-server params resolver: turns a processed response into the result.
package com.appodeal.ads.unified.tasks;

import androidx.annotation.NonNull;

public interface AdParamsResolver<ResponseType, ResultType> {

    void processResponse(@NonNull ResponseType response,
                         @NonNull AdParamsResolverCallback<ResultType> callback) throws Exception;
}
