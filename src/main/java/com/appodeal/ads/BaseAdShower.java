/*
 * Gates ad show requests. show runs its checks in a fixed order and returns false at the first one
 * that fails: the controller must be initialized, the device must be online, the global
 * showDisabled flag must be off, and the controller must be neither show-blocked nor already
 * showing. Only when all of these pass does it delegate to the subclass's doShow.
 */
package com.appodeal.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

abstract class BaseAdShower<AdRequestType extends AdRequest<AdObjectType>, AdObjectType extends AdObject, RendererParams extends AdRendererParams> {

    BaseAdShower(@NonNull String name) {
    }

    boolean show(@NonNull Activity activity,
                 @NonNull RendererParams params,
                 @NonNull AdTypeController<AdObjectType, AdRequestType, ?> adTypeController) {
        if (!adTypeController.isInitialized()) {
            adTypeController.logEvent("Show Failed", "isn't initialized");
            return false;
        }
        // The placement is set before the network check, so it is updated even when the show then
        // fails offline. The last three checks fail without logging an event.
        adTypeController.updatePlacement(params.placement);
        if (!NetworkStatus.isConnected(activity)) {
            adTypeController.logEvent("Show Failed", "Network Connection");
            return false;
        }
        if (Appodeal.showDisabled || adTypeController.isShowBlocked() || adTypeController.isShowing()) {
            return false;
        }
        return doShow(activity, params, adTypeController);
    }

    abstract boolean doShow(@NonNull Activity activity,
                            @NonNull RendererParams params,
                            @NonNull AdTypeController<AdObjectType, AdRequestType, ?> adTypeController);

}
