/*
 * Holds the unit id and placement id an adapter request is made with, as an immutable pair of
 * public final fields.
 */
package com.appodeal.ads.adapters.mintegral;

/**
 * Mintegral network of the adapters; holds the server params a request is made with.
 */
public class MintegralNetwork {

    public static final class RequestParams {
        public final String unitId;
        public final String placementId;

        public RequestParams(String unitId, String placementId) {
            this.unitId = unitId;
            this.placementId = placementId;
        }
    }
}
