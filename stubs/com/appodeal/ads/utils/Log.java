// Stand-in for the ad SDK's log helper: writes to the platform log.
package com.appodeal.ads.utils;

public class Log {

    public static void log(Throwable throwable) {
        android.util.Log.w("Appodeal", throwable);
    }
}
