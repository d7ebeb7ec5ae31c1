// Stand-in for the ad SDK's loaded ad object; the stand-in's ads carry no content of their own.
package com.appodeal.ads;

public class AdObject {
}
