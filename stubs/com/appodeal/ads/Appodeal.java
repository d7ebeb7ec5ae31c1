// Stand-in for the ad SDK's Appodeal facade, for a banner and a rewarded video. Its shows run through
// BaseAdShower, so that class's checks decide; a banner that shows reports shown, a rewarded video shown,
// finished and closed. It draws no ad.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public class Appodeal {
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;
    static final int BANNER_HEIGHT = 50;
    /**
     * The reward is fixed here at 100 MB a video; with the SDK the amount and currency come from
     * the placement's settings on the ad service.
     */
    static final double REWARD_AMOUNT = 100;
    static final String REWARD_CURRENCY = "MB";
    static final long VIDEO_MILLIS = 15000;

    // While set, every show is refused.
    static boolean showDisabled;

    // A banner asked to show before it has loaded shows once it loads.
    private static boolean bannerShowPending;

    static final AdTypeController<AdObject, AdRequest<AdObject>, BannerCallbacks> banner =
            new AdTypeController<AdObject, AdRequest<AdObject>, BannerCallbacks>("Banner") {
                @Override
                void onLoaded() {
                    callbacks.onBannerLoaded(BANNER_HEIGHT, false);
                    if (bannerShowPending) {
                        showBanner();
                    }
                }

                @Override
                void onFailedToLoad() {
                    callbacks.onBannerFailedToLoad();
                }
            };

    static final AdTypeController<AdObject, AdRequest<AdObject>, RewardedVideoCallbacks> rewardedVideo =
            new AdTypeController<AdObject, AdRequest<AdObject>, RewardedVideoCallbacks>("Rewarded Video") {
                @Override
                void onLoaded() {
                    callbacks.onRewardedVideoLoaded(false);
                }

                @Override
                void onFailedToLoad() {
                    callbacks.onRewardedVideoFailedToLoad();
                }
            };

    private static final BaseAdShower<AdRequest<AdObject>, AdObject, AdRendererParams> bannerShower =
            new BaseAdShower<AdRequest<AdObject>, AdObject, AdRendererParams>("Banner") {
                @Override
                boolean doShow(@NonNull Activity activity, @NonNull AdRendererParams params,
                               @NonNull AdTypeController<AdObject, AdRequest<AdObject>, ?> adTypeController) {
                    bannerShowPending = true;
                    if (banner.loaded) {
                        banner.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showBanner();
                            }
                        });
                    }
                    return true;
                }
            };

    private static final BaseAdShower<AdRequest<AdObject>, AdObject, AdRendererParams> rewardedVideoShower =
            new BaseAdShower<AdRequest<AdObject>, AdObject, AdRendererParams>("Rewarded Video") {
                @Override
                boolean doShow(@NonNull Activity activity, @NonNull AdRendererParams params,
                               @NonNull AdTypeController<AdObject, AdRequest<AdObject>, ?> adTypeController) {
                    if (!rewardedVideo.loaded) {
                        return false;
                    }
                    // A video plays once: it is used up by this show.
                    rewardedVideo.loaded = false;
                    rewardedVideo.showing = true;
                    final RewardedVideoCallbacks callbacks = rewardedVideo.callbacks;
                    if (callbacks != null) {
                        callbacks.onRewardedVideoShown();
                    }
                    // The video plays to its end, then closes.
                    rewardedVideo.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardedVideo.showing = false;
                            if (callbacks != null) {
                                callbacks.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_CURRENCY);
                                callbacks.onRewardedVideoClosed(true);
                            }
                        }
                    }, VIDEO_MILLIS);
                    return true;
                }
            };

    private static void showBanner() {
        // A banner is used up by its show; the next show loads another.
        bannerShowPending = false;
        banner.loaded = false;
        if (banner.callbacks != null) {
            banner.callbacks.onBannerShown();
        }
    }

    /**
     * The stub ignores appKey and hasConsent, and it leaves every ad type other than banner and
     * rewarded video uninitialized. The SDK uses the key to identify the app and the flag for data
     * consent, and it initializes every type in adTypes.
     */
    public static void initialize(@NonNull Activity activity, @NonNull String appKey, int adTypes, boolean hasConsent) {
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0) {
            banner.initialize(activity);
        }
        if ((adTypes & REWARDED_VIDEO) != 0) {
            rewardedVideo.initialize(activity);
        }
    }

    // The stand-in draws no banner, so the view it would fill is not needed.
    public static void setBannerViewId(int bannerViewId) {
    }

    // The stand-in's banners have one fixed size.
    public static void setSmartBanners(boolean enabled) {
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0) {
            banner.autoCache = autoCache;
        }
        if ((adTypes & REWARDED_VIDEO) != 0) {
            rewardedVideo.autoCache = autoCache;
        }
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        banner.callbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideo.callbacks = callbacks;
    }

    public static boolean isLoaded(int adType) {
        // Any type but REWARDED_VIDEO reads the banner's state here, so asking about an
        // interstitial reports the banner; the SDK answers for the type asked.
        return (adType == REWARDED_VIDEO ? rewardedVideo : banner).loaded;
    }

    public static void cache(@NonNull Activity activity, int adTypes) {
        if ((adTypes & (BANNER | BANNER_VIEW)) != 0) {
            banner.cache(activity);
        }
        if ((adTypes & REWARDED_VIDEO) != 0) {
            rewardedVideo.cache(activity);
        }
    }

    public static boolean show(@NonNull Activity activity, int adType) {
        AdRendererParams params = new AdRendererParams("default");
        if (adType == REWARDED_VIDEO) {
            return rewardedVideoShower.show(activity, params, rewardedVideo);
        }
        return bannerShower.show(activity, params, banner);
    }
}
