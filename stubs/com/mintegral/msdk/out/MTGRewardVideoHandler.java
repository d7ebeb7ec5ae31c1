// Stand-in for the Mintegral ad SDK's rewarded video handler: a load succeeds unless the unit id
// is empty and makes the handler ready; a show reports shown, then closed as completed. Listeners
// hear on the main thread.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MTGRewardVideoHandler {
    private final String unitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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

    public void show(String placementId) {
        ready = false;
        mainHandler.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete(unitId);
            // Closes with an empty reward name and zero amount and ignores placementId, unlike
            // Mintegral, which passes the reward set up for the unit.
            listener.onAdClose(true, "", 0);
        });
    }
}
