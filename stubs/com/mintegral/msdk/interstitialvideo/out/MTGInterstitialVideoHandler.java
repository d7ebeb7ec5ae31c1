// Stand-in for the Mintegral ad SDK's interstitial video handler: a load succeeds unless the unit
// id is empty and makes the handler ready; a show reports shown, then closed as completed.
// Listeners hear on the main thread.
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MTGInterstitialVideoHandler {
    private final String unitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialVideoListener listener;
    private boolean ready;

    public MTGInterstitialVideoHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onVideoLoadFail("unit id is empty");
            } else {
                listener.onLoadSuccess(unitId);
                ready = true;
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        mainHandler.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete(unitId);
            listener.onAdClose(true);
        });
    }
}
