// Stand-in for the Mintegral ad SDK's native handler: a load reports "ad_num" campaigns (each with
// a video URL only when "videoSupport" is on), or an error when the unit id is empty, on the main
// thread; a registered view reports its clicks until it is unregistered.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MtgNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String unitId = (String) properties.get("unit_id");
        final int adNum = (Integer) properties.get("ad_num");
        final boolean videoSupport = Boolean.TRUE.equals(properties.get("videoSupport"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onAdLoadError("unit id is empty");
                return;
            }
            List<Campaign> campaigns = new ArrayList<>();
            for (int i = 1; i <= adNum; i++) {
                String url = "http://127.0.0.1/" + unitId + "/" + i;
                campaigns.add(new CampaignEx("App " + i, "Description " + i, "Install", url + ".jpg",
                        url + ".png", 4.5, videoSupport ? url + ".mp4" : null));
            }
            listener.onAdLoaded(campaigns, 0);
        });
    }

    public void registerView(View view, final Campaign campaign) {
        // No impression is ever reported through onLoggingImpression here, whereas the Mintegral
        // handler reports one when a registered ad is shown.
        view.setOnClickListener(v -> listener.onAdClick(campaign));
    }

    public void unregisterView(View view, Campaign campaign) {
        view.setOnClickListener(null);
    }
}
