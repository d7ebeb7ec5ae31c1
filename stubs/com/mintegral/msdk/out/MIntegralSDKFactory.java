// Stand-in for the Mintegral ad SDK's entry point.
package com.mintegral.msdk.out;

public class MIntegralSDKFactory {
    private static final MIntegralSDK sdk = new MIntegralSDK();

    public static MIntegralSDK getMIntegralSDK() {
        return sdk;
    }
}
