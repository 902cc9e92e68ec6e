/*
 * Stand-in for the Google Analytics install-campaign receiver, which no registry serves here: it
 * writes the referrer of the install broadcast to the Android log.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(GoogleAnalytics.TAG, "Campaign referrer: " + intent.getStringExtra("referrer"));
    }
}
