/*
 * Adapts a Mintegral reward video handler to the unified rewarded contract. load saves the
 * placement id, creates the handler for the unit id, attaches a listener and starts loading. show
 * plays the ad for the saved placement only when a handler exists and reports ready; otherwise it
 * reports a show failure. The listener forwards SDK events to the callback, and the completed flag
 * given at close decides whether onAdFinished is reported.
 */
package com.appodeal.ads.adapters.mintegral.rewarded_video;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.mintegral.MintegralNetwork;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

public class MintegralRewarded extends UnifiedRewarded<MintegralNetwork.RequestParams> {

    @VisibleForTesting
    MTGRewardVideoHandler rewardVideoHandler;
    /**
     * Saved by load because show gets no server params but must pass the placement to the handler.
     */
    @VisibleForTesting
    String placementId;

    @Override
    public void load(@NonNull Activity activity,
                     @NonNull UnifiedRewardedParams params,
                     @NonNull MintegralNetwork.RequestParams serverParams,
                     @NonNull UnifiedRewardedCallback callback) throws Exception {
        placementId = serverParams.placementId;
        rewardVideoHandler = new MTGRewardVideoHandler(activity, serverParams.unitId);
        rewardVideoHandler.setRewardVideoListener(new RewardedVideoListener(callback));
        // The load result arrives later: onVideoLoadSuccess reports loaded, and onVideoLoadFail
        // reports NoFill.
        rewardVideoHandler.load();
    }

    @Override
    public void onDestroy() {
        if (rewardVideoHandler != null) {
            rewardVideoHandler = null;
        }
        placementId = null;
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull UnifiedRewardedCallback callback) {
        // Both checks are needed: no handler exists before load or after onDestroy, and isReady
        // stays false until the video has loaded.
        if (rewardVideoHandler != null && rewardVideoHandler.isReady()) {
            rewardVideoHandler.show(placementId);
        } else {
            callback.onAdShowFailed();
        }
    }

    @VisibleForTesting
    static final class RewardedVideoListener implements RewardVideoListener {
        private final UnifiedRewardedCallback callback;

        RewardedVideoListener(@NonNull UnifiedRewardedCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdShow() {
            callback.onAdShown();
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
            callback.printError(errorMessage, null);
            callback.onAdLoadFailed(LoadingError.NoFill);
        }

        @Override
        public void onAdClose(boolean completed, String s, float v) {
            // A completed view reports onAdFinished before onAdClosed; a skipped one reports only
            // onAdClosed.
            if (completed) {
                callback.onAdFinished();
            }
            callback.onAdClosed();
        }

        @Override
        public void onShowFail(String errorMessage) {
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
