/*
 * Stand-in for the Google Analytics client and its collection server, which no registry serves
 * here: one instance per process, initialized once created, making trackers for a tracking id.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {

    static final String TAG = "Analytics";

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        Log.i(TAG, "Dispatch period: " + dispatchPeriodInSeconds + " s");
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public boolean isInitialized() {
        return true;
    }
}
