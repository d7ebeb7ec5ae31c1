/*
 * Adapts a Mintegral interstitial handler to the unified interstitial contract. load puts the unit
 * id into a property map, builds a handler from it, attaches a listener that forwards SDK events
 * to the callback, and starts a preload. Whether the load worked is reported later, through the
 * listener. show uses the handler left by load unless onDestroy has cleared it; with no handler it
 * reports a show failure.
 */
package com.appodeal.ads.adapters.mintegral.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.mintegral.MintegralNetwork;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;

import java.util.HashMap;
import java.util.Map;

public class MintegralInterstitial extends UnifiedInterstitial<MintegralNetwork.RequestParams> {

    /**
     * Set by load and nulled by onDestroy; show reads it to decide between showing and failing.
     */
    @VisibleForTesting
    MTGInterstitialHandler interstitialHandler;

    @Override
    public void load(@NonNull Activity activity,
                     @NonNull UnifiedInterstitialParams params,
                     @NonNull MintegralNetwork.RequestParams serverParams,
                     @NonNull UnifiedInterstitialCallback callback) throws Exception {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", serverParams.unitId);
        interstitialHandler = new MTGInterstitialHandler(activity, properties);
        interstitialHandler.setInterstitialListener(new InterstitialAdListener(callback));
        // Returns before the ad is ready; success or failure arrives later through
        // onInterstitialLoadSuccess or onInterstitialLoadFail.
        interstitialHandler.preload();
    }

    @Override
    public void onDestroy() {
        if (interstitialHandler != null) {
            // Only drops the reference; a show after this reports onAdShowFailed.
            interstitialHandler = null;
        }
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull UnifiedInterstitialCallback callback) {
        // No readiness check is made here; the outcome comes back through
        // onInterstitialShowSuccess or onInterstitialShowFail.
        if (interstitialHandler != null) {
            interstitialHandler.show();
        } else {
            callback.onAdShowFailed();
        }
    }

    @VisibleForTesting
    static final class InterstitialAdListener implements InterstitialListener {
        private final UnifiedInterstitialCallback callback;

        InterstitialAdListener(@NonNull UnifiedInterstitialCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onInterstitialLoadSuccess() {
            callback.onAdLoaded();
        }

        @Override
        public void onInterstitialLoadFail(String errorMessage) {
            // The SDK message is logged first, because the load failure itself is always reported
            // as NoFill whatever the message says.
            callback.printError(errorMessage, null);
            callback.onAdLoadFailed(LoadingError.NoFill);
        }

        @Override
        public void onInterstitialAdClick() {
            callback.onAdClicked();
        }

        @Override
        public void onInterstitialShowSuccess() {
            callback.onAdShown();
        }

        @Override
        public void onInterstitialShowFail(String errorMessage) {
            callback.printError(errorMessage, null);
            callback.onAdShowFailed();
        }

        @Override
        public void onInterstitialClosed() {
            callback.onAdClosed();
        }
    }
}
