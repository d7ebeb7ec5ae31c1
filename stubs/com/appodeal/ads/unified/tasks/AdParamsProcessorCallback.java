// Stand-in for the ad SDK's callback of a server-to-server response processor.
package com.appodeal.ads.unified.tasks;

import androidx.annotation.NonNull;

import com.appodeal.ads.LoadingError;

public interface AdParamsProcessorCallback<ResponseType> {

    void onProcessSuccess(@NonNull ResponseType response);

    void onProcessFail(@NonNull LoadingError error);
}
