/*
 * Loads Mintegral native ads and wraps each returned campaign as a unified native ad. load builds
 * one property map (unit id, ad count, video settings), preloads with it, creates a handler from
 * the same map and attaches a listener. The listener turns every campaign into a MintegralNativeAd
 * that shares the params, callback and handler. Each ad shows a Mintegral media view when video is
 * both allowed and present, registers and unregisters its view with the shared handler, and
 * reports clicks keyed by the campaign's hashCode, which is also its ad id.
 */
package com.appodeal.ads.adapters.mintegral.native_ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.NativeMediaView;
import com.appodeal.ads.adapters.mintegral.MintegralNetwork;
import com.appodeal.ads.unified.UnifiedNative;
import com.appodeal.ads.unified.UnifiedNativeAd;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.appodeal.ads.unified.UnifiedNativeParams;
import com.appodeal.ads.utils.Log;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.mintegral.msdk.out.OnMTGMediaViewListener;

import java.util.List;
import java.util.Map;

public class MintegralNative extends UnifiedNative<MintegralNetwork.RequestParams> {

    private MtgNativeHandler nativeHandler;

    @Override
    public void load(@NonNull Activity activity,
                     @NonNull UnifiedNativeParams params,
                     @NonNull MintegralNetwork.RequestParams serverParams,
                     @NonNull UnifiedNativeCallback callback) throws Exception {
        // The map from getNativeProperties is changed in place and then passed to both the preload
        // and the handler, so both see the same settings.
        Map<String, Object> properties = MtgNativeHandler.getNativeProperties(serverParams.unitId);
        properties.put("ad_num", params.getAdCountToLoad());
        // Any requested type other than NoVideo turns video on with a 1200 by 627 size; NoVideo
        // sets videoSupport to false only.
        if (params.getNativeAdType() != Native.NativeAdType.NoVideo) {
            properties.put("native_video_width", 1200);
            properties.put("native_video_height", 627);
            properties.put("videoSupport", true);
        } else {
            properties.put("videoSupport", false);
        }
        MIntegralSDKFactory.getMIntegralSDK().preload(properties);
        nativeHandler = new MtgNativeHandler(properties, activity);
        // The listener keeps the handler so that every ad it creates can register and unregister
        // its view with that same handler.
        nativeHandler.setAdListener(new MintegralNativeListener(params, callback, nativeHandler));
        nativeHandler.load();
    }

    @Override
    public void onDestroy() {
        if (nativeHandler != null) {
            // Only this adapter's reference is cleared; ads already handed to the callback keep
            // their own final reference to the handler.
            nativeHandler = null;
        }

    }

    @VisibleForTesting
    static final class MintegralNativeListener implements NativeListener.NativeAdListener {

        private final UnifiedNativeParams params;
        private final UnifiedNativeCallback callback;
        private final MtgNativeHandler nativeHandler;

        MintegralNativeListener(@NonNull UnifiedNativeParams params,
                                @NonNull UnifiedNativeCallback callback, MtgNativeHandler nativeHandler) {
            this.params = params;
            this.callback = callback;
            this.nativeHandler = nativeHandler;
        }

        /**
         * Each campaign becomes its own ad and its own onAdLoaded call; an empty list fails the load.
         */
        @Override
        public void onAdLoaded(List<Campaign> campaigns, int i) {
            // A null list is treated the same as an empty one and reported as NoFill.
            if (campaigns == null || campaigns.isEmpty()) {
                callback.onAdLoadFailed(LoadingError.NoFill);
                return;
            }
            for (Campaign campaign : campaigns) {
                // For example, three campaigns produce three ads and three onAdLoaded calls, all
                // sharing one params, callback and handler.
                MintegralNativeAd unifiedAd = new MintegralNativeAd(params, callback, nativeHandler, campaign);
                callback.onAdLoaded(unifiedAd);
            }
        }

        @Override
        public void onAdLoadError(String errorMessage) {
            callback.printError(errorMessage, null);
            callback.onAdLoadFailed(LoadingError.NoFill);
        }

        @Override
        public void onAdClick(Campaign campaign) {
            // The id passed is the campaign's hashCode, the same value getAdId returns for the ad
            // built from that campaign.
            callback.onAdClicked(campaign.hashCode(), null);
        }

