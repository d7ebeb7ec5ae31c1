// Stand-in for the Mintegral ad SDK's extended campaign, which may carry a video.
package com.mintegral.msdk.base.entity;

import com.mintegral.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    private final String videoUrlEncode;

    public CampaignEx(String appName, String appDesc, String adCall, String imageUrl, String iconUrl,
                      double rating, String videoUrlEncode) {
        super(appName, appDesc, adCall, imageUrl, iconUrl, rating);
        this.videoUrlEncode = videoUrlEncode;
    }

    public String getVideoUrlEncode() {
        return videoUrlEncode;
    }
}
