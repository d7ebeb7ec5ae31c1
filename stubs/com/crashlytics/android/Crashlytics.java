// Stand-in for the Crashlytics crash-reporting kit: a plain kit object that reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
