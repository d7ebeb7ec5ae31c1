// Stand-in for the Mintegral ad SDK's campaign: the texts and images of one native ad.
package com.mintegral.msdk.out;

public class Campaign {
    private final String appName;
    private final String appDesc;
    private final String adCall;
    private final String imageUrl;
    private final String iconUrl;
    private final double rating;

    public Campaign(String appName, String appDesc, String adCall, String imageUrl, String iconUrl, double rating) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.adCall = adCall;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.rating = rating;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public double getRating() {
        return rating;
    }
}
