// Stand-in for the ad SDK's renderer parameters of one show: the placement it is shown for.
package com.appodeal.ads;

import androidx.annotation.NonNull;

class AdRendererParams {
    @NonNull
    final String placement;

    AdRendererParams(@NonNull String placement) {
        this.placement = placement;
    }
}
