/*
 * Stand-in for the Google Analytics tracker, which no registry serves here. In place of the
 * collection server, send() writes each hit with the tracker's current screen name to the Android
 * log. Exceptions, advertising ids and activities are not collected.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        final Map<String, String> hit = new LinkedHashMap<>(params);
        hit.put("screenName", screenName);
        Log.i(GoogleAnalytics.TAG, trackingId + " hit " + hit);
    }

    public boolean isInitialized() {
        return true;
    }
}
