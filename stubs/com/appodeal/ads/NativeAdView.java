// Stand-in for the ad SDK's native ad container view.
package com.appodeal.ads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class NativeAdView extends FrameLayout {

    public NativeAdView(@NonNull Context context) {
        super(context);
    }
}
