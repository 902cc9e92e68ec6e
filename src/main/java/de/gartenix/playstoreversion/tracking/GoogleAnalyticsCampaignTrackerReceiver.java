/*
 * Passes every broadcast it receives on to the Google Analytics campaign tracking receiver, but
 * only when the device's API level is above Froyo (8); on older devices the broadcast is ignored.
 */
package de.gartenix.playstoreversion.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class GoogleAnalyticsCampaignTrackerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            new CampaignTrackingReceiver().onReceive(context, intent);
        }
    }
}
