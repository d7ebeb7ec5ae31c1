// Stand-in for the Mintegral ad SDK's media view: holds the campaign it shows; it plays nothing.
package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListener;

public class MTGMediaView extends RelativeLayout {
    private boolean allowFullScreen;
    private Campaign campaign;
    /**
     * Never called here, unlike the Mintegral media view, which reports video and redirect events.
     */
    private OnMTGMediaViewListener listener;

    public MTGMediaView(Context context) {
        super(context);
    }

    public void setIsAllowFullScreen(boolean allowFullScreen) {
        this.allowFullScreen = allowFullScreen;
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setOnMediaViewListener(OnMTGMediaViewListener listener) {
        this.listener = listener;
    }
}
