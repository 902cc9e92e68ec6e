/*
 * Writes messages to the Crashlytics log under the tag given at construction, at debug or error
 * priority.
 */
package de.gartenix.playstoreversion.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class ErrorReporter {

    private final String mTag;

    public ErrorReporter(String tag) {
        mTag = tag;
    }

    public void debug(String message) {
        Crashlytics.log(Log.DEBUG, mTag, message);
    }

    public void error(String message) {
        Crashlytics.log(Log.ERROR, mTag, message);
    }
}
