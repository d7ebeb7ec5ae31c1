/*
 * Thin wrapper over android.util.Log that fixes one tag per instance and forwards info, warning
 * and error to Log.i, Log.w and Log.e.
 */
package com.anchorfree.hydrasdk.utils;

import android.util.Log;

import androidx.annotation.NonNull;

public class Logger {

    @NonNull
    private final String tag;

    private Logger(@NonNull String tag) {
        this.tag = tag;
    }

    public static @NonNull
    Logger create(@NonNull String tag) {
        return new Logger(tag);
    }

    public void info(@NonNull String message) {
        Log.i(tag, message);
    }

    public void warning(@NonNull String message) {
        Log.w(tag, message);
    }

    public void error(@NonNull Throwable throwable) {
        // String.valueOf passes the text null when the throwable has no message.
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