        @Override
        public void onLoggingImpression(int i) {

        }

        @Override
        public void onAdFramesLoaded(List<Frame> list) {

        }
    }

    /**
     * One campaign wrapped as a unified ad; view is set on register and read on unregister.
     */
    private static class MintegralNativeAd extends UnifiedNativeAd {

        private final UnifiedNativeCallback callback;
        private final UnifiedNativeParams params;
        private final MtgNativeHandler nativeHandler;
        private final Campaign campaign;
        private View view;

        MintegralNativeAd(@NonNull UnifiedNativeParams params,
                          @NonNull UnifiedNativeCallback callback,
                          MtgNativeHandler nativeHandler, Campaign campaign) {
            // A rating of 0 is passed as null rather than 0; for example 4.5 becomes 4.5f, while 0
            // becomes null.
            super(campaign.getAppName(),
                    campaign.getAppDesc(),
                    campaign.getAdCall(),
                    campaign.getImageUrl(),
                    campaign.getIconUrl(),
                    campaign.getRating() != 0 ? (float) campaign.getRating() : null);
            this.params = params;
            this.callback = callback;
            this.nativeHandler = nativeHandler;
            this.campaign = campaign;
        }

        @Override
        public boolean containsVideo() {
            // Delegates to hasVideo, so both answers always agree.
            return hasVideo();
        }

        @Override
        public int getAdId() {
            return campaign.hashCode();
        }

        @Override
        public boolean hasVideo() {
            try {
                // Only CampaignEx exposes an encoded video URL; any other Campaign counts as
                // having no video.
                if (!(campaign instanceof CampaignEx)) {
                    return false;
                }
                // A null or empty encoded URL means no video.
                return !TextUtils.isEmpty(((CampaignEx) campaign).getVideoUrlEncode());
            } catch (Exception e) {
                // Any exception is logged and the ad is treated as having no video.
                Log.log(e);
            }
            return false;
        }

        @Override
        public boolean onConfigureMediaView(@NonNull NativeMediaView nativeMediaView) {
            // Video is used only when the requested type allows it and the campaign has a video
            // URL; otherwise the base class configures the view.
            if (params.getNativeAdType() != Native.NativeAdType.NoVideo && hasVideo()) {
                // Existing children are removed so the Mintegral view is the only content of the
                // media view.
                nativeMediaView.removeAllViews();

                MTGMediaView mediaView = new MTGMediaView(nativeMediaView.getContext());
                mediaView.setIsAllowFullScreen(true);
                mediaView.setNativeAd(campaign);
                mediaView.setOnMediaViewListener(new OnMTGMediaViewListener() {
                    @Override
                    public void onEnterFullscreen() {

                    }

                    @Override
                    public void onExitFullscreen() {

                    }

                    @Override
                    public void onStartRedirection(Campaign campaign, String s) {

                    }

                    @Override
                    public void onFinishRedirection(Campaign campaign, String s) {
                        // Of all the media view events, only a finished redirection reports a
                        // click, again keyed by the campaign's hashCode.
                        callback.onAdClicked(campaign.hashCode(), null);
                    }

                    @Override
                    public void onRedirectionFailed(Campaign campaign, String s) {

                    }

                    @Override
                    public void onVideoAdClicked(Campaign campaign) {

                    }

                    @Override
                    public void onVideoStart() {

                    }
                });

                // The media view fills its parent and is centred within it.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                nativeMediaView.addView(mediaView, layoutParams);
                return true;
            } else {
                return super.onConfigureMediaView(nativeMediaView);
            }
        }

        @Override
        public void onDestroy() {
            this.view = null;
            super.onDestroy();
        }

        @Override
        public void onRegisterForInteraction(@NonNull NativeAdView nativeAdView) {
            super.onRegisterForInteraction(nativeAdView);
            // The view is kept so unregister can pass the same view back; if unregister runs
            // before register or after onDestroy, null is passed.
            this.view = nativeAdView;
            nativeHandler.registerView(nativeAdView, campaign);
        }

        @Override
        public void onUnregisterForInteraction() {
            super.onUnregisterForInteraction();
            nativeHandler.unregisterView(view, campaign);
        }
    }
}
