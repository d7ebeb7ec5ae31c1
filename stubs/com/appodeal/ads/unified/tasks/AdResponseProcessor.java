// Stand-in for the ad SDK's server-to-server response processor: checks the raw response.
package com.appodeal.ads.unified.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URLConnection;

public interface AdResponseProcessor<ResponseType> {

    void processResponse(@NonNull URLConnection connection,
                         @Nullable String body,
                         @NonNull AdParamsProcessorCallback<ResponseType> callback) throws Exception;
}
