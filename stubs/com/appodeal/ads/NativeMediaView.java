// Stand-in for the ad SDK's native media container view.
package com.appodeal.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class NativeMediaView extends RelativeLayout {

    public NativeMediaView(@NonNull Context context) {
        super(context);
    }
}
