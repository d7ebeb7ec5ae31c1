// Stand-in for the ad SDK's controller of one ad type: its state, its callbacks and its loads. A load's result
// arrives on the main thread LOAD_MILLIS later, as a network load's would: loaded when the network is up, else failed.
package com.appodeal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

abstract class AdTypeController<AdObjectType extends AdObject, AdRequestType extends AdRequest<AdObjectType>, CallbacksType> {
    static final long LOAD_MILLIS = 1000;
    final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private final String name;
    CallbacksType callbacks;
    boolean autoCache = true;
    boolean loaded;
    boolean showing;
    private boolean initialized;
    private String placement;

    AdTypeController(@NonNull String name) {
        this.name = name;
    }

    abstract void onLoaded();

    abstract void onFailedToLoad();

    boolean isInitialized() {
        return initialized;
    }

    // The stand-in has no impression caps or segments, so nothing blocks a show.
    boolean isShowBlocked() {
        return false;
    }

    boolean isShowing() {
        return showing;
    }

    void logEvent(@NonNull String event, @NonNull String reason) {
        Log.d("Appodeal", name + " " + event + ": " + reason + " (placement " + placement + ")");
    }

    void updatePlacement(@NonNull String placement) {
        this.placement = placement;
    }

    // Initialization ends on a later turn of the main thread; only then does auto cache start a load.
    void initialize(@NonNull final Context context) {
        initialized = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (autoCache) {
                    cache(context);
                }
            }
        });
    }

    void cache(@NonNull final Context context) {
        if (loaded) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the network is up, a load here always succeeds; with the SDK a load can
                // still fail when no ad network fills it.
                loaded = NetworkStatus.isConnected(context);
                if (callbacks == null) {
                    return;
                }
                if (loaded) {
                    onLoaded();
                } else {
                    onFailedToLoad();
                }
            }
        }, LOAD_MILLIS);
    }
}
