// Stand-in for the Mintegral ad SDK's instance; a preload fetches nothing ahead, the handler's
// load does the work.
package com.mintegral.msdk.out;

import java.util.Map;

public class MIntegralSDK {

    public void preload(Map<String, Object> properties) {
    }
}
