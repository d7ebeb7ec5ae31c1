// Stand-in for the Mintegral ad SDK's native listeners.
package com.mintegral.msdk.out;

import java.util.List;

public interface NativeListener {

    interface NativeAdListener {

        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);

        void onLoggingImpression(int adSourceType);

        void onAdFramesLoaded(List<Frame> frames);
    }
}
