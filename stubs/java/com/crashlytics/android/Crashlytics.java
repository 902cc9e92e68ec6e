/*
 * Stand-in for the Crashlytics crash-reporting SDK, which no registry serves here. It keeps only
 * the members the app calls: a log line goes to the Android log at the given priority and tag.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
