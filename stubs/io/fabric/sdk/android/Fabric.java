// Stand-in for the Fabric SDK's entry point: starts no kit and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import androidx.annotation.NonNull;

public class Fabric {

    public static void with(@NonNull Context context, @NonNull Object... kits) {
    }
}
