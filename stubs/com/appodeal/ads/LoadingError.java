// Stand-in for the ad SDK's ad loading error kinds.
package com.appodeal.ads;

public enum LoadingError {
    NoFill,
    InternalError,
    Canceled
}
