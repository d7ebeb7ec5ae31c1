// Stand-in for the Mintegral ad SDK's rewarded video listener.
package com.mintegral.msdk.out;

public interface RewardVideoListener {

    void onAdShow();

    void onLoadSuccess(String unitId);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String message);

    void onAdClose(boolean completed, String rewardName, float rewardAmount);

    void onShowFail(String message);

    void onVideoAdClicked(String unitId);

    void onVideoComplete(String unitId);

    void onEndcardShow(String unitId);
}
