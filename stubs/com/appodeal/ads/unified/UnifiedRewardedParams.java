// Stand-in for the ad SDK's request params of a unified rewarded ad; the adapters read none.
package com.appodeal.ads.unified;

public interface UnifiedRewardedParams {
}
