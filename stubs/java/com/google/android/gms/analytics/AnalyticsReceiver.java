/*
 * Stand-in for the Google Analytics dispatch receiver, which no registry serves here: it writes
 * the dispatch request it receives to the Android log.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AnalyticsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(GoogleAnalytics.TAG, "Dispatch requested: " + intent.getAction());
    }
}
