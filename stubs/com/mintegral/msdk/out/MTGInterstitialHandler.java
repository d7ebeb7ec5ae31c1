// Stand-in for the Mintegral ad SDK's interstitial handler: a preload succeeds unless the unit id
// is empty; a show of a loaded ad reports shown, then closed. Listeners hear on the main thread.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class MTGInterstitialHandler {
    private final String unitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialListener listener;
    private boolean loaded;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        unitId = (String) properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onInterstitialLoadFail("unit id is empty");
            } else {
                loaded = true;
                listener.onInterstitialLoadSuccess();
            }
        });
    }

    public void show() {
        final boolean wasLoaded = loaded;
        loaded = false;
        mainHandler.post(() -> {
            if (!wasLoaded) {
                listener.onInterstitialShowFail("ad is not loaded");
                return;
            }
            listener.onInterstitialShowSuccess();
            listener.onInterstitialClosed();
        });
    }
}
