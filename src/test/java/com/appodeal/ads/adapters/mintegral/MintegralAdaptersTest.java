/*
 * Tests the Mintegral interstitial, rewarded, video and native adapters under Robolectric. One
 * Callback object implements every unified callback and the native params, appending each event as
 * a string, and expect idles the main looper before comparing and clearing the list, so posted
 * callbacks are counted. Each full-screen test loads, shows twice, destroys, shows again and then
 * loads with an empty unit id, which must give NoFill.
 */
package com.appodeal.ads.adapters.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.NativeMediaView;
import com.appodeal.ads.adapters.mintegral.interstitial.MintegralInterstitial;
import com.appodeal.ads.adapters.mintegral.native_ad.MintegralNative;
import com.appodeal.ads.adapters.mintegral.rewarded_video.MintegralRewarded;
import com.appodeal.ads.adapters.mintegral.video.MintegralVideo;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedNativeAd;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.appodeal.ads.unified.UnifiedNativeParams;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.mintegral.msdk.nativex.view.MTGMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdaptersTest {
    /**
     * Built but not taken through its lifecycle; the adapters only need the instance.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final MintegralNetwork.RequestParams unit = new MintegralNetwork.RequestParams("unit", "placement");
    /**
     * Empty unit id, which every adapter answers with NoFill.
     */
    private final MintegralNetwork.RequestParams noUnit = new MintegralNetwork.RequestParams("", "placement");
    private final List<String> events = new ArrayList<>();
    private final List<UnifiedNativeAd> ads = new ArrayList<>();
    /**
     * Returned by getNativeAdType, so changing it mid-test changes what the native ad sees on
     * later calls.
     */
    private Native.NativeAdType type = Native.NativeAdType.Video;

    private class Callback implements UnifiedInterstitialCallback, UnifiedRewardedCallback, UnifiedVideoCallback,
            UnifiedNativeCallback, UnifiedNativeParams {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdLoaded(UnifiedNativeAd ad) { ads.add(ad); }
        public void onAdLoadFailed(LoadingError error) { events.add(error.name()); }
        public void onAdShown() { events.add("shown"); }
        public void onAdShowFailed() { events.add("showFailed"); }
        public void onAdClicked() { events.add("clicked"); }
        /**
         * Records which ad was clicked, so a click can be matched to getAdId.
         */
        public void onAdClicked(int adId, Object value) { events.add("clicked " + adId); }
        public void onAdFinished() { events.add("finished"); }
        public void onAdClosed() { events.add("closed"); }
        public void printError(String message, Object value) { }
        /**
         * Asks for 2 native ads, which the native test sees as two onAdLoaded calls.
         */
        public int getAdCountToLoad() { return 2; }
        public Native.NativeAdType getNativeAdType() { return type; }
    }

    private final Callback cb = new Callback();

    private void expect(String... expected) {
        // Runs pending main-looper work first, so events posted by the adapter are in the list
        // before comparing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        MintegralInterstitial ad = new MintegralInterstitial();
        // No native params are needed for the interstitial, so null is passed.
        ad.load(activity, null, unit, cb);
        ad.show(activity, cb);
        // The first show fails; here loaded is recorded before showFailed, the reverse of the
        // rewarded and video adapters.
        expect("loaded", "showFailed");
        ad.show(activity, cb);
        // The second show succeeds; unlike rewarded and video, no finished event comes between
        // shown and closed.
        expect("shown", "closed");
        ad.onDestroy();
        ad.show(activity, cb);
        // After onDestroy the show fails, and the load with the empty unit gives NoFill.
        ad.load(activity, null, noUnit, cb);
        expect("showFailed", "NoFill");
    }

    @Test
    public void rewardedLoadsAndShows() throws Exception {
        MintegralRewarded ad = new MintegralRewarded();
        ad.load(activity, null, unit, cb);
        ad.show(activity, cb);
        // showFailed is recorded before loaded for this adapter.
        expect("showFailed", "loaded");
        ad.show(activity, cb);
        // A full rewarded show reports finished between shown and closed.
        expect("shown", "finished", "closed");
        ad.onDestroy();
        ad.show(activity, cb);
        ad.load(activity, null, noUnit, cb);
        expect("showFailed", "NoFill");
    }

    @Test
    public void videoLoadsAndShows() throws Exception {
        MintegralVideo ad = new MintegralVideo();
        ad.load(activity, null, unit, cb);
        ad.show(activity, cb);
        expect("showFailed", "loaded");
        ad.show(activity, cb);
        // The video adapter reports the same sequence as rewarded.
        expect("shown", "finished", "closed");
        ad.onDestroy();
        ad.show(activity, cb);
        ad.load(activity, null, noUnit, cb);
        expect("showFailed", "NoFill");
    }

    @Test
    public void nativeLoadsOneAdPerCampaign() throws Exception {
        MintegralNative adapter = new MintegralNative();
        // cb serves as both params and callback, asking for 2 Video ads.
        adapter.load(activity, cb, unit, cb);
        // No string events: native successes go only to onAdLoaded(ad), which fills ads.
        expect();
        assertEquals(2, ads.size());
        UnifiedNativeAd ad = ads.get(1);
        NativeMediaView mediaView = new NativeMediaView(activity);
        assertTrue(ad.containsVideo());
        assertTrue(ad.onConfigureMediaView(mediaView));
        // The media view's first child is Mintegral's MTGMediaView.
        assertTrue(mediaView.getChildAt(0) instanceof MTGMediaView);
        NativeAdView adView = new NativeAdView(activity);
        ad.onRegisterForInteraction(adView);
        adView.performClick();
        // A click on the registered view reports that ad's id.
        expect("clicked " + ad.getAdId());
        ad.onUnregisterForInteraction();
        adView.performClick();
        // After unregistering, a click reports nothing.
        expect();
        type = Native.NativeAdType.NoVideo;
        // With NoVideo the same loaded ad refuses to configure a media view, so the type is read
        // when configuring.
        assertFalse(ad.onConfigureMediaView(new NativeMediaView(activity)));
        ads.clear();
        adapter.load(activity, cb, unit, cb);
        // The first load adds ads, the second, with the empty unit, reports one NoFill.
        adapter.load(activity, cb, noUnit, cb);
        expect("NoFill");
        // The ad loaded with NoVideo reports no video.
        assertFalse(ads.get(0).hasVideo());
    }
}
