// Stand-in for the ad SDK's ad request, one load of an ad type; the stand-in keeps its load state in AdTypeController.
package com.appodeal.ads;

public class AdRequest<AdObjectType extends AdObject> {
}
