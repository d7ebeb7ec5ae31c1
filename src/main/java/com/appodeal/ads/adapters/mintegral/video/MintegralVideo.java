/*
 * Adapts a Mintegral interstitial video handler to the unified video contract. load creates the
 * handler for the unit id, attaches a listener and starts loading. show plays the ad only when a
 * handler exists and reports ready; otherwise it reports a show failure. The listener forwards
 * load, show, click and close events to the callback, and the completed flag at close decides
 * whether onAdFinished is reported first.
 */
package com.appodeal.ads.adapters.mintegral.video;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.mintegral.MintegralNetwork;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

public class MintegralVideo extends UnifiedVideo<MintegralNetwork.RequestParams> {

    @VisibleForTesting
    MTGInterstitialVideoHandler interstitialVideoHandler;

    @Override
    public void load(@NonNull Activity activity,
                     @NonNull UnifiedVideoParams params,
                     @NonNull MintegralNetwork.RequestParams serverParams,
                     @NonNull UnifiedVideoCallback callback) throws Exception {

        interstitialVideoHandler = new MTGInterstitialVideoHandler(activity, serverParams.unitId);
        interstitialVideoHandler.setInterstitialVideoListener(new MintegralVideoListener(callback));
        // The load result comes back later through onVideoLoadSuccess or onVideoLoadFail.
        interstitialVideoHandler.load();
    }

    @Override
    public void onDestroy() {
        if (interstitialVideoHandler != null) {
            // Clearing the handler makes any later show fall into the failure branch.
            interstitialVideoHandler = null;
        }
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull UnifiedVideoCallback callback) {
        // The handler is null before load and after onDestroy, and isReady stays false until
        // loading has finished.
        if (interstitialVideoHandler != null && interstitialVideoHandler.isReady()) {
            interstitialVideoHandler.show();
        } else {
            callback.onAdShowFailed();
        }
    }

    @VisibleForTesting
    static final class MintegralVideoListener implements InterstitialVideoListener {
        private final UnifiedVideoCallback callback;

        MintegralVideoListener(@NonNull UnifiedVideoCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoadSuccess(String s) {

        }

        @Override
        public void onVideoLoadSuccess(String s) {
            callback.onAdLoaded();
        }

        @Override
        public void onVideoLoadFail(String errorMessage) {
            // The SDK message is logged, and the failure itself is always reported as NoFill.
            callback.printError(errorMessage, null);
            callback.onAdLoadFailed(LoadingError.NoFill);
        }

        @Override
        public void onAdShow() {
            callback.onAdShown();
        }

        @Override
        public void onAdClose(boolean completed) {
            // For example, a video watched to the end gives onAdFinished and then onAdClosed,
            // while closing early gives only onAdClosed.
            if (completed) {
                callback.onAdFinished();
            }
            callback.onAdClosed();
        }

        @Override
        public void onShowFail(String errorMessage) {
            // The message is logged before the show failure is reported.
            callback.printError(errorMessage, null);
            callback.onAdShowFailed();

        }

        @Override
        public void onVideoAdClicked(String s) {
            callback.onAdClicked();
        }

        @Override
        public void onVideoComplete(String s) {

        }

        @Override
        public void onEndcardShow(String s) {

        }
    }
}
